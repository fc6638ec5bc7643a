package app.ads

import com.google.gson.Gson
import java.util.concurrent.TimeUnit

interface DbIdService {
    @yj.o_2("/dbid")
    suspend fun fetchDbId(@yj.a_2 config: AdConfigResponse): ApiResponse

    companion object Factory {
        /**
         * Each call builds a new client and service. The base address is AdManager.region as read
         * at that moment, and bodies are parsed with Gson.
         */
        fun createService(): DbIdService {
            val logger = gj.a_2(android.support.v4.media.e()).apply { c = gj.a_2.a_3.BODY }
            val httpClient = ti.b0_2(ti.b0_2.a_2().apply {
                a(SignInterceptor())
                a(logger)
                b(10, TimeUnit.SECONDS)
                c(25, TimeUnit.SECONDS)
                d(25, TimeUnit.SECONDS)
            })
            return wj.b0_2.b_2()
                .apply {
                    a(AdManager.region)
                    b = httpClient
                    d.add(xj.a_2(Gson()))
                }
                .b()
                .b(DbIdService::class.java)
        }
    }
}
