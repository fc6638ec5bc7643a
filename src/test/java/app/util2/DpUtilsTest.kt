package app.util2

import com.healthapplines.scanner.ai.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The build's wiring: app code under Robolectric, with the resource apk that aapt made. */
@RunWith(RobolectricTestRunner::class)
class DpUtilsTest {
    @Test
    @Config(qualifiers = "xxhdpi")
    fun dpToPxUsesTheDisplayDensityOfTheResources() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("AI Scanner", context.getString(R.string.app_name))
        assertEquals(9, DpUtils.dpToPx(context, 3))
        assertEquals(-5, DpUtils.dpToPx(context, -2))
    }
}
