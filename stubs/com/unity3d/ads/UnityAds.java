// Stand-in for the Unity Ads SDK (com.unity3d.ads.UnityAds): initialization succeeds for any game id, a load makes the placement ready, and showing a ready ad starts and completes it (its user skips it instead when a test has called skipNextAd); callbacks arrive on the main thread as the SDK delivers them. Only the members this app calls, and skipNextAd.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {

    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { INVALID_ARGUMENT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean initialized;
    /** Placements with a loaded ad that has not been shown yet. */
    private static final Set<String> loaded = new HashSet<>();
    /** Loads asked for before initialization; they complete once it succeeds. */
    private static final List<Runnable> waitingLoads = new ArrayList<>();
    /** Whether the user skips the next ad shown; only a test sets it. */
    private static boolean skipNext;

    private UnityAds() {}

    /** Not an SDK member: a test's own call, after which the next ad shown is skipped by its user. */
    public static void skipNextAd() {
        skipNext = true;
    }

    public static void initialize(Context context, String gameId, boolean testMode,
            IUnityAdsInitializationListener listener) {
        MAIN.post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                if (listener != null) {
                    listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT,
                            "Game id is empty");
                }
                return;
            }
            // The testMode flag is ignored here; in Unity Ads it makes the SDK serve test ads.
            initialized = true;
            if (listener != null) {
                listener.onInitializationComplete();
            }
            List<Runnable> pending = new ArrayList<>(waitingLoads);
            waitingLoads.clear();
            for (Runnable load : pending) {
                load.run();
            }
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        MAIN.post(() -> {
            Runnable load = () -> {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT,
                            "Placement id is empty");
                    return;
                }
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            };
            if (initialized) {
                load.run();
            } else {
                waitingLoads.add(load);
            }
        });
    }

    /** Shows the loaded ad of {@code placementId}: start, then completion (or a skip); the ad is used up. */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options,
            IUnityAdsShowListener listener) {
        // No activity starts here, unlike Unity Ads, which plays the ad in its own full-screen
        // activity; the activity argument goes unused.
        MAIN.post(() -> {
            if (!initialized) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED,
                        "Unity Ads is not initialized");
                return;
            }
            if (!loaded.remove(placementId)) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY,
                        "Placement " + placementId + " is not ready");
                return;
            }
            UnityAdsShowCompletionState end = skipNext
                    ? UnityAdsShowCompletionState.SKIPPED : UnityAdsShowCompletionState.COMPLETED;
            skipNext = false;
            listener.onUnityAdsShowStart(placementId);
            MAIN.post(() -> listener.onUnityAdsShowComplete(placementId, end));
        });
    }
}
