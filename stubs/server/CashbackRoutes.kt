// Stand-in for the backend's cashback, chest lottery and blackmarket: the cashback counts the
// earnings since it was started and pays its percent of them once enough tasks are done; a chest is
// paid from the balance (one free chest a day) and holds a prize drawn by chance that is credited;
// a blackmarket secret card is paid from the balance and, when it wins, turns the balance (up to the
// pay system's limit) into a payout. The winners and losers of the cards make the blackmarket tops.
package server

import server.BackendServer.Account
import server.BackendServer.Answer
import kotlin.random.Random

/** The cashback, chest and blackmarket state of one server. */
class CashbackState {
    /** When each account started its cashback (account id to the index of its first counted change). */
    val cashbackStarts = mutableMapOf<Long, Int>()

    /** When each account last opened a chest, and when it opened its last free one (ms). */
    val lastChest = mutableMapOf<Long, Long>()
    val lastFreeChest = mutableMapOf<Long, Long>()

    /** The prizes drawn, newest last: (account id, prize type, amount in hundredths). */
    val chestPrizes = mutableListOf<Triple<Long, String, Long>>()

    /** The blackmarket tops, newest first, as BlackmarketTopItemDto reads them. */
    val winners = mutableListOf<Map<String, Any?>>()
    val losers = mutableListOf<Map<String, Any?>>()

    /** Draws the chest prizes and the blackmarket cards; a test may replace it to fix the draws. */
    var random: Random = Random.Default
}

/** Kinds of balance change that the cashback does not count as earned tasks. */
private val NOT_EARNED = setOf("cashback", "chest", "chest_prize", "blackmarket", "SECRET_CARD")

/** Chest terms: price (hundredths) once the day's free chest is used, the chance of a prize, the top prize. */
const val CHEST_PRICE = 1_000L
const val CHEST_CHANCE = 0.5
const val CHEST_TOTAL = 10_000L
private const val FREE_CHEST_EVERY = 24L * 60 * 60 * 1000
/** Chests opened closer together than this are refused as LOTTERY_TOO_FAST. */
private const val CHEST_MIN_GAP = 1_000L

/** The prizes of a chest that holds one, with their weights and their share of CHEST_TOTAL (percent). */
private val PRIZES = listOf(Triple("SMALL_PRIZE", 60, 5L), Triple("MEDIUM_PRIZE", 25, 20L), Triple("BIG_PRIZE", 10, 50L), Triple("JACKPOT", 5, 100L))

/** The blackmarket's secret card: its cost in whole coins and its chance of winning. */
const val CARD_COST = 10L
const val CARD_CHANCE = 0.25
/** The payout limit (whole coins) of a pay system that names none. */
private const val DEFAULT_LIMIT = 1_000.0

val BackendServer.cashback: CashbackState get() = state.getOrPut("cashback") { CashbackState() } as CashbackState

/** The cashback as CashbackCommonResponse reads it: earned tasks (up to total) and the cashback collected. */
private fun BackendServer.cashbackOf(account: Account, start: Int): Map<String, Any?> {
    val cashbackConfig = config["cashbackConfig"] as Map<*, *>
    val total = (cashbackConfig["count"] as Number).toInt()
    val percent = (cashbackConfig["percent"] as Number).toDouble()
    val earned = account.changes.drop(start).filter { it.second > 0 && it.third !in NOT_EARNED }
    return mapOf(
        "total" to total, "count" to minOf(earned.size, total), "percent" to percent,
        "amount" to earned.sumOf { it.second } * percent / 100 / 100,
    )
}

/** The chest terms of an account now. */
fun BackendServer.chestOf(account: Account): Map<String, Any?> {
    val now = System.currentTimeMillis()
    val nextFree = (cashback.lastFreeChest[account.id] ?: Long.MIN_VALUE / 2) + FREE_CHEST_EVERY
    return mapOf(
        "millisToNext" to maxOf(0L, nextFree - now), "isAvailable" to true,
        "price" to if (now >= nextFree) 0L else CHEST_PRICE, "chance" to CHEST_CHANCE, "totalAmount" to CHEST_TOTAL,
    )
}

/** The pay system of a blackmarket call, with its limit. */
private fun BackendServer.blackmarketPaySystem(id: Long?) =
    paySystems.find { (it["id"] as Number).toLong() == id }?.let { mapOf("limit" to DEFAULT_LIMIT) + it }

/** The card on offer and the tops, as BlackmarketCommonResponse reads them. */
private fun BackendServer.blackmarketOf(account: Account, result: String? = null, reward: Map<String, Any?>? = null) = mapOf(
    "secretCard" to mapOf("percent" to CARD_CHANCE, "cost" to CARD_COST, "result" to result),
    "balance" to mapOf("value" to account.balance),
    "winners" to cashback.winners, "losers" to cashback.losers,
    "reward" to (reward ?: emptyMap<String, Any?>()),
)

