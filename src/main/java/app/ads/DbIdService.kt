package app.ads

import app.interceptor.SignInterceptor
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

interface DbIdService {
    @retrofit2.http.POST("/dbid")
    suspend fun fetchDbId(@retrofit2.http.Body config: AdConfigResponse): ApiResponse

    companion object Factory {
        /**
         * Each call builds a new client and service. The base address is AdManager.region as read
         * at that moment (through the scanner.backend setting), and bodies are parsed with Gson.
         */
        fun createService(): DbIdService {
            val httpClient = httpClient()
            return retrofit2.Retrofit.Builder()
                .apply {
                    baseUrl(app.network.Backend.url(AdManager.region))
                    client(httpClient)
                    addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(Gson()))
                }
                .build()
                .create(DbIdService::class.java)
        }

        /** The engine's HTTP client (DbIdService, ConfigManager): signed, with body logging, 10 s / 25 s timeouts. */
        fun httpClient(): okhttp3.OkHttpClient {
            val logger = okhttp3.logging.HttpLoggingInterceptor(AdHttpLogger()).apply { level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY }
            return okhttp3.OkHttpClient.Builder().apply {
                addInterceptor(SignInterceptor())
                addInterceptor(logger)
                connectTimeout(10, TimeUnit.SECONDS)
                readTimeout(25, TimeUnit.SECONDS)
                writeTimeout(25, TimeUnit.SECONDS)
            }.build()
        }
    }
}
