package app.menu

import android.app.Application
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ixritec.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.themedApplication

/** The menus' views: a closeable header's title, a menu row inside a card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuViewsTest {

    /**
     * The styled attributes read below are resolved against this theme.
     */
    private val context = themedApplication()

    @Test
    fun aCloseableHeaderCentersItsTitle() {
        val header = createHeader(context, Gravity.CENTER, canBeClosed = true) as FrameLayout
        assertEquals(Gravity.CENTER, (header.getChildAt(0) as TextView).gravity)
    }

    @Test
    fun aRowPutInACardKeepsOneCardWhenItsLayoutChanges() {
        val array = context.theme.obtainStyledAttributes(R.style.MenuItem_Chest, R.styleable.MenuItem)
        val item = MenuItemView(context, array).also { array.recycle() }
        item.style = item.style.copy(isInsideCard = true)
        // The second change rebuilds the layout while the row already sits in a card; it must not
        // wrap it in another.
        item.style = item.style.copy(iconPosition = MenuItemView.MenuItemStyle.ICON_POSITION_END)

        assertEquals(1, item.childCount)
        val card = item.getChildAt(0) as CardView
        assertEquals(1, card.childCount)
        // One card, holding a single group with the row's four views.
        assertEquals(4, (card.getChildAt(0) as ViewGroup).childCount)
    }
}
