/*
 * Runs a game session inside a web view and keeps the on-screen progress in line with the server's
 * session responses. Score reports are checked against the target of the current level or extra
 * level, and reaching it asks for the session finish. The start and finish responses both go
 * through the same steps: clear the old events, set the mission's completed level, sort the events
 * by type and set the ad preference. They then mark which events reset progress and call
 * startGame. The class reads and writes mission, events, gameStarted and watchedAd, which it
 * shares with its base class.
 */
package app.gamepopup

import android.os.Bundle
import android.view.View
import app.ui.binding.WebViewBinding
import com.ixritec.common.network.models.games.GameEventDto
import com.ixritec.common.network.models.games.GameSessionFinishResponse
import com.ixritec.common.network.models.games.GameSessionStartResponse
import prefs.PrefKeys

class GamePlayerFragment : GameBasePlayerFragment(), GameStateListener {

    companion object {
        fun newInstance(gameId: Int) = GamePlayerFragment().apply {
            this.gameId = gameId
        }
    }

    override var gameId: Int = -1
    override val gameDialogController = PopupBuilder()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // -1 stands for no saved id. The saved id is restored before super runs, so the base
            // class sees it after the fragment is recreated.
            savedInstanceState.getInt("GAME_ID_KEY", -1).takeIf { it != -1 }?.let { gameId = it }
        }

        super.onActivityCreated(savedInstanceState)

        // The web view stays non-clickable until onGameStarted or onGameFinished turns it back on.
        binding.webView.isClickable = false
        loadGameStartData()
    }

    override fun createGameStateListener(): GameStateListener {
        return this
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("GAME_ID_KEY", gameId)
    }

    override fun onGameScoreChanges(score: Int) {
        launchCoroutine {
            val mission = this.mission
            val levels = mission?.config?.levels ?: emptyList()
            val extraLevels = mission?.config?.extraLevels ?: emptyList()
            val completedLevel = mission?.completedLevel!!

            // Levels past the regular list continue in the extra levels
            val isExtraLevel = completedLevel >= levels.size && extraLevels.isNotEmpty()

            val currentLevel = if (isExtraLevel) {
                extraLevels.getOrElse(completedLevel - levels.size) { extraLevels.last() }
            } else {
                levels.getOrElse(completedLevel) { levels.last() }
            }

            // The level score is cut to an Int by toInt before the comparison, so any fraction is
            // dropped.
            if (score >= currentLevel.score.toInt()) {
                onGameEnds(score)
                getGameActivity()?.showFinishedState()
            } else {
                getGameActivity()?.updateSecondaryProgress(score)
            }

        }
    }

    override fun onGameEnds(score: Int) {
        // Returns early when the game can't resume or a finish is already pending, so repeated
        // score reports don't start a second finish load.
        if (!canResumeGame()) return

        if (finishPending) return

        launchCoroutine {
            loadGameFinishData(score.toDouble())
        }
    }

    override fun WebViewBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        setLoadingState(true)
    }

    override fun onGameStarted(gameSessionStartResponse: GameSessionStartResponse) {
        events.clear()
        watchedAd = false
        mission = gameSessionStartResponse.mission

        binding.webView.post { setupWebView() }
        // Level 1 gives completedLevel 0, which indexes the first entry of levels in
        // onGameScoreChanges.
        gameSessionStartResponse.mission.completedLevel = gameSessionStartResponse.level - 1

        gameSessionStartResponse.events = gameSessionStartResponse.events.sortedWith(StartEventComparator())
        getGameActivity()?.updateProgress(gameSessionStartResponse.gamesCount)

        gameStarted = gameSessionStartResponse.events.any { it.type == GameEventDto.Type.MISSION_FINISHED }
        val hasAd = gameSessionStartResponse.events.any { it.showAd }
        // Stored as true only when no event asks to show an ad.
        PrefKeys.isUserWatchedGameAd.setBoolean(!hasAd)

        events = gameSessionStartResponse.events.map {
            // && binds tighter than ||, so every FAIL_LEVEL event resets progress, and PASS_LEVEL
            // resets it only when no MISSION_FINISHED event is present.
            val shouldResetProcess = it.type == GameEventDto.Type.FAIL_LEVEL || it.type == GameEventDto.Type.PASS_LEVEL && !gameStarted
            it.apply { it.resetGameProcess = shouldResetProcess }
        }.toMutableList()

        startGame(gameSessionStartResponse.mission, restart = true)
        binding.webView.isClickable = true
    }

    override fun onGameFinished(gameSessionFinishResponse: GameSessionFinishResponse) {
        events.clear()
        gameSessionFinishResponse.mission.completedLevel = gameSessionFinishResponse.level - 1

        gameSessionFinishResponse.events = gameSessionFinishResponse.events.sortedWith(FinishEventComparator())
        gameStarted = gameSessionFinishResponse.events.any { it.type == GameEventDto.Type.MISSION_FINISHED }
        val hasAd = gameSessionFinishResponse.events.any { it.showAd }
        PrefKeys.isUserWatchedGameAd.setBoolean(!hasAd)

        events = gameSessionFinishResponse.events.map {
            val shouldResetProcess = it.type == GameEventDto.Type.FAIL_LEVEL || it.type == GameEventDto.Type.PASS_LEVEL && !gameStarted
            it.apply {
                this.resetGameProcess = shouldResetProcess
                // Only PASS_LEVEL events carry the session's double reward token; every other
                // event has it cleared to null.
                this.doubleRewardToken = if (it.type == GameEventDto.Type.PASS_LEVEL) {
                    gameSessionFinishResponse.doubleRewardToken
                } else {
                    null
                }
            }
        }.toMutableList()

        startGame(gameSessionFinishResponse.mission, restart = false)
        binding.webView.isClickable = true
    }

    /**
     * Orders events by the declaration order of their type. sortedWith is stable, so events of the
     * same type keep their order.
     */
    class StartEventComparator : Comparator<GameEventDto> {
        override fun compare(a: GameEventDto, b: GameEventDto): Int {
            return a.type.ordinal.compareTo(b.type.ordinal)
        }
    }

    class FinishEventComparator : Comparator<GameEventDto> {
        override fun compare(a: GameEventDto, b: GameEventDto): Int {
            return a.type.ordinal.compareTo(b.type.ordinal)
        }
    }

}
