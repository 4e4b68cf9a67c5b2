// Stand-in for the Fyber offerwall SDK's offerwall requester (imported by this tree as requests.Dispatcher): each dispatch answers on the main thread with an intent that opens the offerwall, or with an error when the SDK is not started or is disabled. Only the members this app calls.
package requests;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import sdk.Fyber;
import sdkconfig.SdkConfig;

public final class Dispatcher {
    /** Action of the intent that opens the offerwall. */
    public static final String ACTION_OFFER_WALL = "sdk.fyber.action.OFFER_WALL";
    public static final String EXTRA_APP_ID = "sdk.fyber.extra.APP_ID";
    public static final String EXTRA_USER_ID = "sdk.fyber.extra.USER_ID";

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
            Fyber fyber = Fyber.getStarted();
            if (fyber == null || fyber.getAppId() == null) {
                listener.onRequestError(Continuation.SDK_NOT_STARTED);
                return;
            }
            if (!SdkConfig.isEnabled()) {
                listener.onRequestError(Continuation.SDK_DISABLED);
                return;
            }
            Intent intent = new Intent(ACTION_OFFER_WALL)
                    .putExtra(EXTRA_APP_ID, fyber.getAppId())
                    .putExtra(EXTRA_USER_ID, fyber.getUserId());
            if (activity != null) {
                intent.setPackage(activity.getPackageName());
            }
            listener.onIntent(intent);
        });
    }
}
