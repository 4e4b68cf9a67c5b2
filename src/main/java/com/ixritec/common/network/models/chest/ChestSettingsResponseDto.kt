package com.ixritec.common.network.models.chest

import com.ixritec.common.network.models.base.BaseResponse

/**
 * Chest terms; price and totalAmount are in hundredths, chance is a fraction.
 */
class ChestSettingsResponseDto : BaseResponse() {

    val millisToNext: Long = 0

    val isAvailable: Boolean = false

    val price: Long = 0

    val chance: Double = 0.0

    /**
     * In hundredths; chestAmount divides by 100 and truncates, so 12599 shows as 125.
     */
    val totalAmount: Long = 0
}

/**
 * The chest's total prize in whole currency hundreds, as shown in the "prize available" title.
 */
fun chestAmount(settings: ChestSettingsResponseDto): Long = settings.totalAmount / 100
