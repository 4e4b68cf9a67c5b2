// Stand-in for the backend's mini-games API: the missions with their levels, each account's
// progress, game sessions (start, finish, cancel, double reward, extra levels), the tournament top
// and the game archives (zip) that the app downloads and unpacks.
package server

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A level: reaching score pays reward (coins). */
class GameLevel(val score: Double, val reward: Double)

/** A mission the server offers; code names its game (the app's assets miniGames/<code>). */
class GameMission(val id: Int, val code: Int, val name: String, val levels: List<GameLevel>, val extraLevels: List<GameLevel>)

/** An account's progress in one mission. */
class GameProgress(var completedLevel: Int = 0, var extraLevelsEnabled: Boolean = false, val doubled: MutableList<Int> = mutableListOf())

/** A running session: the mission and the 1-based level played. */
class GameSession(val id: Int, val accountId: Long, val missionId: Int, val level: Int, val startTime: Long)

/** The games state of one server. */
class GamesState {
    val missions = mutableListOf(
        GameMission(1, 101, "Tower Blocks", listOf(GameLevel(30.0, 5.0), GameLevel(60.0, 10.0), GameLevel(100.0, 20.0)), listOf(GameLevel(150.0, 30.0))),
        GameMission(2, 102, "Fruit Slice", listOf(GameLevel(40.0, 8.0), GameLevel(80.0, 16.0)), emptyList()),
    )
    /** Each account's progress, by account id and mission id. */
    val progress = mutableMapOf<Long, MutableMap<Int, GameProgress>>()
    /** The session each account plays now, by account id. */
    val sessions = mutableMapOf<Long, GameSession>()
    /** Sessions cancelled (left) by the player. */
    val cancelled = mutableListOf<GameSession>()
    /** Double-reward tokens of won levels: token to (account id, mission id, level, reward). */
    val doubleTokens = mutableMapOf<String, List<Any>>()
    /** Games finished by each account, for the special reward every gamesCountToSpecialReward games. */
    val gamesCount = mutableMapOf<Long, Int>()
    /** Coins won in games, by account id (the hub's points). */
    val totalReward = mutableMapOf<Long, Double>()
    /** Tournament points (the scores of won games), by account id. */
    val rating = mutableMapOf<Long, Double>()
    /** The other players of the tournament: (refCode, points). */
    val players = mutableListOf("blockmaster" to 420.0, "tinytitan" to 310.0, "skyjumper" to 180.0, "craftkid" to 90.0, "newbie" to 20.0)
    /** The prizes by place. */
    val rewards = listOf(500.0, 250.0, 100.0, 50.0, 25.0)
    var gamesCountToSpecialReward = 5
    var specialReward = 25
    var tournamentMinPoints = 50.0
    var jackpot = 1000.0
    val startTime = System.currentTimeMillis()
    val endTime = startTime + 3 * 86_400_000L + 5 * 3_600_000L
    /** Codes whose archive is missing (404) or not a zip. */
    val missingArchives = mutableSetOf<Int>()
    val brokenArchives = mutableSetOf<Int>()
    private var nextSession = 1

    fun progressOf(accountId: Long, missionId: Int) = progress.getOrPut(accountId) { mutableMapOf() }.getOrPut(missionId) { GameProgress() }

    fun newSession(accountId: Long, missionId: Int, level: Int) =
        GameSession(nextSession++, accountId, missionId, level, System.currentTimeMillis()).also { sessions[accountId] = it }

    /** The levels open to the account: the regular ones, and the extra ones once enabled. */
    fun levelsOf(mission: GameMission, progress: GameProgress) = mission.levels + if (progress.extraLevelsEnabled) mission.extraLevels else emptyList()

    /** The archive of a game: one folder named after it with the page (index.html). */
    fun archive(name: String): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("$name/"))
            zip.closeEntry()
            zip.putNextEntry(ZipEntry("$name/index.html"))
            zip.write(GAME_PAGE.toByteArray())
            zip.closeEntry()
        }
    }.toByteArray()
}

/**
 * The game page: each tap adds 10 points and records ?score=N in the history; "Finish" (or the
 * level's target, which the app checks) loads ?score=N&finish=1, the end that GameWebViewClient reads.
 */
const val GAME_PAGE = """<!DOCTYPE html>
<html><head><meta name="viewport" content="width=device-width"><title>Game</title></head>
<body style="text-align:center;font-family:sans-serif">
<h1 id="score">0</h1>
<button onclick="tap()" style="font-size:32px">Tap +10</button>
<button onclick="finish()" style="font-size:32px">Finish</button>
<script>
var score = 0;
function show() { document.getElementById('score').textContent = score; }
function tap() { score += 10; show(); history.pushState(null, '', 'index.html?score=' + score); }
function finish() { location.href = 'index.html?score=' + score + '&finish=1'; }
function resetGame() { score = 0; show(); }
function continueGame(s) { score = s; show(); }
</script>
</body></html>
"""

