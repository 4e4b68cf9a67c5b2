// Stand-in for the Pollfish SDK's Params and its Builder: the initialization settings; only the builder calls this app makes, and of the settings only those that Pollfish.initWith reads (the API key and two listeners) are kept.
package com.pollfish.builder;

import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;

public final class Params {
    public final String apiKey;
    public final PollfishSurveyReceivedListener surveyReceivedListener;
    public final PollfishSurveyNotAvailableListener surveyNotAvailableListener;

    private Params(Builder b) {
        apiKey = b.apiKey;
        surveyReceivedListener = b.surveyReceivedListener;
        surveyNotAvailableListener = b.surveyNotAvailableListener;
    }

    public static final class Builder {
        private final String apiKey;
        private PollfishSurveyReceivedListener surveyReceivedListener;
        private PollfishSurveyNotAvailableListener surveyNotAvailableListener;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * The flag is dropped here; in the Pollfish SDK, false gives test surveys and true gives
         * live ones.
         */
        public Builder releaseMode(boolean releaseMode) {
            return this;
        }

        public Builder offerwallMode(boolean offerwallMode) {
            return this;
        }

        public Builder rewardMode(boolean rewardMode) {
            return this;
        }

        public Builder requestUUID(String requestUUID) {
            return this;
        }

        public Builder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener listener) {
            this.surveyReceivedListener = listener;
            return this;
        }

        /**
         * Dropped here, so onUserNotEligible never fires, while the SDK calls it for users it
         * screens out.
         */
        public Builder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            return this;
        }

        public Builder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            this.surveyNotAvailableListener = listener;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
