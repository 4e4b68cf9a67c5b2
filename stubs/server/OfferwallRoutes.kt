// Stand-in for the backend's offerwall config (the "providers" map that comes with the account:
// each provider's keys, an empty map leaves it off) and for the AdGem API that the AdGem
// offerwall opens (its base URL is this server's url + "adgem/"): the wall and its session.
package server

import server.BackendServer.Answer

/** The AdGem walls opened on one server: (player id, salt), newest last. */
class OfferwallState {
    val wallsOpened = mutableListOf<Pair<String, String>>()
}

fun BackendServer.offerwallRoutes() {
    val walls = state.getOrPut("offerwalls") { OfferwallState() } as OfferwallState
    config["providers"] = mapOf(
        "UNITYADS" to mapOf("appId" to "unity-game"),
        "TAPJOY" to mapOf("sdkKey" to "tapjoy-sdk-key"),
        "FYBER" to mapOf("appId" to "fyber-app"),
        "AYET" to mapOf("appId" to "ayet-app", "appKey" to "ayet-key", "placement" to "ayet-placement"),
        "TAPRESEARCH" to mapOf("apiKey" to "tapresearch-key", "placementId" to "tapresearch-placement"),
        "ADGATE" to mapOf("appId" to "adgate-wall"),
        "POLLFISH" to mapOf("apiKey" to "pollfish-key"),
        "ADJOE" to mapOf("sdkHash" to "adjoe-hash"),
        "ADGEM" to mapOf("baseUrl" to url + "adgem/"),
        "MINI_GAMES" to mapOf("enabled" to "true"),
        "NORRAVIA" to mapOf("appId" to "norravia-app", "zoneId" to "1"),
    )
    config["offersProvider"] = "TAPJOY"

    route("GET", "adgem/wall") { call ->
        val player = call.query["player_id"] ?: return@route Answer(400, mapOf("status" to "error", "message" to "No player"))
        walls.wallsOpened += player to call.query["salt"].orEmpty()
        Answer(200, mapOf("status" to "success", "data" to mapOf("player_id" to player, "offers" to emptyList<Any>())))
    }
    route("GET", "adgem/session") { Answer(200, mapOf("status" to "success", "data" to mapOf("id" to walls.wallsOpened.size + 1))) }
}

/** The offerwall state of this server. */
val BackendServer.offerwalls: OfferwallState
    get() = state.getOrPut("offerwalls") { OfferwallState() } as OfferwallState
