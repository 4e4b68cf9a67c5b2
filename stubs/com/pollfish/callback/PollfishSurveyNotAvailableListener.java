// Stand-in for the Pollfish SDK's survey-not-available listener.
package com.pollfish.callback;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
