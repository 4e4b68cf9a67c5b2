// Stand-in for the backend's payouts: withdrawals paid from the balance to the pay systems of
// BackendServer.paySystems (with their minimums), their gift codes, and the account's withdrawal tips.
package server

/** One withdrawal of an account, as the server keeps it. */
class Payout(val id: Long, val accountId: Long, val paySystem: Map<String, Any?>, val amount: Long, val account: String) {
    /** READY until taken, then PROCESSED. */
    var state = "READY"
    var processedTime = System.currentTimeMillis()

    /** The gift code: null until issued, then GIVEN, TAKEN (shown), REDEEMED or EXPIRED. */
    var codeState: String? = null
    var code: String? = null
    var expireTime: Long? = null
}

/** The payouts of one server: every withdrawal, and the reason that holds an account's withdrawals. */
class PayoutState {
    val payouts = mutableListOf<Payout>()
    val holds = mutableMapOf<Long, String>()
    var lastId = 0L
}

/** Gift cards pay with a code; other pay systems pay to the account straight away. */
private const val GIFT_CARD = "giftcard"

/** How long an issued code stays valid. */
private const val CODE_LIFETIME = 7L * 24 * 60 * 60 * 1000

val BackendServer.payouts: PayoutState get() = state.getOrPut("payouts") { PayoutState() } as PayoutState

/** The payout as the app's WithdrawalDto reads it. */
private fun Payout.dto(): Map<String, Any?> {
    if ((codeState == "GIVEN" || codeState == "TAKEN") && (expireTime ?: Long.MAX_VALUE) < System.currentTimeMillis()) {
        codeState = "EXPIRED"
    }
    val fee = (paySystem["fee"] as Number).toDouble()
    return mapOf(
        "id" to id, "account" to account, "origin" to "WITHDRAWAL", "state" to state, "processedTime" to processedTime,
        "paySystem" to paySystem, "paymentInCurrency" to (amount * (100 - fee) / 100 / 100).toInt(),
        "giftCode" to codeState?.let {
            // The code itself is sent only once the user has got it.
            mapOf("state" to it, "expireTime" to expireTime, "code" to code.takeIf { codeState == "TAKEN" || codeState == "REDEEMED" })
        },
    )
}

fun BackendServer.payoutRoutes() {
    route("GET", "withdrawals/v2") { call ->
        withAccount(call) { account ->
            val limit = call.query["limit"]?.toIntOrNull() ?: 50
            val before = call.query["before"]?.toLongOrNull() ?: Long.MAX_VALUE
            val onlyDone = call.query["success"] == "true"
            val list = payouts.payouts.filter { it.accountId == account.id && it.id < before && (!onlyDone || it.state == "PROCESSED") }
                .sortedByDescending { it.id }.take(limit)
            BackendServer.Answer(200, mapOf("data" to list.map { it.dto() }))
        }
    }
    route("POST", "withdrawals/v2") { call ->
        withAccount(call) { account ->
            val paySystemId = call.body?.get("paySystemId")?.asLong
            val amount = call.body?.get("amount")?.asLong ?: 0L
            val paySystem = paySystems.find { (it["id"] as Number).toLong() == paySystemId }
            val reason = when {
                paySystem == null || paySystem["enabled"] != true || paySystem["blocked"] == true -> "INVALID_PAYSYSTEM"
                payouts.holds[account.id] != null -> payouts.holds[account.id]
                amount > account.balance || amount < (paySystem["amount"] as Number).toLong() -> "WITHDRAWAL_LIMIT_EXCEPTION"
                else -> null
            }
            if (reason != null) {
                // Refused: nothing is paid or kept; the answer says why.
                BackendServer.Answer(200, mapOf("data" to listOf(mapOf("state" to "NOT_READY", "notReadyReason" to reason,
                    "paySystem" to paySystem, "processedTime" to System.currentTimeMillis()))))
            } else {
                account.change(-amount, "WITHDRAWAL")
                val payout = Payout(++payouts.lastId, account.id, paySystem!!, amount, "player${account.id}@example.com")
                payouts.payouts += payout
                BackendServer.Answer(200, mapOf("data" to listOf(payout.dto())))
            }
        }
    }
    // Take: a READY payout is paid (a gift card gets its one code, given but not yet shown); a shown
    // code is confirmed as redeemed.
    route("POST", "withdrawals/v2/{}/take") { call ->
        withAccount(call) { account ->
            val payout = payouts.payouts.find { it.id == call.params[0].toLongOrNull() && it.accountId == account.id }
            payout?.dto()
            when {
                payout == null -> BackendServer.Answer(404, error("NOT_FOUND", "No such withdrawal"))
                payout.state == "READY" -> {
                    payout.state = "PROCESSED"
                    payout.processedTime = System.currentTimeMillis()
                    if (payout.paySystem["name"] == GIFT_CARD) {
                        payout.codeState = "GIVEN"
                        payout.code = "GIFT-${payout.id}-${(1000..9999).random()}"
                        payout.expireTime = System.currentTimeMillis() + CODE_LIFETIME
                    }
                    BackendServer.Answer(200, mapOf<String, Any?>())
                }
                payout.codeState == "TAKEN" -> {
                    payout.codeState = "REDEEMED"
                    BackendServer.Answer(200, mapOf<String, Any?>())
                }
                else -> BackendServer.Answer(200, codeError(payout))
            }
        }
    }
    // Activate: the given code is shown to the user, once.
    route("POST", "withdrawals/v2/{}/activate") { call ->
        withAccount(call) { account ->
            val payout = payouts.payouts.find { it.id == call.params[0].toLongOrNull() && it.accountId == account.id }
            payout?.dto()
            when {
                payout == null -> BackendServer.Answer(404, error("NOT_FOUND", "No such withdrawal"))
                payout.codeState == "GIVEN" -> {
                    payout.codeState = "TAKEN"
                    BackendServer.Answer(200, mapOf("code" to payout.code))
                }
                else -> BackendServer.Answer(200, codeError(payout))
            }
        }
    }
    route("GET", "roblox/account/withdrawal") { call ->
        withAccount(call) { account ->
            val minimums = paySystems.filter { it["enabled"] == true && it["blocked"] != true }.map {
                mapOf("isBullet" to true, "text" to "${it["label"]}: from %.2f".format((it["amount"] as Number).toDouble() / 100))
            }
            BackendServer.Answer(200, mapOf(
                "accountTips" to listOf(mapOf("isTitle" to true, "text" to "How to withdraw, ${account.name}")) + minimums +
                    listOf(mapOf("isBullet" to true, "text" to "Gift codes are valid for 7 days")),
                "otherTips" to emptyList<Any>(),
            ))
        }
    }
}

/** Why a code step cannot be taken now. */
private fun BackendServer.codeError(payout: Payout) = when (payout.codeState) {
    "EXPIRED" -> error("CODE_EXPIRED", "This gift code has expired.")
    "TAKEN", "REDEEMED" -> error("CODE_USED", "This gift code has already been used.")
    else -> error("CODE_NOT_READY", "This withdrawal has no gift code yet.")
}
