// Stand-in for the Pollfish SDK's SurveyInfo (details of a received survey); the app reads nothing from it.
package com.pollfish.callback;

public class SurveyInfo {
}
