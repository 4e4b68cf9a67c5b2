package com.ixritec.common.network.models.main

/**
 * The signed-in user; balance is in hundredths and balanceStr is the same value already formatted.
 */
data class MainUserDto(
    val id: Long = 0,
    val refCode: String? = null,
    val name: String? = null,
    val email: String? = null,
    val avatarUrl: String? = null,
    val balanceStr: String? = null,
    val balance: Long? = null,
    val gameName: String? = null,
    val gameUid: String? = null,
    val psId: Long? = null,
)
