/*
 * Builds the mini-games screen: a header with the user's points, the tournament's time left and
 * jackpot, and a list of missions not yet finished. onViewCreated wires the listeners, puts the
 * adapter into its loading state and calls loadSettings. The request result goes through
 * handleResult, which toggles visibility by whether an error was handled and then passes the
 * response to setup. setup stores the response in the settings field and in GamesSettings, and
 * setupResult fills the views and the list. Tapping a mission runs startGame, which opens the game
 * or first downloads it. The two dialogs share the game_tip layout.
 */
package app.missions

import app.api.Network
import app.config.AppConfigStore
import app.currency.CurrencyUtils
import app.minigames.BaseGameFragment
import app.minigames.GamesSettings
import app.minigames.formatDuration
import app.minigames.getMissions
import app.minigames.hasResetScript
import app.minigames.isBundledAssets
import app.minigames.isGameAvailable
import app.minigames.loadGame
import app.minigames.loadGameImage
import app.api.ApiResult
import app.support.Analytics
import app.support.ResourceUtils
import app.ui.binding.FeedContentBinding
import app.ui.widgets.applyVisibilityToAll
import app.ui.widgets.buildDialog
import app.ui.widgets.setVisibilityByFlags
import app.ui.widgets.setDismissOnClick
import app.ui.widgets.setGone
import app.ui.widgets.showToast
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.base.LoadingListAdapter.AdapterState
import com.ixritec.common.network.models.games.GamesMissionDto
import com.ixritec.common.network.models.games.GamesSettingsResponse
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

class GameMainFragment : BaseGameFragment<FeedContentBinding>(R.layout.feed_content) {
    private lateinit var adapter: GameMissionAdapter
    /**
     * Last response body received. It is null until the first load, and loadSettings uses that
     * null to decide whether to show the loading bar.
     */
    private var settings: GamesSettingsResponse? = null

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FeedContentBinding = FeedContentBinding::inflate

    companion object {
        fun newInstance() = GameMainFragment()
    }

    override fun FeedContentBinding.onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        contentLayout.setOnClickListener { showGameTop() }
        refreshLayout.setOnRefreshListener { loadSettings() }

        val colorPrimary = ResourceUtils.getColor(R.color.primary)
        val colorAccentDark = ResourceUtils.getColor(R.color.accentDark)
        actionsLayout.setOnClickListener { onPointsClicked(colorPrimary, colorAccentDark) }
        summaryText.setOnClickListener { onGameTipClicked(colorPrimary, colorAccentDark) }

        statusText.text = WithdrawalTexts.currencyLabel
        CurrencyUtils.setStyledTextWithColors(
            summaryText,
            String.format(
                "**%s**", WithdrawalTexts.countdownText
            ),
            colorAccentDark
        )

        adapter = GameMissionAdapter { startGame(it) }
        // The adapter starts in PROGRESS with a footer. adapterUpdate checks for PROGRESS to
        // decide whether to redraw from the cached settings, and setupResult later replaces it
        // with items.
        adapter.updateState(AdapterState.PROGRESS)
        adapter.setShowFooter(true)
        feedList.adapter = adapter
        feedList.layoutManager = LinearLayoutManager(requireContext())

        loadSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and so the settings field, across configuration changes. A
        // recreated view can then be filled from the cached response.
        retainInstance = true
    }

    private fun setupResult(binding: FeedContentBinding, settings: GamesSettingsResponse) {
        // totalReward is truncated by toInt before display and comparison.
        val newPoints = settings.totalReward.toInt()
        // Confetti only when an already shown points value changes
        if (binding.labelText.text.isNotEmpty() && binding.labelText.text != newPoints.toString()) {
            // Bursts at most 20 particles over 100 ms from the emblem's top-left corner. For
            // example, a label showing "120" that receives 150 fires the burst. The first load,
            // with an empty label, does not.
            binding.confettiView.start(
                Party(
                    spread = 360,
                    speed = 20f,
                    damping = 0.95f,
                    size = listOf(Size(30)),
                    shapes = listOf(
                        Shape.DrawableShape(ResourceUtils.getDrawable(R.drawable.ic_confetti_6dp)!!, false)
                    ),
                    timeToLive = 350L,
                    rotation = Rotation.disabled(),
                    emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(20),
                    position = Position.Absolute(
                        x = binding.emblemImage.left.toFloat(),
                        y = binding.emblemImage.top.toFloat()
                    )
                )
            )
        }

        binding.labelText.text = newPoints.toString()
        binding.iconImage.loadGameImage(settings.user.iconUrl)
        binding.footerText.text =
            formatDuration(settings.tournament.timeToEndMs)
        binding.messageText.text =
            CurrencyUtils.formatCount(settings.tournament.jackpot.toInt())
        binding.titleText.text =
            WithdrawalTexts.formatWithPercent(settings.tournamentMinPoints.toInt())

        // Keeps a mission while its completed count is below all its levels. With 3 levels and 2
        // extra levels, a mission at 4 stays and one at 5 is dropped. A null completedLevel counts
        // as 0.
        val missions = settings.missions
            .filter {
                (it.completedLevel ?: 0) < it.config.levels.size + (it.config.extraLevels?.size ?: 0)
            }
            .filter { hasResetScript(it) }
            .toMutableList()
        // In bundled-asset builds the getMissions() list is appended without the filters above.
        if (isBundledAssets()) missions.addAll(getMissions())

        // Clears the list before adding, so each response replaces it instead of appending.
        adapter.clearItems()
        adapter.updateState(AdapterState.ITEMS)
        adapter.addItems(missions)
        adapter.setShowFooter(false)
    }

    /**
     * If the game is not yet available, it is downloaded under a loading dialog. The callback then
     * calls startGame again, so the availability check runs once more before opening.
     */
    private fun startGame(mission: GamesMissionDto) {
        Analytics.logEvent("Start mini game")
        if (isGameAvailable(mission)) {
            openGame(mission)
        } else if (AppConfigStore.isDebug && isBundledAssets()) {
            showToast("There is no game with id = ${mission.id} in android assets!")
        } else {
            getGameActivity()?.showLoadingDialog()
            loadGame(mission) { isAvailable ->
                getGameActivity()?.dismissLoadingDialog()
                if (isAvailable) {
                    startGame(mission)
                } else {
                    showToast(R.string.data_error)
                }
            }
        }
    }

    private fun loadSettings() {
        // Only the first load, with no cached settings, hides the content behind the loading bar.
        // A pull-to-refresh keeps the cached content visible while the request runs.
        adapterUpdate(handled = settings == null)
        // The request is issued through runWhenReady and launchRequest, and its result goes to
        // handleResult.
        runWhenReady {
            launchRequest(
                { Network.getGamesSettings() },
                { handleResult(it) }
            )
        }
    }

    private fun handleResult(result: ApiResult<GamesSettingsResponse>?) {
        // Stops the pull-to-refresh spinner whatever the outcome.
        binding.refreshLayout.isRefreshing = false

        // A true result is treated as an error already handled. The loading state stays and setup
        // is skipped. The retry callback runs loadSettings again.
        val handled = CurrencyUtils.checkError(result, requireContext(),
            tryAgainFunc = { loadSettings() }
        )
        adapterUpdate(handled)
        if (handled) return

        setup(result)
    }

    /**
     * When nothing was handled and the list still shows its loading state, the cached settings are
     * drawn first. The loading bar's visibility follows handled, and the six content views get the
     * opposite.
     */
    private fun adapterUpdate(handled: Boolean) = binding.run {
        if (!handled && adapter.state == AdapterState.PROGRESS) {
            settings?.also { setupResult(this, it) }
        }

        setVisibilityByFlags(loadingBar, handled)
        listOf(
            iconImage, actionsLayout, contentLayout, headerText, statusText, feedList
        ).applyVisibilityToAll(!handled)
    }

    private fun setup(result: ApiResult<GamesSettingsResponse>?) {
        // A null body also overwrites the cached settings and GamesSettings with null. The views
        // are only refreshed for a non-null body.
        result?.body().also {
            settings = it
            GamesSettings.setSettings(it)
            if (it != null) setupResult(binding, it)
        }
    }

    /**
     * Shows the game_thanks strings as a numbered list joined by blank lines, for example
     * "**1.**\tfirst item", with the star image hidden.
     */
    private fun onPointsClicked(primaryColor: Int, accentColor: Int) {
        buildDialog {
            setCustomView(
                LayoutInflater.from(requireContext()).inflate(R.layout.game_tip, null, false))
            setOnShowListener { dialog ->
                val title = String.format("**%s**", ResourceUtils.getString(R.string.game_thanks_title))
                val content = ResourceUtils.getStringArray(R.array.game_thanks)
                    .withIndex().joinToString(separator = "\n\n") {
                        "**${it.index.inc()}.**\t${it.value}"
                    }
                CurrencyUtils.setStyledTextWithColors(dialog.findViewById(R.id.game_main_tip_title_tv), title, primaryColor)
                CurrencyUtils.setStyledTextWithColors(dialog.findViewById(R.id.game_main_tip_text_tv), content, accentColor)
                dialog.findViewById<View>(R.id.starImage).setGone()
                dialog.findViewById<View>(R.id.game_main_tip_ok_btn).setDismissOnClick(dialog)
                dialog.findViewById<View>(R.id.game_main_tip_close_iv).setDismissOnClick(dialog)
            }
        }.show()
    }

    private fun onGameTipClicked(primaryColor: Int, accentColor: Int) {
        Analytics.logEvent("Open game tip")
        buildDialog {
            setCustomView(
                LayoutInflater.from(requireContext()).inflate(R.layout.game_tip, null, false))
            setOnShowListener { dialog ->
                val args = ResourceUtils.getStringArray(R.array.game_tip_args).toMutableList()
                    .apply { add(CurrencyUtils.getCurrencyPlural()) }
                val content = ResourceUtils.getStringArray(R.array.game_tip_content)
                    .withIndex().joinToString(separator = "\n\n") { value ->
                        "**${value.index.inc()}.**\t${String.format(value.value, args[value.index])}"
                    }
                // The dialog title reuses the countdown text that is also shown in summaryText.
                CurrencyUtils.setStyledTextWithColors(
                    dialog.findViewById(R.id.game_main_tip_title_tv),
                    String.format("**%s**", WithdrawalTexts.countdownText),
                    primaryColor
                )
                CurrencyUtils.setStyledTextWithColors(dialog.findViewById(R.id.game_main_tip_text_tv), content, accentColor)
                dialog.findViewById<View>(R.id.game_main_tip_ok_btn).setDismissOnClick(dialog)
                dialog.findViewById<View>(R.id.game_main_tip_close_iv).setDismissOnClick(dialog)
            }
        }.show()
    }
}
