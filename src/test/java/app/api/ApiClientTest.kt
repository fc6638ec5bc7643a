package app.api

import app.util2.UserControl
import com.obmeren.ms.network.entity.req.InitReq
import com.obmeren.ms.network.entity.resp.UserPower
import com.obmeren.ms.withBackend
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** The main backend's client: the login's token goes with the user's later calls; a failed call reaches the caller's error path. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /** Asks for the user's power as the app does; the power on success, null when the caller's error path ran. */
    private fun userPower(): UserPower? {
        var power: UserPower? = null
        var failed = false
        runBlocking { UserControl.checkUserPower({ power = it }, { failed = true }) }
        assertEquals(power == null, failed)
        return power
    }

    @Test
    fun theLoginTokenGoesWithTheUsersLaterCalls() = withBackend {
        // The splash's login (SplashBaseActivity.checkInitUser).
        val login = runBlocking { ApiClient.safeCall { init(InitReq(1)) } }
        UserControl.onAuthChanged(login.data!!)
        assertNotNull("the backend knows the token: user power comes back", userPower())
    }

    @Test
    fun aDownBackendAnHttpErrorAndABadReplyReachTheCallersErrorPath() {
        var status = 500
        var reply = "{}"
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex -> val b = reply.toByteArray(); ex.sendResponseHeaders(status, b.size.toLong()); ex.responseBody.use { it.write(b) } }
            start()
        }
        try {
            System.setProperty("scanner.backend", "http://127.0.0.1:${server.address.port}")
            assertEquals("HTTP 500", null, userPower())
            status = 200
            reply = "{\"code\":0,\"data\":{\"user_power\":"
            assertEquals("cut-off JSON", null, userPower())
            reply = "{\"code\":1001,\"message\":\"not logged in\"}"
            assertEquals("an error code", null, userPower())
        } finally {
            server.stop(0)
        }
        // Nothing listens there any more: the client's own 999 reply.
        assertEquals("backend down", null, userPower())
    }
}
