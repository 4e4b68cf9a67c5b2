// Stand-in for the Tapjoy SDK (com.tapjoy.Tapjoy): connecting with a non-empty SDK key succeeds, setting a user id succeeds once connected, and placements are handed out by name (a placement's content request fails while Tapjoy is not connected, or once after a test has called failNextRequest). Callbacks arrive on the main thread. Only the members this app calls, and failNextRequest.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile boolean connected;
    private static volatile String userId;
    /** Whether the next content request fails; only a test sets it. */
    private static volatile boolean failNext;

    private Tapjoy() {}

    /** Not an SDK member: a test's own call, after which the next content request fails. */
    public static void failNextRequest() {
        failNext = true;
    }

    /** Whether this content request fails as a test asked; the ask is used up. */
    static boolean takeFailNext() {
        boolean fail = failNext;
        failNext = false;
        return fail;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        MAIN.post(() -> {
            if (sdkKey == null || sdkKey.isEmpty()) {
                listener.onConnectFailure();
                return;
            }
            connected = true;
            listener.onConnectSuccess();
        });
    }

    public static void setUserID(String id, TJSetUserIDListener listener) {
        MAIN.post(() -> {
            if (!connected) {
                listener.onSetUserIDFailure("Tapjoy is not connected");
                return;
            }
            if (id == null || id.isEmpty()) {
                listener.onSetUserIDFailure("User id is empty");
                return;
            }
            userId = id;
            listener.onSetUserIDSuccess();
        });
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    /** Session tracking is not modelled; nothing to do. */
    public static void onActivityStart(Activity activity) {
    }

    /** Session tracking is not modelled; nothing to do. */
    public static void onActivityStop(Activity activity) {
    }
}
