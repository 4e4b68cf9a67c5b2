// Stand-in for the offerwall module's API (app/norravia/api OffersApi, base URL setting app.offers.url =
// this server's url + "api/"): the module's config, its offers, ads, surveys and campaigns, and each
// user's transactions paged by pageid and filtered by status. A test may change any list.
package server

import server.BackendServer.Answer

/** The offerwall module's state on one server. */
class OffersModuleState {
    /** The app ids that the module serves; another app id is refused. */
    val appIds = mutableSetOf("norravia-app")

    val config = mutableMapOf<String, Any?>(
        "brandId" to "8", "themeName" to "recommended", "isEnabled" to true, "payout" to 2.0,
        "features" to listOf("surveys", "ads", "offers"), "sources" to listOf("surveys", "ads", "offers"),
        "sortedFragments" to listOf("offers", "surveys", "ads"),
        "multiplierEnabled" to true, "multiplier" to 2.0, "endDate" to "2099-01-01T00:00:00.000Z",
    )

    val offers = mutableListOf(offer(1, "Play Castle Rush", "Reach level 10", "150"))
    val ads = mutableListOf(offer(11, "Install Fit Tracker", "Open the app once", "40"), offer(12, "Try Word Quest", "Finish the tutorial", "25"))
    val offerSurveys = mutableListOf<Map<String, Any?>>()
    val surveys = mutableListOf(survey(21, "Shopping habits", "60"), survey(22, "Daily news", "30"))
    val campaigns = mutableListOf(
        mapOf("id" to 31, "title" to "Dragon Legends", "subtitle" to "RPG", "details" to "Win 5 battles", "payout" to "500",
            "boostedPayout" to "750", "currency" to "coins", "image" to "", "link" to "https://campaigns.example/31",
            "platforms" to listOf("android"), "rewards" to emptyList<Any>(), "isCompleted" to false, "isExpanded" to false),
        mapOf("id" to 32, "title" to "iOS only", "payout" to "100", "platforms" to listOf("ios")),
    )

    /** Each user's transactions, newest first. */
    val transactions = mutableMapOf<String, MutableList<Map<String, Any?>>>()

    /** Whether each source answers; a failing one answers 500. */
    val failing = mutableSetOf<String>()

    fun offer(id: Int, name: String, description: String, payout: String) = mapOf("id" to id, "payout" to payout, "currency" to "coins",
        "link" to "https://offers.example/$id", "name" to name, "description" to description, "logo" to "")

    fun survey(id: Int, name: String, payout: String) = mapOf("id" to id, "name" to name, "payout" to payout, "currency" to "coins",
        "link" to "https://surveys.example/$id", "logo" to "")

    /** Records a transaction of the user: (name, status, reward). */
    fun addTransaction(userId: String, name: String, status: String, reward: Double) {
        val list = transactions.getOrPut(userId) { mutableListOf() }
        list.add(0, mapOf("id" to "t${list.size + 1}", "time" to "2026-12-12T10:00:00.000Z", "name" to name, "image" to "",
            "status" to status, "currency" to "coins", "reward" to reward, "goals" to emptyList<Any>()))
    }
}

/** Transactions per page of user/transactions. */
const val OFFERS_MODULE_PAGE = 5

val BackendServer.offersModule: OffersModuleState get() = state.getOrPut("offersModule") { OffersModuleState() } as OffersModuleState

fun BackendServer.offersModuleRoutes() {
    fun source(name: String, body: () -> Any) = route("GET", "api/$name") { call ->
        val module = offersModule
        when {
            call.query["appid"] !in module.appIds || call.query["userid"].isNullOrEmpty() -> Answer(403, mapOf("error" to "Unknown app or user"))
            name in module.failing -> Answer(500, mapOf("error" to "Source unavailable"))
            else -> Answer(200, body())
        }
    }
    source("app/config") { offersModule.config }
    source("offers") { mapOf("offers" to offersModule.offers, "ads" to offersModule.ads, "surveys" to offersModule.offerSurveys) }
    source("surveys") { offersModule.surveys }
    source("campaigns") { offersModule.campaigns }
    route("GET", "api/user/transactions") { call ->
        val module = offersModule
        val user = call.query["userid"].orEmpty()
        val status = call.query["status"].orEmpty()
        val page = call.query["pageid"]?.toIntOrNull() ?: 0
        if (call.query["appid"] !in module.appIds || user.isEmpty()) return@route Answer(403, mapOf("error" to "Unknown app or user"))
        val all = module.transactions[user].orEmpty().filter { status == "all" || status == "0" || it["status"] == status }
        val items = all.drop(page * OFFERS_MODULE_PAGE).take(OFFERS_MODULE_PAGE).map { it + ("pageId" to page) }
        Answer(200, mapOf("transactions" to items, "ptcEarnings" to 0.0, "ptcClicks" to 0,
            "completedOffers" to module.transactions[user].orEmpty().count { it["status"] == "credited" }))
    }
}
