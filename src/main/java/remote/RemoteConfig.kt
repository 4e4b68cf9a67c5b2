package remote

/**
 * The module's remote config (GET app/config), kept as JSON under NORRAVIA_APP_GLOBAL_CONFIG:
 * features and sources name "surveys", "ads", "offers"; payout is the payout rate, applied when
 * isEnabled; brandId and themeName pick the theme; the multiplier banner runs until endDate (UTC).
 */
data class RemoteConfig(
    val brandId: String?,
    val themeName: String?,
    val isEnabled: Boolean?,
    val payout: Double?,
    val features: List<String>?,
    val sources: List<String>?,
    val sortedFragments: List<String>? = null,
    val multiplierEnabled: Boolean? = null,
    val multiplier: Double? = null,
    val endDate: String? = null,
)
