/*
 * Checks that AppUtil.processUserResponse gives null for a failed network result that carries no
 * body.
 */
package util

import android.app.Application
import app.profile.NetworkResult
import com.ixritec.common.network.models.main.MainUserResponse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile that the server answers is applied only when it came. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUtilTest {

    @Test
    fun aFailedProfileResultWithNoBodyGivesNoProfile() {
        // Every argument but the false flag is null, so the call has no profile to give.
        assertNull(AppUtil.processUserResponse(NetworkResult<MainUserResponse>(null, false, null, null), null))
    }
}
