// Stand-in for the Tapjoy SDK's TapjoyConnectCore; only the member this app calls.
package com.tapjoy;

public final class TapjoyConnectCore {
    private TapjoyConnectCore() {}

    /** True while placement content is on screen. */
    public static boolean isFullScreenViewOpen() {
        return TJPlacementManager.isShowing();
    }
}
