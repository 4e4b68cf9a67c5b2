package com.ixritec.common.network.models.chest

import com.ixritec.common.network.models.base.BaseResponse

/**
 * Result of opening a chest: the won prize, the new balance and the settings for the next chest.
 */
class ChestAttemptResponse : BaseResponse() {

    /**
     * Terms of the next chest, or null when the reply carries none.
     */
    val settings: ChestSettingsResponseDto? = null

    val prize: ChestPrizeDto? = null

    val balance: Long = 0
}
