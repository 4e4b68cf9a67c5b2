package com.ixritec.common.network.models.others

import com.ixritec.common.network.models.base.BaseResponse

/**
 * One page of the balance history; a null nextPage means there are no more pages.
 */
class EventsListResponse : BaseResponse() {

    val events: List<EventDto>? = null

    /**
     * Pass this back to fetch the following page; null ends paging.
     */
    val nextPage: Long? = null
}
