package com.ixritec.common.network.models.main

/**
 * Known event kinds; type() is the numeric id carried in EventDto.type.
 */
enum class EventTypes(private val typeId: Int, private val confirmable: Boolean) {
    /**
     * typeId must be unique and equal the server's numeric event type.
     */
    OFFER_COMPLETED_EVENT_TYPE(1, true),
    INVALID_ACCOUNT_EVENT_TYPE(2, false);

    fun type(): Int = typeId

    fun isConfirmable(): Boolean = confirmable
}
