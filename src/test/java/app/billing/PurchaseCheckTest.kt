/*
 * Runs a subscription purchase end to end against a local backend. A small HTTP server in front of
 * the backend records the order check's "uz3x" header and passes each request on. Play billing is
 * set to report the payment as made, and SubscribeActivity buys its first goods item. The test
 * then checks the order the backend recorded, the header's advertising key, the user's lifetime
 * VIP state, and that native ads are no longer allowed.
 */
package app.billing

import android.content.Intent
import app.api.ApiClient
import app.cache.KeyCache
import app.util2.UserControl
import com.android.billingclient.api.BillingClient
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.network.entity.req.InitReq
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.pay.SubscribeActivity
import com.obmeren.ms.withBackend
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Purchase check: a purchase Play reports as made is checked with the backend, signed with the user's ids; once the
 * backend takes it, the user's power makes the user VIP (the bought goods are lifetime goods), and ads stop.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseCheckTest {
    @Test
    fun aPaidOrderTheBackendTakesMakesTheUserVipWithoutAds() = withBackend { backend ->
        // In front of the stand-in: notes the order check's signed header and hands the order on.
        var signed: String? = null
        // Port 0 lets the system pick a free port, which is read back from front.address when
        // PayContext's base URL is built.
        val front = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Each request goes to the same path on the backend with its Content-Type and body.
            // The backend's status and bytes come back unchanged, so the app sees the backend's
            // own answer.
            createContext("/") { ex ->
                signed = ex.requestHeaders.getFirst("uz3x")
                val c = URL(backend.url() + ex.requestURI).openConnection() as HttpURLConnection
                // Every call is passed on as a POST. doOutput must be set before the body is
                // written to outputStream.
                c.requestMethod = "POST"; c.doOutput = true
                c.setRequestProperty("Content-Type", ex.requestHeaders.getFirst("Content-Type"))
                c.outputStream.use { it.write(ex.requestBody.readBytes()) }
                val reply = c.inputStream.readBytes()
                ex.sendResponseHeaders(c.responseCode, reply.size.toLong()); ex.responseBody.use { it.write(reply) }
            }
            start()
        }
        // PayContext's calls go through the front server, so their headers can be read.
        PayContext.instance.baseUrl = "http://127.0.0.1:${front.address.port}"
        // With this flag the billing client reports purchases as paid. The finally block clears it
        // so other tests do not see it.
        BillingClient.paidForTests = true
        try {
            // The splash's login (SplashBaseActivity.checkInitUser): purchases are made for that user.
            UserControl.onAuthChanged(runBlocking { ApiClient.safeCall { init(InitReq(1)) } }.data!!)
            // and the device's advertising key (the splash's ad-id step).
            var key: String? = null
            // fetch hands the key to its callback, so the test waits until the key has been set.
            KeyCache.instance.fetch(RuntimeEnvironment.getApplication()) { key = it }
            runUntil { key != null }
            // Before the purchase the user is not VIP and the unit may show ads, so the assertions
            // at the end show a change.
            assertFalse(UserControl.isVip())
            assertTrue(AdControl.canShowAd(AdType.NATIVE, "IAD_PUB_1004423"))
            val intent = Intent(RuntimeEnvironment.getApplication(), SubscribeActivity::class.java).putExtra("fromPage", "Me")
            val activity = Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup().get()
            // The goods list loads asynchronously, so the main looper is idled in 100 ms steps
            // until the adapter has items.
            runUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); activity.goodsAdapter.goods.isNotEmpty() }
            activity.binding.titleText.performClick()
            runUntil(30_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); backend.count("purchase") > 0 }
            val order = backend.records().last { it["_call"].asString == "purchase" }
            // The recorded order names the first goods item's product id.
            assertEquals(activity.goodsAdapter.goods[0].productId, order["n46f"].asString)
            // The relayed header is a JSON object whose "bk7y" must equal the key fetched above.
            assertEquals(key, JSONObject(signed!!).getString("bk7y"))
            assertTrue(runUntil(30_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); UserControl.isVip() })
            assertEquals(order["n46f"].asString, UserControl.userPower2!!.itemId)
            assertTrue(UserControl.isLifetimeVip())
            assertFalse(AdControl.canShowAd(AdType.NATIVE, "IAD_PUB_1004423"))
        } finally {
            BillingClient.paidForTests = false
            front.stop(0)
        }
    }
}
