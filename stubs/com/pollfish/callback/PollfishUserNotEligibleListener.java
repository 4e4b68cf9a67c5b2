// Stand-in for the Pollfish SDK's user-not-eligible listener.
package com.pollfish.callback;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
