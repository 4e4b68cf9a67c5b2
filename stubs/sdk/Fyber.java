// Stand-in for the Fyber offerwall SDK's entry point (imported by this tree as sdk.Fyber): with(appId, activity).withUserId(id).start() starts the SDK for that app and user; nothing here reads the settings back. Only the members this app calls.
package sdk;

import android.app.Activity;

public final class Fyber {

    private Fyber() {}

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withUserId(String userId) {
        return this;
    }

    public Fyber start() {
        return this;
    }
}
