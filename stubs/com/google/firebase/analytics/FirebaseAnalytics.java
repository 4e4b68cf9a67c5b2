// Stand-in for the Firebase Analytics SDK (com.google.firebase.analytics.FirebaseAnalytics): the app logs its events here and they go no further, as nothing in this build reads them; only the members this app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    /** The single instance for the process. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
