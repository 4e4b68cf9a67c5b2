// Stand-in for the TapResearch SDK (com.tapr.sdk.TapResearch): once configured with an API key, initPlacement delivers a placement whose survey wall is available; without a key it delivers an error placement. Callbacks arrive on the main thread. Only the members this app calls.
package com.tapr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TapResearch {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static TapResearch instance;

    private final String apiKey;
    private String userIdentifier;

    private TapResearch(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized void configure(String apiKey, Context context) {
        instance = new TapResearch(apiKey);
    }

    /** The configured instance; configure must have been called. */
    public static synchronized TapResearch getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TapResearch.configure has not been called");
        }
        return instance;
    }

    public void setUniqueUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void initPlacement(String placementIdentifier, PlacementListener listener) {
        MAIN.post(() -> {
            boolean ok = apiKey != null && !apiKey.isEmpty()
                    && placementIdentifier != null && !placementIdentifier.isEmpty();
            listener.onPlacementReady(ok ? new TRPlacement(0, true) : new TRPlacement(-1, false));
        });
    }
}
