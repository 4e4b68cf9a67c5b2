// Stand-in for the Tapjoy SDK's connect listener; only the callbacks this app implements.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
