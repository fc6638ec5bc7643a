package app.ads

import java.io.IOException
import java.util.concurrent.TimeUnit

object UrlPinger {

    /**
     * One client is created on first use and shared by every ping.
     */
    val clientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ti.b0_2(ti.b0_2.a_2().apply {
            a = ti.p_2()
            b(10, TimeUnit.SECONDS)
            c(25, TimeUnit.SECONDS)
            d(25, TimeUnit.SECONDS)
        })
    }

    fun pingUrl(url: String?) {
        // A null or empty url sends nothing.
        if (url.isNullOrEmpty()) return

        val request = ti.d0_2.a_2().apply {
            i(url)
            e("GET", null)
        }.b()

        // Failures are dropped silently; a response only has response.z closed.
        clientLazy.value.a(request).b0(object : ti.g_2 {
            override fun onFailure(call: ti.f, e: IOException) {}
            override fun onResponse(call: ti.f, response: ti.i0_2) {
                response.z?.close()
            }
        })
    }
}
