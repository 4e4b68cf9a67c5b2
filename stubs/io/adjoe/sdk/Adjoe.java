// Stand-in for the adjoe SDK (io.adjoe.sdk.Adjoe): initialisation succeeds for any non-empty SDK hash and answers on the main thread; the offerwall is an intent for the app's own package that opens it (and is then closed). Only the members this app calls.
package io.adjoe.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class Adjoe {
    /** Action of the intent that opens the offerwall. */
    public static final String ACTION_OFFERWALL = "io.adjoe.sdk.action.OFFERWALL";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile boolean initialized;

    private Adjoe() {}

    /** Options of init: the app gives its user id, which nothing here reads back. */
    public static final class Options {
        public Options setUserId(String userId) {
            return this;
        }
    }

    /** Fails for an empty SDK hash, otherwise initialises. */
    public static void init(Context context, String sdkHash, Options options,
            AdjoeInitialisationListener listener) {
        MAIN.post(() -> {
            if (sdkHash == null || sdkHash.isEmpty()) {
                initialized = false;
                if (listener != null) {
                    listener.onInitialisationError(new IllegalArgumentException("SDK hash is empty"));
                }
                return;
            }
            initialized = true;
            if (listener != null) {
                listener.onInitialisationFinished();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The intent that opens the offerwall; throws before a successful init. */
    public static Intent getOfferwallIntent(Context context) throws Exception {
        if (!initialized) {
            throw new IllegalStateException("adjoe is not initialised");
        }
        return new Intent(ACTION_OFFERWALL).setPackage(context.getPackageName());
    }

    /**
     * True in one of the app's private processes ("package:suffix"), where the SDK does its own
     * work; false in the app's main process, whose name is the package name itself, and when the
     * process name is unknown.
     */
    public static boolean isAdjoeProcess() {
        String process = Application.getProcessName();
        return process != null && process.indexOf(':') > 0;
    }
}
