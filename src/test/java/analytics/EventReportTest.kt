package analytics

import app.upload.EventUploader
import com.obmeren.ms.MainActivity
import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The in-house event upload: the main screen reports "sy_zs" (EventReport.reportEvent), the event SDK (started by
 * AppStart) stores it, and its upload (EventUploader.scheduleUpload, as the SDK itself runs it, not waiting minutes)
 * sends it gzip-encoded to the backend with its id and params.
 */
@RunWith(RobolectricTestRunner::class)
class EventReportTest {
    @Test
    fun aReportedEventReachesTheBackendWithItsIdAndParams() = withBackend { backend ->
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val sent = runUntil(20_000) {
            EventUploader.INSTANCE.scheduleUpload(0, -102)
            backend.records().any { it.toString().contains("sy_zs") }
        }
        assertTrue("events recorded: ${backend.count("events")}", sent)
        val body = backend.records().first { it.toString().contains("sy_zs") }.toString()
        assertTrue(body, body.contains("User=NewUser"))
    }
}
