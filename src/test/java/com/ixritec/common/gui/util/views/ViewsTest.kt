/*
 * Builds two of the app's own views straight from a context, with no activity, and checks what
 * they lay out: the image slots of the cashback progress bar and the size of an avatar in the top
 * list.
 */
package com.ixritec.common.gui.util.views

import android.view.ContextThemeWrapper
import android.widget.ImageView
import androidx.core.view.children
import com.ixritec.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WithBackend
import testing.installProviders

/** The app's own views, built outside a screen. */
@RunWith(RobolectricTestRunner::class)
class ViewsTest : WithBackend() {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theCashbackBarSelectsTheSlotsFromItsMinimum() {
        val bar = CashbackProgressbar(app, null)
        // The test expects the range 5 to 10 to give five slots, and progress 7 to select two of
        // them, counted from the minimum and not from zero.
        bar.setRange(5, 10, null)
        bar.setProgress(7)
        // createdFromResId tells which drawable resource each slot's ImageView was set from.
        val selected = bar.children.count { shadowOf((it as ImageView).drawable).createdFromResId == R.drawable.cashback_selected }
        assertEquals(5 to 2, bar.childCount to selected)
    }

    @Test
    fun theTopsAvatarsKeepTheirSizeOutsideAnActivity() {
        installProviders()
        // Wrapping the application in its own theme lets the view inflate themed attributes
        // without an activity.
        val top = CybersportTop(ContextThemeWrapper(app, app.applicationInfo.theme), null)
        val avatar = top.findViewById<ImageView>(R.id.new_iv_top_item_avatar)
        // The avatar must be one sixth of the display width; on a display 1080 pixels wide, for
        // example, that is 180.
        assertEquals(app.resources.displayMetrics.widthPixels / 6, avatar.layoutParams.width)
    }
}
