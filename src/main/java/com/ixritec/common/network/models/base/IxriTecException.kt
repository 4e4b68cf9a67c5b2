/*
 * Error descriptor carried in BaseResponse.exception. Each Boolean property compares type against
 * one or more companion constants through matchesType, so callers test categories rather than raw
 * strings. isBlocked groups the ban and fraud checks together.
 */
package com.ixritec.common.network.models.base

data class IxriTecException(
    val type: String? = null,
    val message: String? = null,
    val expireTime: Long? = null,
) {

    /**
     * The comparison ignores case, so "LIMIT_EXCEEDED" matches the lowercase constant. When type
     * is null the comparison yields false, which makes every check below false.
     */
    private fun matchesType(value: String) = value.equals(type, ignoreCase = true)

    val isFraudDetected: Boolean
        get() = matchesType(EMULATOR_DETECTED_EXCEPTION) || matchesType(FRAUD_ALERT_EXCEPTION)

    /**
     * True for any of three ban codes; for example, a type of "Ip_Banned" gives true here and in
     * isBlocked.
     */
    val isBanned: Boolean
        get() = matchesType(ACCOUNT_BANNED_EXCEPTION) ||
                matchesType(GAME_NAME_BANNED_EXCEPTION) ||
                matchesType(IP_BANNED_EXCEPTION)

    val isLimitExceeded: Boolean
        get() = matchesType(LIMIT_EXCEEDED_EXCEPTION) || matchesType(ACCOUNT_LIMIT_EXCEPTION)

    val isUserNotFound: Boolean
        get() = matchesType(USER_NOT_FOUND_EXCEPTION)

    val isBonusCodeNotNewUser: Boolean
        get() = matchesType(ENTER_CODE_BONUS_CODE_NOT_NEW_USER_EXCEPTION)

    val isRefCodeAlreadySet: Boolean
        get() = matchesType(ENTER_CODE_REF_CODE_ALREADY_SET_EXCEPTION)

    /**
     * Union of isBanned and isFraudDetected, so five distinct codes make it true.
     */
    val isBlocked: Boolean
        get() = isBanned || isFraudDetected

    val isSessionExpired: Boolean
        get() = matchesType(SESSION_EXPIRED_EXCEPTION)

    val isBonusCodeInvalid: Boolean
        get() = matchesType(ENTER_CODE_BONUS_CODE_INVALID_EXCEPTION)

    val isUnsupportedClientVersion: Boolean
        get() = matchesType(UNSUPPORTED_CLIENT_VERSION_EXCEPTION)

    /**
     * Codes compared against type. Their casing differs between constants, which has no effect
     * because matching ignores case.
     */
    companion object {
        const val ERROR = "error"
        const val INVALID_TOKEN_EXCEPTION = "INVALID_TOKEN"
        const val INVALID_REQUEST_EXCEPTION = "INVALID_REQUEST"
        const val SESSION_EXPIRED_EXCEPTION = "SESSION_EXPIRED"
        const val INVALID_ACCOUNT_EXCEPTION = "INVALID_ACCOUNT"
        const val GAME_UID_NOT_DEFINED_EXCEPTION = "GAME_UID_NOT_DEFINED"
        const val ACCOUNT_IS_PRIVATE_EXCEPTION = "ACCOUNT_IS_PRIVATE"
        const val LIMIT_EXCEEDED_EXCEPTION = "limit_exceeded"
        const val ACCOUNT_LIMIT_EXCEPTION = "ACCOUNT_LIMIT"
        const val USER_NOT_FOUND_EXCEPTION = "USER_NOT_FOUND"
        const val ENTER_CODE_BONUS_CODE_NOT_NEW_USER_EXCEPTION = "BONUS_CODE_NOT_NEW_USER"
        const val ENTER_CODE_BONUS_CODE_INVALID_EXCEPTION = "BONUS_CODE_INVALID"
        const val ENTER_CODE_REF_CODE_ALREADY_SET_EXCEPTION = "REF_CODE_ALREADY_SET"
        const val ACCOUNT_BANNED_EXCEPTION = "account_banned"
        const val GAME_NAME_BANNED_EXCEPTION = "GAME_NAME_BANNED"
        const val IP_BANNED_EXCEPTION = "IP_BANNED"
        const val FRAUD_ALERT_EXCEPTION = "FRAUD_ALERT"
        const val EMULATOR_DETECTED_EXCEPTION = "EMULATOR_DETECTED"
        const val UNSUPPORTED_CLIENT_VERSION_EXCEPTION = "UNSUPPORTED_CLIENT_VERSION"
        const val LOTTERY_TOO_FAST = "LOTTERY_TOO_FAST"
        const val NOT_ENOUGH_MONEY = "NOT_ENOUGH_MONEY"
    }
}
