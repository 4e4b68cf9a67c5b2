// Stand-in for the Tapjoy SDK's TJPlacement: requesting content succeeds once Tapjoy is connected (unless a test made it fail) and makes it ready; showing ready content opens it and then dismisses it, using it up. Callbacks arrive on the main thread. Only the members this app calls.
package com.tapjoy;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentAvailable;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void requestContent() {
        Tapjoy.MAIN.post(() -> {
            if (!Tapjoy.isConnected() || Tapjoy.takeFailNext()) {
                listener.onRequestFailure(this, new TJError());
                return;
            }
            contentAvailable = true;
            listener.onRequestSuccess(this);
            contentReady = true;
            listener.onContentReady(this);
        });
    }

    public void showContent() {
        Tapjoy.MAIN.post(() -> {
            if (!contentReady) {
                return;
            }
            contentReady = false;
            contentAvailable = false;
            // No activity opens here, unlike Tapjoy, which shows content in its own full-screen
            // activity.
            TJPlacementManager.opened(this);
            listener.onContentShow(this);
            Tapjoy.MAIN.post(() -> TJPlacementManager.dismiss(this));
        });
    }

    void dismissed() {
        listener.onContentDismiss(this);
    }
}
