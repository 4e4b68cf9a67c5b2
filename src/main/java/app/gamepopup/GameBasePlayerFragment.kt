/*
 * Drives a mini-game hosted in a WebView and the chain of reward popups that follows the game's
 * server events. Subclasses supply the game id, the popup builder and the start and finish
 * callbacks. loadGameStartData and loadGameFinishData get session data either over the network
 * behind an ad or from a bundled local session, then pass it to onGameStarted or onGameFinished.
 * startGame shows the queued events one popup at a time and keeps the one on screen in
 * currentEvent. Ad results arrive in handleUnityStateChanges, which reads flags on currentEvent to
 * choose between a double reward, extra levels, an extra chance or a plain reward, and may run the
 * reset or continue script in the page.
 */
package app.gamepopup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebStorage
import ads.AdState
import app.api.Network
import app.api.data
import app.currency.CurrencyUtils
import app.minigames.BaseGameFragment
import app.minigames.finishSession
import app.minigames.getGameIndexUrl
import app.minigames.getMissions
import app.minigames.hasContinueScript
import app.minigames.isBundledAssets
import app.minigames.openContinueScript
import app.minigames.openResetScript
import app.minigames.startSession
import app.support.Analytics
import app.support.ResourceUtils
import app.ui.binding.WebViewBinding
import app.ui.widgets.isVisible
import app.ui.widgets.setVisibilityByFlags
import app.ui.widgets.showToast
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.R
import com.ixritec.common.network.models.games.GameEventDto
import com.ixritec.common.network.models.games.GameLevelDto
import com.ixritec.common.network.models.games.GameSessionFinishResponse
import com.ixritec.common.network.models.games.GameSessionStartResponse
import com.ixritec.common.network.models.games.GamesMissionDto
import prefs.PrefKeys
import unity.UnityAdsConfig

/**
 * Uses the shared webview layout, whose binding exposes the webView and progressBar that
 * setLoadingState toggles.
 */
abstract class GameBasePlayerFragment : BaseGameFragment<WebViewBinding>(R.layout.fragment_webview) {

    /**
     * Pending server events in display order. The popup chain removes each event as it is
     * dismissed, and a double-reward response inserts its new events right after the current one.
     */
    protected var events: MutableList<GameEventDto> = mutableListOf()

    /**
     * Read in this class only by canResumeGame, where true rules out resuming.
     */
    protected var gameStarted: Boolean = false

    /**
     * Set true when loadGameFinishData starts, and back to false when the extra-chance ad path
     * starts a new session.
     */
    protected var finishPending: Boolean = false

