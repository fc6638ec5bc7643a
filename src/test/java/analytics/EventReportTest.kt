package analytics

import adsdk.AppsFlyerTracker
import adsdk.RequestSigner
import adsdk.SdkConfig
import app.upload.EventUploader
import com.obmeren.ms.MainActivity
import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The in-house event upload: the main screen reports "sy_zs" (EventReport.reportEvent), the event SDK (started by
 * AppStart with the app's settings, so no "… EMPTY" error) stores it with its launch event, and its upload
 * (EventUploader.scheduleUpload, as the SDK itself runs it, not waiting minutes) sends them gzip-encoded to the
 * backend with their ids and params, the app id and a signature made with the app key.
 */
@RunWith(RobolectricTestRunner::class)
class EventReportTest {
    @Test
    fun aStartsEventsReachTheBackendSignedWithItsIdAndParams() = withBackend { backend ->
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertFalse(listOf("Server EMPTY", "AppID EMPTY", "AppKey EMPTY", "AF-Key IS EMPTY!", "Language EMPTY")
            .any { ShadowToast.showedToast(it) })
        assertTrue("AppsFlyer started", AppsFlyerTracker.initialized)
        val sent = runUntil(20_000) {
            EventUploader.INSTANCE.scheduleUpload(0, -102)
            listOf("sy_zs", "\"launch\"").all { e -> backend.records().any { it.toString().contains(e) } }
        }
        assertTrue("events recorded: ${backend.count("events")}", sent)
        val body = backend.records().first { it.toString().contains("sy_zs") }.toString()
        assertTrue(body, body.contains("User=NewUser"))
        // The launch request: signed over its sorted fields (not sign, not the unsigned wq4z) and the app key.
        val launch = backend.records().first { it.toString().contains("\"launch\"") }
        assertEquals(SdkConfig.instance.appId, launch["app_id"].asInt)
        val signed = launch.deepCopy().apply { remove("sign"); remove("wq4z"); remove("_call") }
        val text = StringBuilder().also { RequestSigner.appendJson(it, null, signed, 0) }.append(SdkConfig.instance.appKey)
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toString().toByteArray())).toString(16).padStart(32, '0')
        assertEquals(md5, launch["sign"].asString)
    }
}
