package app.result

import android.content.Intent
import com.obmeren.ms.MainActivity
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.VersionUpdateActivity
import com.obmeren.ms.withBackend
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Version update: the main screen asks the backend (checkVersion) when it comes up; a newer version shown in the
 * app (update_method 2) opens VersionUpdateActivity, and closing a forced one closes the main screen too; when the
 * backend's latest is the installed 1.59.0 nothing opens.
 */
@RunWith(RobolectricTestRunner::class)
class VersionUpdateCheckerTest {
    /** The stand-in backend answering from a copy of its data whose version.json has [version]'s fields. */
    private fun <T> withLatest(version: String, block: () -> T): T =
        withBackend("version.json" to { it.replace(Regex("\\}\\s*$"), ", $version}") }) { block() }

    private fun lastCheck() = MMKV.defaultMMKV().decodeLong("key_last_check_ver_time")

    @Test
    fun aNewerForcedVersionOpensTheUpdateScreenWhoseCloseClosesTheApp() = withLatest("\"update_method\": 2, \"force_update\": 1") {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        assertTrue(runUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null })
        assertEquals(VersionUpdateActivity::class.java.name, next!!.component!!.className)

        val update = Robolectric.buildActivity(VersionUpdateActivity::class.java, next).setup().get()
        assertEquals("V.1.60.0", update.binding.tvVersion.text.toString())
        update.binding.tvClose.performClick()
        assertTrue(update.isFinishing)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theInstalledVersionOpensNothing() = withLatest("\"client_version\": \"1.59.0\", \"inner_version\": 159, \"update_method\": 2") {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil { lastCheck() != 0L })
        runUntil(1_000) { false }
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
