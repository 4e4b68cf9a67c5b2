package app.offers

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each property maps to the JSON key named in its annotation; payout is kept as a string, not a
 * number.
 */
data class Offer(
	@JsonName("id") val id: Int,
	@JsonName("payout") val payout: String,
	@JsonName("currency") val currency: String,
	@JsonName("link") val link: String,
	@JsonName("name") val name: String,
	@JsonName("description") val description: String,
	@JsonName("logo") val logo: String
) {
	/** The payout as shown, converted by the config's payout rate. */
	var payoutText: String? = null
}
