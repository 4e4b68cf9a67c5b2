package app.bottombar

import com.ixritec.common.gui.base.ActivityCallback

/**
 * The screen plugins registered for each kind of screen; a screen adds its list to its own.
 */
class ScreenRegistry private constructor() {

    val loadConfigs = mutableListOf<ActivityCallback>()

    /** Ids of the menu items every screen shows. */
    fun defaultMenuItems(): List<Int> = emptyList()

    companion object {
        val instance = ScreenRegistry()
    }
}
