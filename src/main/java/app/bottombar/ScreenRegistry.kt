package app.bottombar

import com.ixritec.common.gui.base.ActivityCallback
import com.ixritec.common.gui.base.Continuation

/**
 * The screen plugins registered for each kind of screen; a screen adds its list to its own.
 */
class ScreenRegistry private constructor() {

    // Plugins of the activities: onboarding, agreement, invite code, support.
    val loadConfigs = mutableListOf<ActivityCallback>()
    val decorators = mutableListOf<ActivityCallback>()
    val screens = mutableListOf<ActivityCallback>()
    val leftConfigs = mutableListOf<ActivityCallback>()

    // Plugins of the fragments: bonus code, history, support, chest, settings, referral.
    val promoConfigs = mutableListOf<Continuation>()
    val backgroundConfigs = mutableListOf<Continuation>()
    val items = mutableListOf<Continuation>()
    private val configs = mutableListOf<Continuation>()
    private val startConfigs = mutableListOf<Continuation>()
    private val inviteConfigs = mutableListOf<Continuation>()

    /**
     * Returned as read-only List, so callers can read these three lists but cannot add to them
     * through these getters.
     */
    fun getConfigs(): List<Continuation> = configs
    fun getStartConfigs(): List<Continuation> = startConfigs
    fun getInviteConfigs(): List<Continuation> = inviteConfigs

    // Plugins of the views that lists bind: payouts and history items.
    val hooks = mutableListOf<Continuation>()
    val decoratorHooks = mutableListOf<Continuation>()

    /** Ids of the menu items every screen shows. */
    fun defaultMenuItems(): List<Int> = emptyList()

    companion object {
        // The one shared registry; the private constructor allows no other instance.
        val instance = ScreenRegistry()
    }
}
