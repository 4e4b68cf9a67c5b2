/*
 * Declares one suspending operation with no parameters and no return value.
 */
package app.offers

interface OfferApi {
	suspend fun fetchOfferResponse()
}
