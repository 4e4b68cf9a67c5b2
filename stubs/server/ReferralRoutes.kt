// Stand-in for the backend's codes, balance history and promo offers: bonus codes that each work
// once and credit the balance, invite codes (another account's refCode) that set the referrer and
// credit both, the balance history paged from Account.changes, promo links and their trackings.
package server

import server.BackendServer.Answer

/** A promo offer as the app's OfferDto reads it, with the reward its tracking pays. */
class PromoOffer(
    val id: Int, val title: String, val description: String, val disclaimer: String, val payment: String,
    val url: String, val iconUrl: String, val directLink: Boolean, val trackingId: Int, val reward: Long,
)

/** The codes and promo state of one server. */
class ReferralState {
    /** Unused bonus codes and what each credits (hundredths); a used code is gone. */
    val bonusCodes = mutableMapOf("WELCOME" to 10_000L, "SPRING25" to 2_500L)

    /** Codes for accounts without any balance change yet. */
    val newUserCodes = mutableMapOf("NEWBIE" to 5_000L)

    /** The referrer of each invited account (account id to referrer id). */
    val referrers = mutableMapOf<Long, Long>()

    val offers = mutableListOf(
        PromoOffer(1, "Add the widget", "Put the app's widget on your home screen", "One reward per account",
            "+5 coins", "promo/links/1", "", false, 101, 500L),
    )

    /** Trackings completed per account (account id to tracking ids). */
    val completed = mutableMapOf<Long, MutableSet<Int>>()
}

/** Events per page of roblox/events. */
const val EVENTS_PAGE = 10

val BackendServer.referral: ReferralState get() = state.getOrPut("referral") { ReferralState() } as ReferralState

fun BackendServer.referralRoutes() {
    config["bonusConfig"] = mapOf(
        "referrerInviteBonus" to 500L, "referralInviteBonus" to 1_000L, "registrationBonus" to 0L,
        "withdrawalBonus" to 0L, "referrerCompletionPercent" to 15L,
    )
    route("GET", "roblox/bonus-code/use") { call ->
        withAccount(call) { account ->
            val code = call.query["code"].orEmpty().trim()
            val bonus = (config["bonusConfig"] as Map<*, *>)
            val referrer = accounts.find { it.refCode.equals(code, ignoreCase = true) }
            when {
                referrer != null && referrer.id == account.id -> Answer(400, error("BONUS_CODE_INVALID", "Your own code"))
                referrer != null && account.id in referral.referrers ->
                    Answer(400, error("REF_CODE_ALREADY_SET", "An invite code is already set"))
                referrer != null && referrer.id > account.id ->
                    Answer(400, error("BONUS_CODE_NOT_NEW_USER", "Invite codes are for new users"))
                referrer != null -> {
                    referral.referrers[account.id] = referrer.id
                    account.change(bonus["referralInviteBonus"] as Long, "invite_bonus")
                    referrer.change(bonus["referrerInviteBonus"] as Long, "referral_bonus")
                    Answer(200, mapOf("type" to "REF_CODE"))
                }
                code.uppercase() in referral.newUserCodes && account.changes.isNotEmpty() ->
                    Answer(400, error("BONUS_CODE_NOT_NEW_USER", "This code is for new users"))
                code.uppercase() in referral.newUserCodes -> {
                    account.change(referral.newUserCodes.remove(code.uppercase())!!, "bonus_code")
                    Answer(200, mapOf("type" to "GIFT_CODE"))
                }
                code.uppercase() in referral.bonusCodes -> {
                    account.change(referral.bonusCodes.remove(code.uppercase())!!, "bonus_code")
                    Answer(200, mapOf("type" to "GIFT_CODE"))
                }
                else -> Answer(400, error("BONUS_CODE_INVALID", "Unknown or used code"))
            }
        }
    }
    // Newest first; "before" is the position in Account.changes where the page ends (exclusive).
    route("GET", "roblox/events") { call ->
        withAccount(call) { account ->
            val end = (call.query["before"]?.toIntOrNull() ?: account.changes.size).coerceIn(0, account.changes.size)
            val start = (end - EVENTS_PAGE).coerceAtLeast(0)
            val events = account.changes.subList(start, end).reversed().map { (time, amount, kind) ->
                mapOf(
                    "title" to kind.replace('_', ' ').replaceFirstChar { it.uppercase() }, "time" to time, "count" to 1,
                    "amount" to kotlin.math.abs(amount),
                    // A change of nothing is an event without a balance movement
                    "kind" to when { amount > 0 -> "INCOME"; amount < 0 -> "OUTCOME"; else -> null },
                )
            }
            Answer(200, mapOf("events" to events, "nextPage" to start.takeIf { it > 0 }?.toLong()))
        }
    }
    // The promo offer on show (OfferDto), when promos are on (config "promoEnabled")
    route("GET", "offers/promo") { call ->
        withAccount(call) {
            if (config["promoEnabled"] == true && referral.offers.isNotEmpty()) Answer(200, referral.offers[0])
            else Answer(404, error("NOT_FOUND", "No promo offer"))
        }
    }
    route("GET", "promo/links/{}") { call ->
        withAccount(call) {
            val offer = referral.offers.find { it.id.toString() == call.params[0] }
            if (offer == null) Answer(404, error("NOT_FOUND", "No such offer"))
            else Answer(200, mapOf("link" to "https://promo.example/offer/${offer.id}?tracking=${offer.trackingId}"))
        }
    }
    // tracked true: completed now and credited; false: no open tracking (unknown or done before).
    // The app sends its session here as "sessionId" rather than "id_token".
    route("POST", "offers/trackings/{}/complete") { call ->
        withAccount(BackendServer.Call(call.params, call.query + ("id_token" to call.query["sessionId"].orEmpty()), call.body)) { account ->
            val offer = referral.offers.find { it.trackingId.toString() == call.params[0] }
            val done = referral.completed.getOrPut(account.id) { mutableSetOf() }
            if (offer == null || !done.add(offer.trackingId)) Answer(200, mapOf("tracked" to false))
            else {
                account.change(offer.reward, "promo_offer")
                Answer(200, mapOf("tracked" to true))
            }
        }
    }
}
