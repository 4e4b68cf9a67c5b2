// Stand-in for the Pollfish SDK (com.pollfish.Pollfish): initializing with an API key delivers a survey (an offerwall in offerwall mode) to the received listener; without a key it reports none available. Callbacks arrive on the main thread. Only the members this app calls.
package com.pollfish;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.builder.Params;
import com.pollfish.callback.SurveyInfo;

public final class Pollfish {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Pollfish() {}

    public static void initWith(Activity activity, Params newParams) {
        MAIN.post(() -> {
            if (newParams.apiKey == null || newParams.apiKey.isEmpty()) {
                if (newParams.surveyNotAvailableListener != null) {
                    newParams.surveyNotAvailableListener.onPollfishSurveyNotAvailable();
                }
                return;
            }
            if (newParams.surveyReceivedListener != null) {
                newParams.surveyReceivedListener.onPollfishSurveyReceived(new SurveyInfo());
            }
        });
    }

    /**
     * Opens the survey panel once a survey has been received. The app registers no panel
     * listeners and there is no survey UI here, so the panel closes at once without a result.
     */
    public static void show(Activity activity) {
    }
}
