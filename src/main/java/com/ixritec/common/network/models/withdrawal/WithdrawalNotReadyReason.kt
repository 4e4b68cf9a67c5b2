package com.ixritec.common.network.models.withdrawal

/**
 * WithdrawalTexts maps every constant with an exhaustive when, so a new one needs a text there.
 */
enum class WithdrawalNotReadyReason {
    /**
     * Constant names must match the server strings exactly.
     */
    GAME_UID_NOT_DEFINED,
    FRAUD_ALERT,
    ACCOUNT_BANNED,
    IP_BANNED,
    GAME_NAME_BANNED,
    INVALID_PAYSYSTEM,
    WITHDRAWAL_LIMIT_EXCEPTION
}
