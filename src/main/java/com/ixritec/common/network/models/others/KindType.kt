package com.ixritec.common.network.models.others

/**
 * Balance direction of a history event; other server kinds parse as null.
 */
enum class KindType {
    /**
     * A null kind covers any direction the server sends beyond these two.
     */
    INCOME,
    OUTCOME
}
