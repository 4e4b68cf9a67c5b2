/*
 * Shows a game tournament leaderboard: it loads the top data from the network, shows progress
 * until the data arrives, then fills in the reward total, time left, jackpot, leaderboard rows and
 * a header panel for the current user. onViewCreated puts the adapter in PROGRESS and calls
 * loadGamesTop, whose result goes to deliverResponse. deliverResponse stops the refresh spinner,
 * checks for an error, switches the loading views and stores the response. Storing the response
 * binds it through the property setter. The instance is retained, so the adapter and the last
 * response outlive a rebuilt view and can fill it again at once.
 */
package app.gametop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.Network
import app.minigames.BaseGameFragment
import app.minigames.GamesSettings
import app.minigames.formatDuration
import app.minigames.loadGameImage
import app.api.ApiResult
import app.api.data
import app.currency.CurrencyUtils
import app.support.ResourceUtils
import app.ui.binding.ImageTextBinding
import app.ui.binding.ListScreenBinding
import app.ui.widgets.applyVisibilityToAll
import app.ui.widgets.setVisibilityByFlags
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.base.LoadingListAdapter.AdapterState
import com.ixritec.common.network.models.games.GameLeaderboardCurrentUserDto
import com.ixritec.common.network.models.games.GameLeaderboardItemDto
import com.ixritec.common.network.models.games.GamesTopResponse

class GameTopFragment : BaseGameFragment<ListScreenBinding>(R.layout.list_screen) {

    companion object {

        fun newInstance(): GameTopFragment {
            return GameTopFragment()
        }

        // Reserves space at the end of the list for the bottom user toolbar.
        private fun GameTopFragment.updateBottomUserItem(binding: ImageTextBinding) {
            val heightEmptyItem = binding.contentPanel.height
            adapter.setFooterItem(GamesTopRVEmptyItem(heightEmptyItem))
            adapter.refreshItem(adapter.footerPosition())
        }
    }

    /**
     * When loading ends while the adapter is still in PROGRESS, the stored response is bound again
     * so the list leaves the progress state. The progress text is visible only while loading, and
     * every listed view only when not loading.
     */
    private fun ListScreenBinding.updateLoadingState(isLoading: Boolean) {
        if (isLoading.not() && adapter.currentState() == AdapterState.PROGRESS) {
            response?.let { bindTopResponse(this, it) }
        }
        setVisibilityByFlags(progressTv, isLoading)
        listOf(
            imageBlossom,
            buttonWallet,
            textPark,
            emptyParkLayout,
            textRain,
            textTray,
            listForest,
            imageBlade,
            imageBorder,
            imageClap,
            imageDealer,
            imageButton,
            imageBalcony,
            imageBubble
        ).applyVisibilityToAll(isVisible = isLoading.not())
    }

    /**
     * Lives in the fragment rather than the view, so it survives view recreation together with the
     * retained instance.
     */
    private val adapter = GameTopAdapter()

    // Setting a new response binds it to the screen right away.
    private var response: GamesTopResponse? = null
        set(value) {
            field = value
            value?.let { bindTopResponse(binding, it) }
        }

    private fun loadGamesTop() {
        // Progress is shown only while no response is stored, so a pull-to-refresh keeps the old
        // content visible.
        binding.updateLoadingState(response == null)
        runWhenReady {
            requestData({ Network.getGamesTop() }, { deliverResponse(it) })
        }
    }

    private fun bindTopResponse(binding: ListScreenBinding, data: GamesTopResponse) {
        binding.run {
            textHabbo.text = data.totalReward.toInt().toString()
            imageBlossom.loadGameImage(data.user.iconUrl)
            textPark.text = formatDuration(data.timeToEndMs, true)
            textBucket.text = CurrencyUtils.formatCount(data.jackpot.toInt())
            // With an empty leaderboard, rewards [100, 50] become rows for place 1 with reward 100
            // and place 2 with reward 50, each with no user and no rating.
            val items = data.leaderboard.data.ifEmpty {
                data.rewards.mapIndexed { index, prize ->
                    GameLeaderboardItemDto(user = null, place = index + 1, rating = null, reward = prize)
                }
            }

            // The whole list comes in one response, so load-more is off and the rows are replaced
            // rather than appended.
            with(adapter) {
                setLoadMoreEnabled(false)
                clearItems()
                changeState(AdapterState.ITEMS)
                addItems(items.map(::GamesTopRVTopItem))
                refreshState(false)
            }
            bindBottomUser(binding.header, data.leaderboard.userData)
        }
    }

    private fun bindBottomUser(binding: ImageTextBinding, item: GameLeaderboardCurrentUserDto?) {
        // The panel is hidden when there is no current-user entry, and the early return then skips
        // the footer space and the text.
        setVisibilityByFlags(binding.contentPanel, item != null)
        item ?: return

        // Posted so the panel has been laid out first, because before layout its height is still
        // 0.
        binding.contentPanel.post { updateBottomUserItem(binding) }

        val minPoints = GamesSettings.getTournamentMinPoints()
        binding.apply {
            iconImage.loadGameImage(item.user.iconUrl)
            CurrencyUtils.setStyledTextWithColors(
                titleText,
                WithdrawalTexts.formatUpperLabel(
                    item.rating.toInt(),
                    minPoints
                ),
                ResourceUtils.getColor(R.color.secondary)
            )
        }
    }

    /**
     * The spinner is stopped on every result. On error the loading views stay up, and checkError
     * receives loadGamesTop as its callback.
     */
    private fun deliverResponse(result: ApiResult<GamesTopResponse>?) {
        binding.refreshLayout.isRefreshing = false
        val hasError = CurrencyUtils.checkError(result, requireContext(), ::loadGamesTop)
        binding.updateLoadingState(hasError)
        if (hasError) return

        response = result?.data
    }

    override fun ListScreenBinding.onViewCreated(view: View, savedState: Bundle?) {
        refreshLayout.setOnRefreshListener(::loadGamesTop)
        // updateLoadingState checks for this PROGRESS state to decide whether to rebind.
        adapter.changeState(AdapterState.PROGRESS)
        adapter.refreshState(withAnimate = true)

        listForest.run {
            adapter = this@GameTopFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // On a recreated view the retained response fills the header at once. On first creation it
        // is null, so the panel starts hidden.
        bindBottomUser(binding = header, response?.leaderboard?.userData)

        loadGamesTop()
    }

    override fun onDestroyView() {
        // The retained adapter lets go of the list of the view that goes.
        binding.listForest.adapter = null
        super.onDestroyView()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ListScreenBinding
        get() = { inflater, parent, attach -> ListScreenBinding.inflate(inflater, parent, attach) }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Keeps this instance, and with it the adapter and the response, across configuration
        // changes.
        retainInstance = true
    }
}
