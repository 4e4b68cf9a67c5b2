package com.ixritec.common.network.models.withdrawal

/**
 * Server strings map to these by constant name, so the spelling must stay identical.
 */
enum class WithdrawalState {
    READY,
    NOT_READY,
    PROCESSED,
    FAILED,
    BANNED,
    INVALID_ACCOUNT,
    UNAVAILABLE
}
