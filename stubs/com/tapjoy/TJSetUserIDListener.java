// Stand-in for the Tapjoy SDK's set-user-id listener; only the callbacks this app implements.
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDSuccess();

    void onSetUserIDFailure(String error);
}