    /**
     * Becomes true once the extra-chance ad has been used. From then on the FAIL_LEVEL popup has
     * no restart button, so each fragment instance gets one extra chance.
     */
    protected var watchedAd: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps events, currentEvent and mission across configuration
        // changes. Without it the popup chain would start over.
        setRetainInstance(true)
        // The rewarded video gates the restart, the double reward and the extra levels.
        unityStates.addAll(UnityAdsConfig.placements)
    }

    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, WebViewBinding>
        get() = { layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean -> WebViewBinding.inflate(layoutInflater, viewGroup, attachToRoot) }

    /**
     * Checks currentEvent in a fixed order: double-reward token, then extra levels, then extra
     * chance, then a plain reward. Each of the first three branches returns from the whole method,
     * so any later states in the same list are not handled.
     */
    override fun handleUnityStateChanges(states: List<AdState>) {
        for (state in states) {
            when (state) {
                // A skipped ad clears the stored flag, so the next dismiss condition sends the
                // user back to the ad instead of granting the reward.
                AdState.AD_SKIPPED -> {
                    launch { PrefKeys.isUserWatchedGameAd.setBoolean(false) }
                }
                // A timeout while waiting for the ad is handled the same as a completed view.
                AdState.AD_WATCHED, AdState.AD_WAITING_TIMEOUT -> {
                    val restartToken = currentEvent?.doubleRewardToken
                    if (restartToken != null) {
                        runWithAd {
                            runRequest({ Network.doubleGameReward(gameId, restartToken) }) { result ->
                                val response = result?.data
                                if (response != null) {
                                    // If currentEvent is no longer in the list, index is -1 and
                                    // the new events go to the front. Example: with the current
                                    // event at index 2, the response events are inserted from
                                    // index 3, directly after it.
                                    val index = events.indexOfFirst { it == currentEvent }
                                    val newEvents = response.events.map {
                                        // Response events inherit the ad flag of the popup that
                                        // triggered them.
                                        it.showAd = currentEvent?.showAd == true
                                        // Only a DOUBLE_REWARD_COMPLETED event resets the game,
                                        // and only while no MISSION_FINISHED event is queued, so
                                        // the reset script and a new session run only when the
                                        // mission is not ending.
                                        it.resetGameProcess = if (it.type == GameEventDto.Type.DOUBLE_REWARD_COMPLETED) {
                                            events.none { event -> event.type == GameEventDto.Type.MISSION_FINISHED }
                                        } else {
                                            false
                                        }
                                        it
                                    }
                                    events.addAll(index + 1, newEvents)
                                    gameDialogController.dismissPopup()
                                } else {
                                    showToast(R.string.loading_connection_failed)
                                }
                            }
                        }
                        return
                    }

                    // Set by the primary action of a MISSION_FINISHED popup. Once the server adds
                    // the extra levels, the page is reset, a new session is loaded and the popup
                    // closes.
                    if (currentEvent?.requiredToOpenExtraLevels == true) {
                        runWithAd {
                            runRequest({ Network.addExtraLevels(gameId) }) { result ->
                                if (result?.data != null) {
                                    evaluateStartScript()
                                    loadGameStartData()
                                    gameDialogController.dismissPopup(false)
                                } else {
                                    showToast(R.string.loading_connection_failed)
                                }
                            }
                        }
                        return
                    }
                    // Set by the primary action of a FAIL_LEVEL popup. A new server session is
                    // started, then the continue script resumes the page with the score of the
                    // failed attempt.
                    if (currentEvent?.wasExtraChanceCalled == true) {
                        watchedAd = true
                        finishPending = false
                        runWithAd {
                            runRequest({ Network.startGameSessionById(gameId) }) {
                                evaluateFinishScript(currentEvent?.score ?: 0.0)
                                gameDialogController.dismissPopup(false)
                            }
                        }
                        return
                    }
                    // Plain reward: store that the ad was watched so the dismiss condition can
                    // pass, close the popup and apply the event's effects.
                    launch {
                        PrefKeys.isUserWatchedGameAd.setBoolean(true)
                        gameDialogController.dismissPopup()
                        currentEvent?.let { eventRewardListener(it) }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Builds and shows the popup for one event. Set by startGame and cleared once the last event
     * has been dismissed.
     */
    private var onEventCallback: ((GameEventDto) -> Unit)? = null
    /**
     * The event whose popup is on screen. The ad handler reads its flags, and eventRewardListener
     * clears it.
     */
    private var currentEvent: GameEventDto? = null

    /**
     * Called with session data once a network start succeeds or a bundled session is created.
     */
    abstract fun onGameStarted(data: GameSessionStartResponse)

    /**
     * Called with the finish result, either from the network or from the bundled session.
     */
    abstract fun onGameFinished(data: GameSessionFinishResponse)

    /**
     * Passed to the GameWebViewClient that setupWebView creates.
     */
    abstract fun createGameStateListener(): GameStateListener

    abstract val gameId: Int

    /**
     * Shows the events one popup at a time, starting with the first. Nothing is shown when events
     * is empty. Each popup's content comes from createEventState with this mission and restart
     * flag.
     */
    protected fun startGame(mission: GamesMissionDto, restart: Boolean) {
        onEventCallback = { event ->
            val state = createEventState(mission, event, restart)
            gameDialogController
                .setInflater(layoutInflater)
                .setDismissCondition {
                    // The popup closes without an ad only when the event needs none and a watched
                    // ad is already stored; in that case the reward is applied here. Otherwise the
                    // rewarded ad is requested and the popup stays open.
                    if (!event.showAd && PrefKeys.isUserWatchedGameAd.boolean) {
                        currentEvent?.let { eventRewardListener(it) }
                        true
                    } else {
                        showAdOrRun()
                        false
                    }
                }
                .setPrimaryAction {
                    // On a finished mission this action asks for extra levels. On a failed level
                    // it asks for an extra chance. Both are acted on in handleUnityStateChanges
                    // after the ad.
                    if (event.type == GameEventDto.Type.MISSION_FINISHED) {
                        event.requiredToOpenExtraLevels = true
                    }
                    // Recomputed on every press, so only a FAIL_LEVEL event ever carries the
                    // extra-chance flag.
                    event.wasExtraChanceCalled = event.type == GameEventDto.Type.FAIL_LEVEL
                    showAdOrRun()
                }
                .setDismissAction {
                    // The index is taken before removal, so afterwards it points at the following
                    // event. Example: removing index 1 of three events leaves two, and events[1]
                    // is the former third.
                    val index = events.indexOf(event)
                    events.remove(event)
                    if (index < events.size) {
                        onEventCallback?.invoke(events[index])
                    } else {
                        // End of the chain. A finished mission then calls the back action twice.
                        onEventCallback = null
                        if (event.type == GameEventDto.Type.MISSION_FINISHED) {
                            onBackAction()
                            onBackAction()
                        }
                    }
                }
                .setCloseAction(onBackAction)
                .setContent(state)
                .show()
            currentEvent = event
        }
        events.firstOrNull()?.let { onEventCallback?.invoke(it) }
    }

    /**
     * Resets the page by running the mission's reset script. Does nothing without a mission.
     */
    protected fun evaluateStartScript() {
        val mission = mission ?: return
        val startScript = openResetScript(mission)
        binding.webView.evaluateJavascript(
            startScript.bufferedReader().readText(),
            null
        )
    }

    /**
     * The continue script is a format template. The score is truncated to an Int and substituted,
     * so 1234.9 becomes 1234.
     */
    protected fun evaluateFinishScript(score: Double) {
        val mission = mission ?: return
        val finishScript = openContinueScript(mission)
        binding.webView.evaluateJavascript(
            finishScript.bufferedReader().readText().format(score.toInt()),
            null
        )
    }

    /**
     * True when the mission config has at least one extra level.
     */
    private fun GamesMissionDto.hasLevels(): Boolean = !config.extraLevels.isNullOrEmpty()

    /**
     * Treats regular and extra levels as one list and clamps to its last entry. Example: with 5
     * regular and 3 extra levels, index 6 gives the second extra level and index 10 the last one.
     * Without gameCount, completedLevel must be non-null, and an empty list makes last() throw.
     */
    private fun resolveLevel(gameCount: Int?): GameLevelDto {
        val allLevels = mutableListOf<GameLevelDto>()
        allLevels += mission?.config?.levels.orEmpty()
        allLevels += mission?.config?.extraLevels.orEmpty()
        val gameLevel = (gameCount ?: mission?.completedLevel!!)

        return if (gameLevel < allLevels.size) {
            allLevels[gameLevel]
        } else {
            allLevels.last()
        }
    }

    /**
     * Picks the current level from completedLevel and builds the popup content for the event type.
     * Example: with 5 regular and 3 extra levels and completedLevel 6, the extra index is 1, shown
     * as level 2 of 3. Past the end of the chosen list, the last level is used.
     */
    protected fun createEventState(
        mission: GamesMissionDto,
        event: GameEventDto,
        restart: Boolean
    ): PopupContent {
        // The icon path is appended to a fixed base URL.
        val missionUrl = "https://api.games.example/" + mission.icon
        var levels = mission.config.levels
        val extraLevels = mission.config.extraLevels.orEmpty()
        // Past the regular levels the index continues inside the extra levels
        val useExtraLevels = mission.completedLevel!! >= levels.size && extraLevels.isNotEmpty()
        var gameLevel = mission.completedLevel!!
        if (useExtraLevels) {
            gameLevel -= levels.size
            levels = extraLevels
        }

        val level = if (gameLevel >= levels.size) {
            levels.last()
        } else {
            levels[gameLevel]
        }
        return when (event.type) {
            GameEventDto.Type.START_LEVEL -> {
                TaskPopupItem(
                    iconUri = missionUrl,
                    coinsReward = event.reward ?: level.reward,
                    coinsVisibility = event.showAd,
                    taskText = WithdrawalTexts.formatTruncated(level.score),
                    taskCount = gameLevel + 1
                )
            }
            GameEventDto.Type.PASS_LEVEL -> {
                Analytics.logEvent("Pass level")
                SuccessPopupItem(
                    iconUri = missionUrl,
                    coinsReward = event.reward ?: level.reward,
                    coinsVisibility = event.showAd,
                    successText = WithdrawalTexts.formatRangeText(gameLevel + 1, levels.size),
                    secondBtnConfig = PopupSecondBtnConfig(
                        text = ResourceUtils.getString(R.string.game_verb_continue),
                        backgroundTintColor = ResourceUtils.getColor(R.color.gamePrimary),
                        iconResId = R.drawable.ic_popup_action_continue
                    )
                )
            }
            GameEventDto.Type.FAIL_LEVEL -> {
                Analytics.logEvent("Fail level")
                // The restart button appears only if the mission has a continue script and the
                // extra-chance ad has not been used yet.
                val shouldShowAction = hasContinueScript(mission) && !watchedAd
                val score = event.score!!
                // Progress is the truncated percentage of the level target, so a score of 45
                // against a target of 60 gives 75. A missing event score throws.
                val percent = (score / level.score * 100).toInt()
                ProgressPopupItem(
                    iconUri = missionUrl,
                    coinsReward = event.reward ?: level.reward,
                    coinsVisibility = event.showAd,
                    progressText = WithdrawalTexts.formatWithPercent(percent),
                    level = gameLevel + 1,
                    secondBtnConfig = when {
                        shouldShowAction -> PopupSecondBtnConfig(
                            text = ResourceUtils.getString(R.string.game_verb_restart),
                            backgroundTintColor = ResourceUtils.getColor(R.color.gameAmber),
                            iconResId = R.drawable.ic_popup_action_continue
                        )
                        else -> null
                    }
                )
            }
            GameEventDto.Type.FREQUENCY_REWARD -> {
                SuccessTextItem(
                    iconUri = missionUrl,
                    coinsReward = event.reward!!,
                    coinsVisibility = event.showAd,
                    successText = WithdrawalTexts.formatNumber(event.gameCount!!)
                )
            }
            GameEventDto.Type.DOUBLE_REWARD_COMPLETED -> {
                Analytics.logEvent("Pass level")
                SuccessPopupItem(
                    iconUri = missionUrl,
                    coinsReward = event.reward?.let { it + level.reward } ?: (level.reward * 2),
                    coinsVisibility = event.showAd,
                    successText = WithdrawalTexts.formatRangeText(gameLevel + 1, levels.size)
                )
            }
            GameEventDto.Type.MISSION_FINISHED -> {
                Analytics.logEvent("Mission Finished")
                FinishPopupItem(
                    iconUri = missionUrl,
                    coinsReward = event.reward ?: level.reward,
                    coinsVisibility = event.showAd,
                    finishText = WithdrawalTexts.formatRangeText(gameLevel + 1, levels.size),
                    secondBtnConfig = if (mission.hasLevels() && mission.extraLevelsEnabled != true) {
                        PopupSecondBtnConfig(
                            text = ResourceUtils.getString(R.string.game_verb_more_levels),
                            backgroundTintColor = ResourceUtils.getColor(R.color.gameInfo),
                            iconResId = R.drawable.ic_popup_action_more_levels
                        )
                    } else {
                        null
                    }
                )
            }
        }
    }

    /**
     * Applies an event's effects once its reward is granted. A resetting event reloads the page
     * and starts a new session; START_LEVEL shows the level it names. Afterwards the current event
     * is cleared.
     */
    private var eventRewardListener: (GameEventDto) -> Unit = {
        if (it.resetGameProcess) {
            evaluateStartScript()
            loadGameStartData()
        }
        if (it.type == GameEventDto.Type.START_LEVEL) {
            // Event level numbers are 1-based, while resolveLevel takes a 0-based index.
            val level = it.level?.let { number -> resolveLevel(number - 1) }
            if (level != null) {
                getGameActivity()?.showLevel(level)
            }
        }
        currentEvent = null
    }

    /**
     * Configures the web view once for the mission and loads a blank page. The game URL goes to
     * the client together with the blank start URL.
     */
    protected fun setupWebView() {
        val mission = mission ?: return
        // The client is set up once per view (onDestroyView releases it), so a restarted game
        // does not reload the page.
        if (webViewClient != null) {
            return
        }
        val gameUrl = getGameIndexUrl(mission)
        webViewClient = GameWebViewClient(
            startUrl = "about:blank",
            gameUrl = gameUrl,
            listener = createGameStateListener()
        )
        with(binding.webView.settings) {
            // Deletes all web storage at each set-up, so the page starts without earlier local
            // data.
            WebStorage.getInstance().deleteAllData()
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
        }
        binding.webView.webViewClient = webViewClient!!
        binding.webView.loadUrl("about:blank")
    }

    /**
     * True only while no popup is showing, the game has not started, the web view is visible and
     * the fragment is resumed.
     */
    fun canResumeGame(): Boolean =
        !gameDialogController.isShowing() && !gameStarted && binding.webView.isVisible && isResumed

    override fun onDestroyView() {
        // Dropping the client lets setupWebView configure the next view.
        webViewClient = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        gameDialogController.dismissPopup(false)
        if (!isBundledAssets()) {
            // For games that are not bundled, the activity is told to cancel this game.
            getGameActivity()?.cancelGame(gameId)
        }
        super.onDestroy()
    }

    /**
     * Mission in play. Without it, the script runners and setupWebView do nothing, and level
     * lookups without a game count throw.
     */
    protected var mission: GamesMissionDto? = null

    abstract val gameDialogController: PopupBuilder

    /**
     * Clicks on the page are off while loading. With ads, the session starts over the network
     * after the ad; errors go to CurrencyUtils.checkError with this method as the retry, and the
     * result keeps the loading state on. Without ads, a local session is started, and a null
     * result leaves the loading state unchanged.
     */
    protected fun loadGameStartData() {
        binding.webView.isClickable = false
        if (shouldShowAd()) {
            runWithAd {
                runRequest(
                    func = {
                        Network.startGameSessionById(gameId)
                    },
                    onResult = {
                        val isUnsuccessful = CurrencyUtils.checkError(it, requireContext(), ::loadGameStartData)
                        binding.setLoadingState(isUnsuccessful)

                        if (isUnsuccessful) return@runRequest

                        val game = it?.data
                        game?.let { onGameStarted(it) }
                    }
                )
            }
            return
        }
        // For bundled missions don't call ad.
        val game = startSession(gameId)
        if (game != null) {
            binding.setLoadingState(false)
            onGameStarted(game)
        }
    }

    /**
     * Bundled builds skip the ad only for games found among the local missions. Every other case
     * shows one.
     */
    protected fun shouldShowAd(): Boolean {
        return if (isBundledAssets()) {
            getMissions().none { it.id == gameId }
        } else {
            true
        }
    }

    /**
     * Works like loadGameStartData but for the end of a game: it marks the finish as pending first
     * and retries with the same score.
     */
    protected fun loadGameFinishData(score: Double) {
        binding.webView.isClickable = false
        finishPending = true
        if (shouldShowAd()) {
            runWithAd {
                runRequest(
                    func = {
                        Network.finishGameSession(gameId, score)
                    },
                    onResult = {
                        val isUnsuccessful = CurrencyUtils.checkError(it, requireContext()) { loadGameFinishData(score) }
                        binding.setLoadingState(isUnsuccessful)

                        if (isUnsuccessful) return@runRequest

                        val game = it?.data
                        game?.let { onGameFinished(it) }
                    }
                )
            }
            return
        }
        // For bundled missions don't call ad.
        val game = finishSession(gameId, score)
        if (game != null) {
            binding.setLoadingState(false)
            onGameFinished(game)
        }
    }

    /**
     * Created by setupWebView and cleared in onDestroyView.
     */
    private var webViewClient: GameWebViewClient? = null

    /**
     * The progress bar gets the failure flag and the web view gets its inverse, so the two always
     * receive opposite flags.
     */
    protected fun WebViewBinding.setLoadingState(isUnsuccessful: Boolean) {
        setVisibilityByFlags(progressBar, isUnsuccessful)
        setVisibilityByFlags(webView, !isUnsuccessful)
    }

    /**
     * Each call goes through the activity's back handling.
     */
    protected val onBackAction: () -> Unit = { requireActivity().onBackPressed() }
    /**
     * Used by the popup actions and the dismiss condition to request the rewarded ad.
     */
    protected val showAdOrRun: () -> Unit = { showRewardedAd() }
}