fun BackendServer.cashbackRoutes() {
    // Cashback: not started until POST /cashback/start; taken once its tasks are done.
    route("GET", "cashback") { call ->
        withAccount(call) { account ->
            val start = cashback.cashbackStarts[account.id]
                ?: return@withAccount Answer(400, error("CASHBACK_IS_NOT_STARTED_EXCEPTION", "Cashback is not started"))
            Answer(200, cashbackOf(account, start))
        }
    }
    route("POST", "cashback/start") { call ->
        withAccount(call) { account ->
            val start = cashback.cashbackStarts.getOrPut(account.id) { account.changes.size }
            Answer(200, cashbackOf(account, start))
        }
    }
    route("POST", "cashback/take") { call ->
        withAccount(call) { account ->
            val start = cashback.cashbackStarts[account.id]
                ?: return@withAccount Answer(400, error("CASHBACK_IS_NOT_STARTED_EXCEPTION", "Cashback is not started"))
            val state = cashbackOf(account, start)
            if ((state["count"] as Int) < (state["total"] as Int)) {
                return@withAccount Answer(400, error("CASHBACK_NOT_READY", "Complete ${state["total"]} tasks first"))
            }
            // The cashback goes to the balance and a new period starts after it.
            account.change(Math.round(state["amount"] as Double * 100), "cashback")
            cashback.cashbackStarts[account.id] = account.changes.size
            Answer(200, cashbackOf(account, account.changes.size))
        }
    }

    // Chest lottery: the terms, and an attempt that pays the price and credits the prize drawn.
    route("GET", "roblox/chest/info") { call -> withAccount(call) { account -> Answer(200, chestOf(account)) } }
    route("GET", "roblox/chest/attempt") { call ->
        withAccount(call) { account ->
            val now = System.currentTimeMillis()
            val terms = chestOf(account)
            val price = terms["price"] as Long
            when {
                now - (cashback.lastChest[account.id] ?: 0L) < CHEST_MIN_GAP ->
                    Answer(400, error("LOTTERY_TOO_FAST", "Wait a moment before the next chest"))
                account.balance < price -> Answer(400, error("NOT_ENOUGH_MONEY", "Not enough balance for a chest"))
                else -> {
                    cashback.lastChest[account.id] = now
                    if (price == 0L) cashback.lastFreeChest[account.id] = now else account.change(-price, "chest")
                    val random = cashback.random
                    val (type, amount) = if (random.nextDouble() >= CHEST_CHANCE) "NO_PRIZE" to 0L else {
                        var pick = random.nextInt(PRIZES.sumOf { it.second })
                        val prize = PRIZES.first { pick -= it.second; pick < 0 }
                        prize.first to CHEST_TOTAL * prize.third / 100
                    }
                    if (amount > 0) account.change(amount, "chest_prize")
                    cashback.chestPrizes += Triple(account.id, type, amount)
                    Answer(200, mapOf(
                        "settings" to chestOf(account), "prize" to mapOf("prizeType" to type, "amount" to amount),
                        "balance" to account.balance,
                    ))
                }
            }
        }
    }

    // Blackmarket: the card on offer for a pay system, and a try paid from the balance.
    route("GET", "withdrawals/v2/blackmarket") { call ->
        withAccount(call) { account ->
            blackmarketPaySystem(call.query["paySystemId"]?.toLongOrNull())
                ?: return@withAccount Answer(400, error("PAY_SYSTEM_NOT_FOUND", "No such pay system"))
            Answer(200, blackmarketOf(account))
        }
    }
    route("POST", "withdrawals/v2/blackmarket/try") { call ->
        withAccount(call) { account ->
            val paySystem = blackmarketPaySystem(call.body?.get("paySystemId")?.asLong)
                ?: return@withAccount Answer(400, error("PAY_SYSTEM_NOT_FOUND", "No such pay system"))
            if (account.balance < CARD_COST * 100) {
                return@withAccount Answer(400, error("NOT_ENOUGH_MONEY", "Not enough balance for a secret card"))
            }
            account.change(-CARD_COST * 100, "blackmarket")
            val won = cashback.random.nextDouble() < CARD_CHANCE
            // A winning card pays the balance out, up to the pay system's limit.
            val amount = if (won) minOf(account.balance, ((paySystem["limit"] as Number).toDouble() * 100).toLong()) else 0L
            val row = mapOf(
                "name" to account.name, "cost" to CARD_COST.toDouble(), "amount" to amount / 100.0, "percent" to CARD_CHANCE,
                "iconUrl" to null, "time" to System.currentTimeMillis(),
            )
            if (won) {
                account.change(-amount, "SECRET_CARD")
                payouts.payouts += Payout(++payouts.lastId, account.id, paySystem, amount, "player${account.id}@example.com")
                cashback.winners.add(0, row)
            } else {
                cashback.losers.add(0, row)
            }
            val reward = if (won) mapOf("winText" to "You won", "prize" to paySystem["name"], "value" to amount / 100.0) else null
            Answer(200, blackmarketOf(account, if (won) "WON" else "LOSE", reward))
        }
    }
}
