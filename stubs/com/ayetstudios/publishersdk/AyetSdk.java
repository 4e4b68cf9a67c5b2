// Stand-in for the ayeT-Studios publisher SDK (com.ayetstudios.publishersdk.AyetSdk): init with an app key succeeds and reports the user's (empty) balance; without a key it fails. Callbacks arrive on the main thread. Only the members this app calls.
package com.ayetstudios.publishersdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;

public final class AyetSdk {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile boolean initialized;

    private AyetSdk() {}

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(Application application, String userId, UserBalanceCallback callback, String appKey) {
        MAIN.post(() -> {
            if (appKey == null || appKey.isEmpty()) {
                callback.initializationFailed();
                return;
            }
            initialized = true;
            callback.userBalanceInitialized(new SdkUserBalance());
        });
    }

    /**
     * Opens the offerwall of {@code placement}. The SDK reports nothing back about it, and there is
     * no offerwall UI here, so it closes at once.
     */
    public static void showOfferwall(Application application, String placement) {
    }
}
