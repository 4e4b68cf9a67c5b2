package surveys

/** A survey of the Norravia API (GET surveys, and OfferResponse.surveys); payoutText is the converted payout shown. */
data class Survey(
    val id: Int = 0,
    val name: String? = null,
    val payout: String? = null,
    val currency: String? = null,
    val link: String? = null,
    val logo: String? = null,
) {
    /**
     * Declared outside the constructor, so it takes no part in equals, hashCode or copy.
     */
    var payoutText: String? = null
}
