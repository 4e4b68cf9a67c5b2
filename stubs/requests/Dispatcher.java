// Stand-in for the Fyber offerwall SDK's offerwall requester (imported by this tree as requests.Dispatcher): each dispatch answers on the main thread with an intent for the app's own package that opens the offerwall. The app makes a requester only after it has started the SDK, so a request does not fail here. Only the members this app calls.
package requests;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class Dispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Listener listener;

    private Dispatcher(Listener listener) {
        this.listener = listener;
    }

    public static Dispatcher create(Listener listener) {
        return new Dispatcher(listener);
    }

    public void dispatch(Activity activity) {
        MAIN.post(() -> {
            Intent intent = new Intent("sdk.fyber.action.OFFER_WALL");
            if (activity != null) {
                intent.setPackage(activity.getPackageName());
            }
            listener.onIntent(intent);
        });
    }
}
