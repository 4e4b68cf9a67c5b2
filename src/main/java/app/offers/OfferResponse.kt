/*
 * Gson fills these three lists from the JSON keys surveys, offers and ads; offers and ads share
 * the Offer type.
 */
package app.offers

import java.util.ArrayList
import com.google.gson.annotations.SerializedName as JsonName

data class OfferResponse(
	@JsonName("surveys") val surveys: ArrayList<surveys.Survey>,
	@JsonName("offers") val offers: ArrayList<app.offers.Offer>,
	@JsonName("ads") val ads: ArrayList<app.offers.Offer>
)
