package com.ixritec.common.network.models.main

/**
 * currencyMap holds the currency word forms by key ("FEW", "MANY", ...).
 */
data class MainLocalization(
    val currencyMap: Map<String, String>? = null,
    val currencyPlural: String? = null,
)
