// Stand-in for the Fyber offerwall SDK's entry point (imported by this tree as sdk.Fyber): with(appId, activity).withUserId(id).start() starts the SDK for that app and user; only the members this app calls.
package sdk;

import android.app.Activity;

public final class Fyber {

    private static volatile Fyber started;

    private final String appId;
    private final String userId;

    private Fyber(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId, null);
    }

    public Fyber withUserId(String userId) {
        return new Fyber(appId, userId);
    }

    /** Starts the SDK with these settings; later requests use them. */
    public Fyber start() {
        started = this;
        return this;
    }

    /** The settings of the last start(), or null before any. */
    public static Fyber getStarted() {
        return started;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }
}
