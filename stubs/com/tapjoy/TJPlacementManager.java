// Stand-in for the Tapjoy SDK's TJPlacementManager: tracks the placement content on screen; only the member this app calls (plus the bookkeeping TJPlacement uses).
package com.tapjoy;

public final class TJPlacementManager {
    private static TJPlacement showing;

    private TJPlacementManager() {}

    /** Closes the content on screen, if any; its listener gets onContentDismiss. */
    public static void dismissContentShowing(boolean force) {
        TJPlacement placement;
        synchronized (TJPlacementManager.class) {
            placement = showing;
        }
        if (placement != null) {
            dismiss(placement);
        }
    }

    static synchronized void opened(TJPlacement placement) {
        showing = placement;
    }

    static synchronized boolean isShowing() {
        return showing != null;
    }

    static void dismiss(TJPlacement placement) {
        synchronized (TJPlacementManager.class) {
            if (showing != placement) {
                return;
            }
            showing = null;
        }
        placement.dismissed();
    }
}