/** The games state; a test that removes it starts again from a new one. */
val BackendServer.games: GamesState get() = state.getOrPut("games") { GamesState() } as GamesState

fun BackendServer.gamesRoutes() {
    fun level(it: GameLevel) = mapOf("score" to it.score, "reward" to it.reward)
    fun mission(m: GameMission, accountId: Long): Map<String, Any?> {
        val p = games.progressOf(accountId, m.id)
        return mapOf(
            "id" to m.id, "code" to m.code, "name" to m.name, "icon" to "games/icons/${m.code}.png",
            "resourceUrl" to "${url}games/files/game${m.code}.zip",
            "config" to mapOf("levels" to m.levels.map(::level), "extraLevels" to m.extraLevels.takeIf { it.isNotEmpty() }?.map(::level)),
            "completedLevel" to p.completedLevel, "doubleRewardLevels" to p.doubled.toList(), "extraLevelsEnabled" to p.extraLevelsEnabled,
        )
    }
    fun user(account: BackendServer.Account) = mapOf(
        "id" to account.id, "refCode" to account.refCode, "appName" to "Blocky World", "iconUrl" to "${url}games/avatars/${account.id}.png",
        "balanceInCurrency" to "%.2f".format(account.balance / 100.0), "secondaryBalanceInCurrency" to "0",
    )
    fun event(type: String, level: Int?, reward: Double?, score: Double? = null, gameCount: Int? = null) = mapOf(
        "type" to type, "showAd" to false, "level" to level, "reward" to reward, "score" to score, "gameCount" to gameCount, "resetGameProcess" to false,
    )
    fun session(s: GameSession, account: BackendServer.Account, m: GameMission, state: String, score: Double, events: List<Map<String, Any?>>) = mapOf(
        "id" to s.id, "mission" to mission(m, account.id), "level" to s.level, "score" to score, "state" to state,
        "startTime" to s.startTime, "gamesCount" to (games.gamesCount[account.id] ?: 0), "events" to events,
    )
    fun notFound(what: String) = BackendServer.Answer(400, error("NOT_FOUND", what))

    route("GET", "games/v2/settings") { call ->
        withAccount(call) { account ->
            BackendServer.Answer(200, mapOf(
                "user" to user(account), "missions" to games.missions.map { mission(it, account.id) },
                "tournament" to mapOf("id" to 1, "participantsCount" to games.players.size + 1, "jackpot" to games.jackpot,
                    "startTime" to games.startTime, "endTime" to games.endTime, "timeToEndMs" to games.endTime - System.currentTimeMillis()),
                "tournamentMinPoints" to games.tournamentMinPoints, "gamesCountToSpecialReward" to games.gamesCountToSpecialReward,
                "specialReward" to games.specialReward, "totalReward" to (games.totalReward[account.id] ?: 0.0),
            ))
        }
    }
    route("POST", "games/v2/{}/start") { call ->
        withAccount(call) { account ->
            val m = games.missions.find { it.id.toString() == call.params[0] } ?: return@withAccount notFound("No such game")
            val p = games.progressOf(account.id, m.id)
            val levels = games.levelsOf(m, p)
            // A finished mission starts no level: it says that the mission is finished.
            if (p.completedLevel >= levels.size) {
                val s = games.newSession(account.id, m.id, levels.size).also { games.sessions.remove(account.id) }
                return@withAccount BackendServer.Answer(200, session(s, account, m, "WON", 0.0, listOf(event("MISSION_FINISHED", levels.size, 0.0))))
            }
            val s = games.newSession(account.id, m.id, p.completedLevel + 1)
            BackendServer.Answer(200, session(s, account, m, "STARTED", 0.0, listOf(event("START_LEVEL", s.level, levels[s.level - 1].reward))))
        }
    }
    route("POST", "games/v2/{}/finish") { call ->
        withAccount(call) { account ->
            val s = games.sessions[account.id]?.takeIf { it.missionId.toString() == call.params[0] }
                ?: return@withAccount notFound("The game session is over")
            games.sessions.remove(account.id)
            val m = games.missions.first { it.id == s.missionId }
            val p = games.progressOf(account.id, m.id)
            val levels = games.levelsOf(m, p)
            val score = call.body?.get("score")?.asDouble ?: 0.0
            val target = levels[s.level - 1]
            val count = (games.gamesCount[account.id] ?: 0) + 1
            games.gamesCount[account.id] = count
            val events = mutableListOf<Map<String, Any?>>()
            var token: String? = null
            var reward = 0.0
            val won = score >= target.score
            if (won) {
                reward = target.reward
                p.completedLevel = s.level
                games.rating[account.id] = (games.rating[account.id] ?: 0.0) + score
                token = "double-${s.id}"
                games.doubleTokens[token] = listOf(account.id, m.id, s.level, reward)
                events += event("PASS_LEVEL", s.level, reward, score)
                if (p.completedLevel >= levels.size) events += event("MISSION_FINISHED", s.level, reward)
            } else {
                events += event("FAIL_LEVEL", s.level, target.reward, score)
            }
            // Every gamesCountToSpecialReward-th game pays the special reward.
            if (count % games.gamesCountToSpecialReward == 0) {
                reward += games.specialReward
                events += event("FREQUENCY_REWARD", s.level, games.specialReward.toDouble(), gameCount = count)
            }
            if (reward > 0) {
                account.change((reward * 100).toLong(), "game")
                games.totalReward[account.id] = (games.totalReward[account.id] ?: 0.0) + reward
            }
            BackendServer.Answer(200, session(s, account, m, if (won) "WON" else "LOSE", score, events) +
                mapOf("reward" to reward, "doubleRewardToken" to token))
        }
    }
    route("POST", "games/v2/{}/cancel") { call ->
        withAccount(call) { account ->
            val s = games.sessions[account.id]?.takeIf { it.missionId.toString() == call.params[0] }
                ?: return@withAccount notFound("No game session to cancel")
            games.sessions.remove(account.id)
            games.cancelled += s
            BackendServer.Answer(200, emptyMap<String, Any>())
        }
    }
    route("POST", "games/v2/{}/double") { call ->
        withAccount(call) { account ->
            val token = call.body?.get("doubleRewardToken")?.asString.orEmpty()
            val (accountId, missionId, level, reward) = games.doubleTokens[token]?.takeIf { it[0] == account.id && it[1].toString() == call.params[0] }
                ?: return@withAccount notFound("The reward cannot be doubled")
            games.doubleTokens.remove(token)
            val m = games.missions.first { it.id == missionId }
            games.progressOf(accountId as Long, m.id).doubled += level as Int
            account.change(((reward as Double) * 100).toLong(), "game double")
            games.totalReward[account.id] = (games.totalReward[account.id] ?: 0.0) + reward
            val s = GameSession(0, account.id, m.id, level, System.currentTimeMillis())
            BackendServer.Answer(200, session(s, account, m, "WON", 0.0, listOf(event("DOUBLE_REWARD_COMPLETED", level, reward))))
        }
    }
    route("POST", "games/v2/{}/extra") { call ->
        withAccount(call) { account ->
            val m = games.missions.find { it.id.toString() == call.params[0] } ?: return@withAccount notFound("No such game")
            val p = games.progressOf(account.id, m.id)
            if (m.extraLevels.isEmpty() || p.extraLevelsEnabled || p.completedLevel < m.levels.size) {
                return@withAccount notFound("No extra levels to open")
            }
            p.extraLevelsEnabled = true
            BackendServer.Answer(200, emptyMap<String, Any>())
        }
    }
    route("GET", "games/top") { call ->
        withAccount(call) { account ->
            val mine = games.rating[account.id] ?: 0.0
            // The account takes part once it has points; the top lists the players by points.
            val table = (games.players.map { Triple<String, Double, Long?>(it.first, it.second, null) } +
                listOfNotNull(Triple(account.refCode, mine, account.id).takeIf { mine > 0 }))
                .sortedByDescending { it.second }
            val rows = table.take(games.rewards.size).mapIndexed { i, (ref, points, id) ->
                mapOf("user" to mapOf("refCode" to ref, "iconUrl" to "${url}games/avatars/${id ?: ref}.png"),
                    "place" to i + 1, "rating" to points, "reward" to games.rewards[i])
            }
            val place = table.indexOfFirst { it.third == account.id }
            BackendServer.Answer(200, mapOf(
                "id" to 1, "user" to user(account), "participantsCount" to table.size, "jackpot" to games.jackpot, "startTime" to games.startTime,
                "leaderboard" to mapOf("data" to rows, "userData" to if (place < 0) null else mapOf(
                    "user" to user(account), "place" to place + 1, "rating" to mine, "reward" to games.rewards.getOrElse(place) { 0.0 })),
                "timeToEndMs" to games.endTime - System.currentTimeMillis(), "rewards" to games.rewards,
                "totalReward" to (games.totalReward[account.id] ?: 0.0),
            ))
        }
    }
    // The archives are files, not JSON: they get a context of their own on the same server.
    val http = BackendServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(this) as HttpServer
    http.createContext("/games/files/") { exchange ->
        exchange.use {
            val name = it.requestURI.path.substringAfterLast('/').removeSuffix(".zip")
            val code = name.removePrefix("game").toIntOrNull()
            val bytes = when {
                code == null || games.missions.none { m -> m.code == code } || code in games.missingArchives -> null
                code in games.brokenArchives -> "this is not a zip archive".toByteArray()
                else -> games.archive(name)
            }
            if (bytes == null) {
                it.sendResponseHeaders(404, -1)
            } else {
                it.responseHeaders.add("Content-Type", "application/zip")
                it.sendResponseHeaders(200, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
    }
}
