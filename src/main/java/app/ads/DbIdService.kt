package app.ads

import com.google.gson.Gson
import java.util.concurrent.TimeUnit

interface DbIdService {
    @retrofit2.http.POST("/dbid")
    suspend fun fetchDbId(@retrofit2.http.Body config: AdConfigResponse): ApiResponse

    companion object Factory {
        /**
         * Each call builds a new client and service. The base address is AdManager.region as read
         * at that moment, and bodies are parsed with Gson.
         */
        fun createService(): DbIdService {
            val logger = gj.a_2(android.support.v4.media.e()).apply { c = gj.a_2.a_3.BODY }
            val httpClient = okhttp3.OkHttpClient(okhttp3.OkHttpClient.a_2().apply {
                a(SignInterceptor())
                a(logger)
                b(10, TimeUnit.SECONDS)
                c(25, TimeUnit.SECONDS)
                d(25, TimeUnit.SECONDS)
            })
            return retrofit2.Retrofit.b_2()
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
