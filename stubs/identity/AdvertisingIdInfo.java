// Stand-in for the AdGem SDK's AdvertisingIdInfo (imported by this tree as identity.AdvertisingIdInfo): the device's advertising id from Play services (itself a stand-in here), tracking always allowed, and an AdGem user id made once per installation and kept in the app's preferences; only the members this app calls.
package identity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

public final class AdvertisingIdInfo {
    private static final String PREFS = "adgem_identity";
    private static final String KEY_USER_ID = "adgem_uid";

    private final Context context;

    public AdvertisingIdInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isTrackingEnabled() {
        return true;
    }

    public String getAdvertisingId() {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    public synchronized String getUserId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_USER_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_USER_ID, id).apply();
        }
        return id;
    }
}
