/*
 * Checks NewsApiHolder's safeCall against a StandInBackend serving stubs/backend/data. An existing
 * news id (1002) returns data and no error. An unknown id (42) returns an error and no data. Once
 * the backend has stopped, the same call returns an error rather than throwing.
 */
package app.error

import backend.StandInBackend
import com.obmeren.ms.network.news.entity.NewsInfoReq
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Paths

/** News: an item is fetched by id through the app's own news client from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class NewsApiHolderTest {
    @Test
    fun newsIsFoundByIdAndFailuresTakeTheErrorPath() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        // The backend's address is passed to the app through the scanner.backend system property.
        System.setProperty("scanner.backend", backend.url())
        try {
            val found = runBlocking { NewsApiHolder.instance.safeCall { getNewsInfo(NewsInfoReq(1002)) } }
            assertNull(found.error)
            assertEquals("Rain expected over the weekend", found.data!!.newsInfo.title)

            val missing = runBlocking { NewsApiHolder.instance.safeCall { getNewsInfo(NewsInfoReq(42)) } }
            assertNull(missing.data)
            assertNotNull(missing.error)
        } finally {
            backend.stop()
        }
        // Nothing listens at the address any more, so the call fails.
        val stopped = runBlocking { NewsApiHolder.instance.safeCall { getNewsInfo(NewsInfoReq(1002)) } }
        assertNotNull(stopped.error)
    }
}
