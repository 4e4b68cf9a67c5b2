// Stand-in for the AdGate Media SDK (com.adgatemedia.sdk.classes.AdGateMedia): loading an offer wall with a wall id succeeds, and showing a loaded wall opens it and then reports it closed. Callbacks arrive on the main thread. Only the members this app calls, plus the callback types its lambdas stand for.
package com.adgatemedia.sdk.classes;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class AdGateMedia {

    /** Called when an offer wall has loaded. */
    public interface OnOfferWallLoadSuccess {
        void onOfferWallLoadSuccess();
    }

    /** Called with the reason when an offer wall could not load. */
    public interface OnOfferWallLoadFailed {
        void onOfferWallLoadFailed(String reason);
    }

    /** Called when a shown offer wall is closed. */
    public interface OnOfferWallClosed {
        void onOfferWallClosed();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static AdGateMedia instance;

    private boolean debugMode;
    private boolean wallLoaded;

    private AdGateMedia() {}

    public static synchronized void initializeSdk(Context context) {
        if (instance == null) {
            instance = new AdGateMedia();
        }
    }

    /** The SDK instance; initializeSdk must have been called. */
    public static synchronized AdGateMedia getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AdGateMedia.initializeSdk has not been called");
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void loadOfferWall(Activity activity, String wallCode, String userId, HashMap<String, String> subIds,
            OnOfferWallLoadSuccess onSuccess, OnOfferWallLoadFailed onFailure) {
        MAIN.post(() -> {
            if (wallCode == null || wallCode.isEmpty()) {
                wallLoaded = false;
                onFailure.onOfferWallLoadFailed("Wall code is empty");
                return;
            }
            wallLoaded = true;
            onSuccess.onOfferWallLoadSuccess();
        });
    }

    /** Opens the loaded wall, which is then closed; the wall has to be loaded again afterwards. */
    public void showOfferWall(Activity activity, OnOfferWallClosed onClosed) {
        MAIN.post(() -> {
            if (!wallLoaded) {
                return;
            }
            wallLoaded = false;
            MAIN.post(onClosed::onOfferWallClosed);
        });
    }
}
