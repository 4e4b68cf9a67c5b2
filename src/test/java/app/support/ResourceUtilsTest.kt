package app.support

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sizes convert between dp and px by the screen's density, which need not be whole. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceUtilsTest {

    @Test
    @Config(qualifiers = "ldpi")
    fun aFractionalDensityConvertsWhole() {
        // ldpi is density 0.75: 40 dp are 30 px, and 30 px convert back to 40 dp.
        assertEquals(30, ResourceUtils.dpToPx(40))
        assertEquals(40, ResourceUtils.pxToDp(30))
    }
}
