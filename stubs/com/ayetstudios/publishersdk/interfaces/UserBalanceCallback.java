// Stand-in for the ayeT-Studios publisher SDK's UserBalanceCallback; the callbacks this app implements.
package com.ayetstudios.publishersdk.interfaces;

import com.ayetstudios.publishersdk.messages.SdkUserBalance;

public interface UserBalanceCallback {
    void userBalanceChanged(SdkUserBalance balance);

    void userBalanceInitialized(SdkUserBalance balance);

    void initializationFailed();
}
