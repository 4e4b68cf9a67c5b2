// Stand-in for the Pollfish SDK's Params and its Builder: the initialization settings; only the builder calls this app makes.
package com.pollfish.builder;

import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;

public final class Params {
    public final String apiKey;
    public final String requestUUID;
    public final boolean releaseMode;
    public final boolean offerwallMode;
    public final boolean rewardMode;
    public final PollfishSurveyReceivedListener surveyReceivedListener;
    public final PollfishUserNotEligibleListener userNotEligibleListener;
    public final PollfishSurveyNotAvailableListener surveyNotAvailableListener;

    private Params(Builder b) {
        apiKey = b.apiKey;
        requestUUID = b.requestUUID;
        releaseMode = b.releaseMode;
        offerwallMode = b.offerwallMode;
        rewardMode = b.rewardMode;
        surveyReceivedListener = b.surveyReceivedListener;
        userNotEligibleListener = b.userNotEligibleListener;
        surveyNotAvailableListener = b.surveyNotAvailableListener;
    }

    public static final class Builder {
        private final String apiKey;
        private String requestUUID;
        private boolean releaseMode;
        private boolean offerwallMode;
        private boolean rewardMode;
        private PollfishSurveyReceivedListener surveyReceivedListener;
        private PollfishUserNotEligibleListener userNotEligibleListener;
        private PollfishSurveyNotAvailableListener surveyNotAvailableListener;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder releaseMode(boolean releaseMode) {
            this.releaseMode = releaseMode;
            return this;
        }

        public Builder offerwallMode(boolean offerwallMode) {
            this.offerwallMode = offerwallMode;
            return this;
        }

        public Builder rewardMode(boolean rewardMode) {
            this.rewardMode = rewardMode;
            return this;
        }

        public Builder requestUUID(String requestUUID) {
            this.requestUUID = requestUUID;
            return this;
        }

        public Builder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener listener) {
            this.surveyReceivedListener = listener;
            return this;
        }

        public Builder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            this.userNotEligibleListener = listener;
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
