package app.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.Prefs
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The device key (the advertising id) that the request headers and the event upload carry. */
@RunWith(RobolectricTestRunner::class)
class KeyCacheTest {
    @Test
    fun fetchDeliversTheAdvertisingIdAndKeepsIt() {
        val context = RuntimeEnvironment.getApplication()
        val cache = KeyCache.instance
        // the app's start (AdSdk.initConsent) fetches the key on its own thread and keeps it
        waitForFetch(cache)
        assertTrue(KeyCache.isValidKey(cache.getCachedKey()))
        assertEquals(cache.getCachedKey(), Prefs.getString("QrkiNeGP", ""))

        cache.cachedKey = null
        Prefs.putString("QrkiNeGP", "00000000-0000-0000-0000-000000000000")
        assertNull(cache.getCachedKey())

        val done = CountDownLatch(1)
        var delivered: String? = null
        cache.fetch(context) { key -> delivered = key; done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))

        assertTrue(KeyCache.isValidKey(delivered))
        assertEquals(delivered, cache.getCachedKey())
        assertEquals(delivered, Prefs.getString("QrkiNeGP", ""))
        // the fetch task clears its flag after the callback has run, on its own thread
        waitForFetch(cache)
        assertFalse(cache.fetching.get())
    }

    private fun waitForFetch(cache: KeyCache) {
        val until = System.currentTimeMillis() + 5000
        while (cache.fetching.get() && System.currentTimeMillis() < until) Thread.sleep(10)
    }
}
