/*
 * Shows each game mission as a list row with its icon, name, earned-versus-total reward text,
 * remaining-levels text and a progress bar. The adapter hands each item to a view holder by
 * assigning its mission property, whose setter fills every view at once. A row tap opens the game
 * through the supplied callback. Whether extra levels are enabled decides which levels count
 * toward the earned sum and the total, which colors the row uses and how the progress bar is
 * scaled.
 */
package app.missions

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixritec.common.gui.base.LoadingListAdapter
import com.ixritec.common.network.models.games.GameLevelDto
import com.ixritec.common.network.models.games.GamesMissionDto
import app.minigames.loadGameImage
import app.support.ResourceUtils
import app.withdrawal.text.WithdrawalTexts

class GameMissionAdapter(
    private val navigateToGame: (GamesMissionDto) -> Unit
) : LoadingListAdapter<GamesMissionDto, GameMissionAdapter.GameMissionViewHolder>() {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) =
        GameMissionViewHolder(View.inflate(parent.context, R.layout.game_main_item, null))

    /**
     * Every row uses the same single view type.
     */
    override fun getItemType(position: Int) = 0

    override fun bindItem(holder: GameMissionViewHolder, position: Int) {
        holder.mission = getItem(position)

        // The listener reads holder.mission at tap time, not at bind time, so a recycled row opens
        // the mission it currently shows.
        holder.itemView.setOnClickListener { navigateToGame(holder.mission!!) }
    }

    class GameMissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.game_main_item_icon_iv)
        private val titleView: TextView = itemView.findViewById(R.id.game_main_item_title_tv)
        private val progressView: TextView = itemView.findViewById(R.id.game_main_item_progress_tv)
        private val challengeTextView: TextView = itemView.findViewById(R.id.game_main_item_pb_text_tv)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.game_main_item_pb)

        var mission: GamesMissionDto? = null
            set(value) {
                field = value
                // Assigning null leaves the views showing whatever they showed before.
                value?.run(::bindMission)
            }

        private fun bindMission(data: GamesMissionDto) {
            val iconURL = "https://api.app-backend.example/" + data.icon
            titleView.text = data.name
            iconView.loadGameImage(iconURL)

            // Throws if completedLevel is null; the count spans initial and extra levels together,
            // which is why the extra count below subtracts the initial list size.
            val completedInitLevels = data.completedLevel!!
            val initLevels = data.config.levels
            val extraLevels = data.config.extraLevels.orEmpty()

            val extraLevelsAvailable = data.extraLevelsEnabled == true
            val initLevelsCompleted = completedInitLevels >= initLevels.size
            // Once every initial level is done and extras are on, the surplus counts as extra
            // levels: with 5 initial levels and 7 completed, 5 initial and 2 extra levels count.
            val initLevelsShouldCount =
                if (extraLevelsAvailable && initLevelsCompleted) initLevels.size else completedInitLevels

            val extraLevelsShouldCount =
                if (extraLevelsAvailable && initLevelsCompleted) completedInitLevels - initLevels.size else 0

            // The total includes extra levels whenever they are enabled, however many of them are
            // completed.
            val levelCountSum =
                if (extraLevelsAvailable) sumLevelPoints(initLevels) + sumLevelPoints(extraLevels) else sumLevelPoints(
                    initLevels
                )

            // Levels listed as doubled (1-based numbers) give twice their reward
            var balanceSum = 0.0
            // Example: three completed levels with reward 10 each and doubleRewardLevels [2] give
            // 10 + 20 + 10 = 40; take also caps the count at the list size.
            initLevels.take(initLevelsShouldCount).forEachIndexed { index, level ->
                val levelIsDoubled = data.doubleRewardLevels?.contains(index + 1) == true
                balanceSum += level.reward * (if (levelIsDoubled) 2 else 1)
            }

            if (extraLevelsAvailable && initLevelsCompleted) {
                extraLevels.take(extraLevelsShouldCount).forEachIndexed { index, level ->
                    val absoluteLevelNumber = initLevels.size + index + 1
                    val levelIsDoubled =
                        data.doubleRewardLevels?.contains(absoluteLevelNumber) == true
                    balanceSum += level.reward * (if (levelIsDoubled) 2 else 1)
                }
            }

            // Enabled extras switch the row to the white background and white progress drawable;
            // otherwise both are gray.
            val resId =
                if (extraLevelsAvailable) R.drawable.mission_white else R.drawable.mission_gray
            itemView.setBackgroundResource(resId)
            // The earned sum is truncated toward zero, so 40.5 shows as 40.
            progressView.text = "${balanceSum.toInt()}/$levelCountSum"
            challengeTextView.text =
                WithdrawalTexts.buildRemainingText(
                    data.completedLevel,
                    initLevels.size,
                    extraLevels.size,
                    extraLevelsAvailable
                )

            val drawable =
                ResourceUtils.getDrawable(if (extraLevelsAvailable) R.drawable.whitepathogen_progress else R.drawable.grey_progress)
            progressBar.progressDrawable = drawable
            progressBar.indeterminateDrawable = drawable
            // With extras on, each extra level spans 10 steps plus one step: 3 extra levels give a
            // max of 31, and 7 completed over 5 initial levels give a progress of 21.
            progressBar.max = if (extraLevelsAvailable) extraLevels.size * 10 + 1 else initLevels.size
            progressBar.progress =
                if (extraLevelsAvailable) (completedInitLevels - initLevels.size) * 10 + 1 else completedInitLevels
        }

        /**
         * Adds every reward doubled, then truncates the total, so rewards of 10 and 15.5 give 51.
         */
        private fun sumLevelPoints(levels: List<GameLevelDto>) =
            levels.sumOf { it.reward * 2 }.toInt()
    }
}
