// Stand-in for the TapResearch SDK's TRPlacement: a survey-wall placement; showing an available wall opens it and then dismisses it, using it up. Only the members this app calls, plus the listener type of showSurveyWall.
package com.tapr.sdk;

public class TRPlacement {
    /** Code of a placement that could not be fetched. */
    public static final int PLACEMENT_CODE_ERROR = -1;
    /** Code of a placement that was fetched. */
    public static final int PLACEMENT_CODE_READY = 0;

    /** Told when a shown survey wall opens and when it is dismissed. */
    public interface SurveyWallListener {
        void onSurveyWallOpened(TRPlacement placement);

        void onSurveyWallDismissed(TRPlacement placement);
    }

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

    /** Opens the survey wall if it is available ({@code listener} may be null). */
    public void showSurveyWall(SurveyWallListener listener) {
        TapResearch.MAIN.post(() -> {
            if (!surveyWallAvailable) {
                return;
            }
            surveyWallAvailable = false;
            if (listener != null) {
                listener.onSurveyWallOpened(this);
                TapResearch.MAIN.post(() -> listener.onSurveyWallDismissed(this));
            }
        });
    }
}
