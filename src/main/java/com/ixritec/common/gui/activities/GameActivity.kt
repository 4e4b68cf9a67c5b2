/*
 * Hosts the game screens in one activity: the main game fragment is added on first creation, and
 * later screens replace it through a back stack. Fragments call the public methods to switch
 * between the top toolbar and a bottom toolbar showing one of three layouts: level, progress or
 * finished. When the back stack empties, the orientation and top toolbar are restored. One loading
 * dialog instance is built in onCreate and shown or dismissed from coroutines on the lifecycle
 * scope. Back presses while a game can resume ask for confirmation first.
 */
package com.ixritec.common.gui.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.Network
import app.gametop.GameTopFragment
import app.gamepopup.GamePlayerFragment
import app.minigames.GamesSettings
import app.missions.GameMainFragment
import app.support.Analytics
import app.ui.binding.ActivityGameBinding
import loading.LoadingDialog
import app.ui.widgets.buildDialog
import app.ui.widgets.setAllGone
import app.ui.widgets.setAllVisible
import app.ui.widgets.setGone
import app.ui.widgets.setVisible
import app.withdrawal.text.WithdrawalTexts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseBindingActivity
import com.ixritec.common.network.models.games.GameLevelDto
import com.ixritec.common.network.models.games.GamesMissionDto

class GameActivity : BaseBindingActivity<ActivityGameBinding>() {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context.applicationContext, GameActivity::class.java).apply {
                // Starting an activity from the application context, which is not an activity,
                // requires FLAG_ACTIVITY_NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

    }

    override val bindingInflater: (LayoutInflater) -> ActivityGameBinding
        get() = {
            ActivityGameBinding.inflate(it)
        }

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbars(binding)
        createLoadingDialog()
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.screenContentLayout, GameMainFragment.newInstance(), "GAME")
                .commit()
        }
        // A count of zero means only the main fragment is left, so this undoes the portrait lock
        // from showGamePlayer and any bottom toolbar from applyToolbarLayout.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                setupToolbars(binding)
            }
        }
    }

    override fun onBackPressed() {
        if (isTopFragmentReady()) {
            buildDialog {
                setMessage(R.string.gamePlayerExitDialogMessage)
                // Calling super here skips the dialog branch and runs the default back handling.
                addPositiveButton(R.string.gamePlayerExitDialogButton) { super.onBackPressed() }
                addCancelButton { }
            }.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The last fragment in the list is treated as the top one; an empty list gives null, which
     * fails the type check and yields false.
     */
    private fun isTopFragmentReady(): Boolean = supportFragmentManager.fragments.lastOrNull().let {
        it is GamePlayerFragment && it.canResumeGame()
    }

    private fun setupToolbars(binding: ActivityGameBinding) {
        binding.bottomToolbar.setGone()
        binding.toolbar.setVisible()
        // Clearing the action bar first lets it be rebuilt from the top toolbar each time this
        // runs.
        setSupportActionBar(null)
        setSupportActionBar(binding.toolbar).also {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Example: with contentLayout passed, the footer, details and top toolbar are hidden and only
     * the bottom toolbar and content show. The action bar is cleared so it stays empty while the
     * bottom toolbar is up, and the thumbnail click goes through onBackPressed, so it also gets
     * the exit confirmation.
     */
    private fun applyToolbarLayout(binding: ActivityGameBinding, currentLayout: ConstraintLayout) {
        val layouts = listOf(
            binding.footerLayout,
            binding.contentLayout,
            binding.detailsLayout
        )
        (layouts - currentLayout + binding.toolbar).setAllGone()
        listOf(binding.bottomToolbar, currentLayout).setAllVisible()
        setSupportActionBar(null)
        binding.thumbnailImage.setOnClickListener(::onBackClick)
    }

    private fun onBackClick(view: View) {
        this.onBackPressed()
    }

    /**
     * Built once and kept in the field so that show and dismiss always act on the same instance.
     */
    private fun createLoadingDialog() {
        loadingDialog = LoadingDialog().apply {
            setFrames(
                listOf(
                    R.drawable.anim_icon_frame1,
                    R.drawable.anim_icon_frame2,
                )
            )
            setClickable(false)
            setScale(0.5f)
            setStartAngle(0)
            setRepeatCount(16)
            setInterval(200)
            setStrokeWidth(10)
            setProperty("rotationY")
            setDuration(600)
            setFromAngle(0f)
            setToAngle(180f)
            setFromAlpha(0f)
            setToAlpha(1f)
        }
    }

    /* PUBLIC METHODS */

    fun showLoadingDialog() {
        lifecycleScope.launch {
            loadingDialog?.apply {
                // The isAdded check keeps a second call from showing the same dialog instance
                // twice. showNow adds it at once, so a dismiss that follows straight away finds it.
                if (!isAdded) showNow(supportFragmentManager, "")
            }
        }
    }

    fun dismissLoadingDialog() {
        // Like show, this runs on the lifecycle scope, whose main dispatcher keeps calls in the
        // order they were made.
        lifecycleScope.launch { loadingDialog?.dismiss() }
    }

    fun openGameTop() {
        setupToolbars(binding)
        Analytics.logEvent("Open game top")
        replaceFragment(GameTopFragment.newInstance(), "GAME_TOP")
    }

    fun cancelGame(id: Int) {
        // Runs on the lifecycle scope, so the request is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch { Network.cancelGame(id) }
    }

    fun showLevel(level: GameLevelDto): Unit = with(binding) {
        bottomToolbar.setBackgroundResource(R.color.level_bg)
        applyToolbarLayout(binding, footerLayout)
        // The same integer sets both the limit message and the bar maximum, so the text and bar
        // agree.
        val maxScore = level.score.toInt()
        descriptionText.text = WithdrawalTexts.formatLimitMessage(maxScore)
        // Starts in step with the bar at zero; updateSecondaryProgress later updates both
        // together.
        subtitleText.text = "0"
        secondaryProgress.apply {
            progress = 0
            max = maxScore
        }
    }

    fun updateProgress(progress: Int): Unit = with(binding) {
        bottomToolbar.setBackgroundResource(R.color.level_bg)
        applyToolbarLayout(binding, contentLayout)
        // Example: progress 3 with a count of 10 fills the bar to 3 of 10, and formatRange(3, 10)
        // builds the status text.
        val totalLevels = GamesSettings.getSpecialReward()
        val maxProgress = GamesSettings.getGamesCountToSpecialReward()
        priceText.text = "$totalLevels"
        statusText.text = WithdrawalTexts.formatRange(progress, maxProgress)
        progressBar.apply {
            this.progress = progress
            max = maxProgress
        }
    }

    fun updateSecondaryProgress(progress: Int) = with(binding) {
        with(secondaryProgress) {
            // Clamps to the maximum: with max 100 and progress 130 the bar shows 100 while the
            // subtitle still reads 130.
            when {
                max <= progress -> this.progress = max
                max > progress -> this.progress = progress
            }
        }
        subtitleText.text = progress.toString()
    }

    fun showFinishedState() = with(binding) {
        bottomToolbar.setBackgroundResource(R.color.game_finished_state_bg)
        applyToolbarLayout(binding, detailsLayout)
    }

    fun showGamePlayer(game: GamesMissionDto) {
        // The portrait lock lasts until the back stack empties, when the listener in onCreate
        // releases it.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        replaceFragment(GamePlayerFragment.newInstance(game.id), "GAME_PLAYER")
    }

    /**
     * Each replacement goes on the back stack, so back returns to the previous screen and the
     * listener can see when all have been popped.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.screenContentLayout, fragment)
            .addToBackStack(tag)
            .commit()
    }
}
