// Stand-in for the backend's offerwall config: the "providers" map that comes with the account
// (each provider's keys, an empty map leaves it off) and the provider of the offers tile.
package server

fun BackendServer.offerwallRoutes() {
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
}
