// Stand-in for the TapResearch SDK's placement listener.
package com.tapr.sdk;

public interface PlacementListener {
    void onPlacementReady(TRPlacement placement);
}
