package app.ui.binding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bindings inflate their layouts and hand out the views; a missing view is named. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainContentBindingTest {
    private val context = RuntimeEnvironment.getApplication().also { it.setTheme(androidx.appcompat.R.style.Theme_AppCompat) }
    private val inflater = LayoutInflater.from(context)

    @Test
    fun layoutsInflateAndBind() {
        val parent = FrameLayout(context)
        val main = MainContentBinding.inflate(inflater, parent, true)
        assertSame(main.root, parent.getChildAt(0))
        assertSame(main.recyclerView.parent, main.refreshLayout)
        assertEquals("Retry", main.retryButton.text.toString())

        val row = LinearLayout(context)
        val status = ListItemStatusBinding.inflate(inflater, row)
        assertSame(row, status.titleText.parent)
        assertEquals(4, row.childCount)

        assertTrue(FrameBinding.inflate(inflater).container is FrameLayout)
    }

    @Test
    fun aLayoutWithoutTheViewsIsRejected() {
        val e = assertThrows(NullPointerException::class.java) { MainContentBinding.bind(FrameLayout(context)) }
        assertTrue(e.message!!.endsWith("id/content_layout"))
    }
}
