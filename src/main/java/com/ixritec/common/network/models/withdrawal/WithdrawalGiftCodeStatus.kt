package com.ixritec.common.network.models.withdrawal

/**
 * Any other server value parses as null, which the payout card shows as a ready code.
 */
enum class WithdrawalGiftCodeStatus {
    /**
     * EMPTY is not the same as null; only null shows as a ready code.
     */
    EMPTY,
    GIVEN,
    TAKEN,
    EXPIRED
}
