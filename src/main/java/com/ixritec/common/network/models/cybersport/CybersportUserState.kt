package com.ixritec.common.network.models.cybersport

/**
 * Only ONLINE is checked by the app; any other server value parses as null.
 */
enum class CybersportUserState {
    /**
     * Compare against ONLINE only; null stands for every other server state.
     */
    ONLINE
}
