package com.ixritec.common.network.models.others

/**
 * Balance history row; amount is in hundredths and time in epoch millis.
 */
data class EventDto(
    val title: String? = null,
    val time: Long = 0,
    val count: Int = 0,
    val amount: Long = 0,
    val kind: KindType? = null,
)
