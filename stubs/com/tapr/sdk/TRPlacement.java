// Stand-in for the TapResearch SDK's TRPlacement: a survey-wall placement with its code (-1 when it could not be fetched); showing an available wall opens it, using it up. Only the members this app calls.
package com.tapr.sdk;

public class TRPlacement {
    private final int placementCode;
    private boolean surveyWallAvailable;

    TRPlacement(int placementCode, boolean surveyWallAvailable) {
        this.placementCode = placementCode;
        this.surveyWallAvailable = surveyWallAvailable;
    }

    public int getPlacementCode() {
        return placementCode;
    }

    public boolean isSurveyWallAvailable() {
        return surveyWallAvailable;
    }

    /** Shows the survey wall, which opens and closes at once and is used up; the app passes no listener (null). */
    public void showSurveyWall(Object listener) {
        TapResearch.MAIN.post(() -> surveyWallAvailable = false);
    }
}
