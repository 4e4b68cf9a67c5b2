// Stand-in for the backend's cybersport (Twitch) API: the channels it follows with their tournament
// points, the channel each account links, the streams the app plays and the streamers' top.
package server

/** A Twitch channel the server follows; accountId is the account that linked it, if any. */
class TwitchChannel(val name: String, var points: Long, var online: Boolean, val accountId: Long? = null)

/** The cybersport state of one server: the followed channels, the seeded ones first. */
class TwitchState {
    val channels = mutableListOf(
        TwitchChannel("blocky_builder", 4200, true), TwitchChannel("pixel_pirate", 3900, true),
        TwitchChannel("craft_queen", 3100, false), TwitchChannel("speedrun_sam", 2800, true),
        TwitchChannel("redstone_rex", 2500, false), TwitchChannel("lava_lily", 1900, true),
        TwitchChannel("obby_owen", 1200, false), TwitchChannel("skyblock_sky", 800, true),
    )

    fun linkedBy(accountId: Long): TwitchChannel? = channels.find { it.accountId == accountId }
}

/** Twitch names: 4 to 25 letters, digits or underscores, not starting with an underscore. */
private val channelLink = Regex("https://www\\.twitch\\.tv/([A-Za-z0-9][A-Za-z0-9_]{3,24})")

fun BackendServer.twitchRoutes() {
    val twitch = state.getOrPut("twitch") { TwitchState() } as TwitchState
    // The player needs the client id and request of the Twitch config.
    config["twitchConfig"] = (config["twitchConfig"] as Map<*, *>) +
        mapOf("request" to "https://api.twitch.tv/helix/streams", "clientId" to "stand-in-client-id")

    // channelUrl is the full link, or twitch.tv/<name> in the v2 stream lists.
    fun answer(channel: TwitchChannel, short: Boolean = false) = mapOf(
        "uid" to "tw-${channel.name.lowercase()}", "name" to channel.name, "iconUrl" to "${url}twitch/avatars/${channel.name}.png",
        "twitchId" to "${channel.name.lowercase().hashCode().toLong() and 0xffffff}",
        "channelUrl" to (if (short) "twitch.tv/" else "https://www.twitch.tv/") + channel.name,
        "state" to if (channel.online) "ONLINE" else "OFFLINE",
    )

    route("GET", "twitch/tournament/top") { call ->
        withAccount(call) { BackendServer.Answer(200, twitch.channels.sortedByDescending { it.points }.take(10).map { answer(it) }) }
    }
    route("POST", "twitch/start") { call ->
        withAccount(call) { account ->
            val name = call.body?.get("url")?.takeIf { !it.isJsonNull }?.asString?.let { channelLink.matchEntire(it) }?.groupValues?.get(1)
            val taken = twitch.channels.find { it.name.equals(name, ignoreCase = true) }
            when {
                name == null -> BackendServer.Answer(400, error("INVALID_REQUEST", "There is no Twitch channel at this link"))
                taken != null && taken.accountId != account.id ->
                    BackendServer.Answer(400, error("CHANNEL_ALREADY_LINKED", "This channel is already taking part in cybersport"))
                else -> {
                    // A new link replaces the account's earlier channel; its points stay with it.
                    val old = twitch.linkedBy(account.id)
                    twitch.channels.remove(old)
                    val channel = TwitchChannel(name, old?.points ?: 0, false, account.id)
                    twitch.channels += channel
                    BackendServer.Answer(200, answer(channel))
                }
            }
        }
    }
    route("GET", "twitch/v2/streams") { call ->
        withAccount(call) { account ->
            BackendServer.Answer(200, mapOf(
                "live" to twitch.channels.filter { it.online && it.accountId == null }.map { answer(it, true) },
                "registered" to twitch.channels.filter { it.accountId != null && it.accountId != account.id }.map { answer(it, true) },
                "userStream" to twitch.linkedBy(account.id)?.let { answer(it, true) },
            ))
        }
    }
    // The account carries the channel it has linked.
    lateinit var account: (BackendServer.Call) -> BackendServer.Answer
    account = route("GET", "roblox/account") { call ->
        val base = account(call)
        val linked = sessions[call.query["id_token"]]?.let { twitch.linkedBy(it.id) }
        if (base.status == 200 && linked != null) BackendServer.Answer(200, (base.body as Map<*, *>) + ("cybersportUser" to answer(linked))) else base
    }!!
}
