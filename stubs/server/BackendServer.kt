// Stand-in for the app's backend: a small HTTP server on loopback that answers the app's API from
// state kept in memory. The tests and the start command start it and point the app at it through
// the "app.api.url" setting.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class BackendServer {

    /** One request as a handler sees it: path parameters, query and the JSON body. */
    class Call(val params: List<String>, val query: Map<String, String>, val body: JsonObject?)

    /** An answer: the status and the object written as JSON. */
    class Answer(val status: Int, val body: Any)

    private val gson = Gson()
    private val routes = LinkedHashMap<String, Pair<Regex, (Call) -> Answer>>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The remote config; a test may change it between calls. */
    val config = mutableMapOf<String, Any?>(
        "agreementAvailable" to false,
        "showTip" to true,
        "promoEnabled" to false,
        "featureEnabled" to true,
        "offerwallsEnabled" to true,
        "gameTitle" to "Blocky World",
        "localization" to mapOf(
            "currencyMap" to mapOf("ONE" to "coin", "FEW" to "coins", "MANY" to "coins"),
            "currencyPlural" to "coins",
        ),
        "cashbackConfig" to mapOf("percent" to 10.0, "count" to 5),
        "twitchConfig" to mapOf("cybersportEnabled" to true, "loadingOnAppStart" to false, "adFrequency" to 3),
    )

    /** A user of the app, signed up from one device. */
    class Account(val id: Long, val device: String) {
        var balance = 0L
        var name = "Player $id"
        val refCode = "REF$id"
        var agreementAccepted = false

        /** Each change of the balance, newest last: (time in ms, amount, kind). */
        val changes = mutableListOf<Triple<Long, Long, String>>()

        /** Changes the balance by amount (hundredths) and records it as kind. */
        fun change(amount: Long, kind: String) {
            balance += amount
            changes += Triple(System.currentTimeMillis(), amount, kind)
        }
    }

    /** The pay systems that withdrawals go to, with their minimums in hundredths. */
    val paySystems = mutableListOf(
        mapOf("id" to 1, "name" to "giftcard", "label" to "Gift card", "fee" to 0.0, "amount" to 500.0, "limit" to 1000.0, "position" to 0,
            "enabled" to true, "blocked" to false),
        mapOf("id" to 2, "name" to "wallet", "label" to "Wallet", "fee" to 2.5, "amount" to 1000.0, "limit" to 5000.0, "position" to 1,
            "enabled" to true, "blocked" to false),
    )

    val accounts = mutableListOf<Account>()
    val sessions = mutableMapOf<String, Account>()

    /** The lowest client version that the server serves; a call that states a lower one is refused. */
    var minClientVersion = 0

    /** The store page that an outdated client is sent to. */
    var appUrl = "https://play.google.com/store/apps/details?id=com.ixritec.common"

    /** State of the routes that other files add (cashback, payouts, games ...), by name. */
    val state = mutableMapOf<String, Any>()

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        route("GET", "roblox/settings") { Answer(200, config) }
        route("POST", "roblox/signup") { call ->
            val device = call.body?.get("advertisingId")?.takeIf { !it.isJsonNull }?.asString ?: "device-${accounts.size}"
            val account = accounts.find { it.device == device } ?: Account(accounts.size + 1L, device).also { accounts += it }
            val session = "session-${account.id}-${sessions.size + 1}"
            sessions[session] = account
            Answer(200, user(account) + ("sessionId" to session))
        }
        route("GET", "roblox/account") { call -> withAccount(call) { Answer(200, user(it)) } }
        route("GET", "roblox/authorize") { call ->
            val device = call.query["id_token"].orEmpty().removePrefix("id-token:")
            val account = accounts.find { it.device == device }
                ?: return@route Answer(403, error("INVALID_TOKEN", "Unknown account"))
            val session = "session-${account.id}-${sessions.size + 1}"
            sessions[session] = account
            val now = System.currentTimeMillis()
            Answer(200, mapOf("sessionId" to session, "issuedAt" to now, "validUntil" to now + 86_400_000L, "state" to 1))
        }
        route("GET", "roblox/agreement/accept") { call ->
            withAccount(call) { it.agreementAccepted = true; Answer(200, emptyMap<String, Any>()) }
        }
        cashbackRoutes()
        referralRoutes()
        payoutRoutes()
        twitchRoutes()
        offerwallRoutes()
        gamesRoutes()
        offersModuleRoutes()
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
    }

    /**
     * Sets the handler of a method and path, returning the one it replaces; `{}` in the path
     * matches one segment, handed on in Call.params.
     */
    fun route(method: String, path: String, handler: (Call) -> Answer): ((Call) -> Answer)? =
        routes.put("$method $path", Regex("/?" + path.replace("{}", "([^/]+)")) to handler)?.second

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) null else gson.fromJson(text, JsonObject::class.java)
        val version = query["clientVersion"]?.toIntOrNull()
        val answer = if (version != null && version < minClientVersion) {
            Answer(200, error("UNSUPPORTED_CLIENT_VERSION", "Update the app") + ("appUrl" to appUrl))
        } else routes.entries.firstNotNullOfOrNull { (key, route) ->
            val (pattern, handler) = route
            val match = pattern.matchEntire(path)
            if (key.substringBefore(' ') == exchange.requestMethod && match != null) {
                handler(Call(match.groupValues.drop(1), query, body))
            } else null
        } ?: Answer(404, error("NOT_FOUND", "No such endpoint: $path"))
        val bytes = gson.toJson(answer.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Runs block for the account of the call's session, or answers (as the app reads it) that the session expired. */
    fun withAccount(call: Call, block: (Account) -> Answer): Answer =
        sessions[call.query["id_token"]]?.let(block) ?: Answer(200, error("SESSION_EXPIRED", "Sign in again"))

    /** The account as the app reads it, with the config that comes along with it. */
    fun user(account: Account): Map<String, Any?> {
        val chest = chestOf(account)
        return config + mapOf(
            "user" to mapOf(
                "id" to account.id, "refCode" to account.refCode, "name" to account.name, "email" to "player${account.id}@example.com",
                "balance" to account.balance, "balanceStr" to "%.2f".format(account.balance / 100.0), "psId" to paySystems[0]["id"],
            ),
            "userName" to account.name,
            "balanceAmount" to account.balance / 100.0,
            "minSum" to paySystems.minOf { it["amount"] as Double }.toLong(),
            "ps" to paySystems,
            "hasAgreement" to (config["agreementAvailable"] == true && !account.agreementAccepted),
            "hasFreeLotteryAttempt" to (chest["price"] == 0L),
            "nextFreeLotteryAttempt" to System.currentTimeMillis() + chest["millisToNext"] as Long,
            "currentClientVersion" to minClientVersion,
            "appUrl" to appUrl,
        )
    }

    /** The error envelope that BaseResponse reads. */
    fun error(type: String, message: String) = mapOf("exception" to mapOf("type" to type, "message" to message))
}
