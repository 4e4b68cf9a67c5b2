// Stand-in for the AdGem SDK's DeviceInfo: package, display and locale facts about this device, read from the context; only the members this app reads.
package com.adgem.android.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.TimeZone;

public final class DeviceInfo {
    private static DeviceInfo instance;

    private final Context context;
    public final String packageId;
    public final String packageRevision;
    public final String appVersion;
    public final int displayWidth;
    public final int displayHeight;
    public final float displayDensity;

    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        packageId = context.getPackageName();
        String revision = "";
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageId, 0);
            revision = Long.toString(info.getLongVersionCode());
            version = info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            // Unknown package: empty values.
        }
        packageRevision = revision;
        appVersion = version;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
        displayDensity = metrics.density;
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /** The user-visible device name, or the model when none is set. */
    public String getDeviceName() {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name != null ? name : Build.MODEL;
    }

    /** The id of the default time zone, e.g. "Europe/Berlin". */
    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    /** The network operator's name, or "" without telephony. */
    public String getCarrierName() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony != null ? telephony.getNetworkOperatorName() : null;
        return name != null ? name : "";
    }
}
