package com.ixritec.common.network.models.blackmarket

import com.ixritec.common.network.models.base.BaseResponse

/**
 * Answer of both the info and the try call; secretCard is null when no card is offered.
 */
class BlackmarketCommonResponse : BaseResponse() {

    val secretCard: BlackmarketSecretCardDto? = null

    /**
     * Amount in hundredths, as in BlackmarketBalanceDto: 12550 stands for 125.5.
     */
    val balance: BlackmarketBalanceDto = BlackmarketBalanceDto()

    val winners: List<BlackmarketTopItemDto> = emptyList()

    val losers: List<BlackmarketTopItemDto> = emptyList()

    val reward: BlackmarketRewardDto = BlackmarketRewardDto()
}
