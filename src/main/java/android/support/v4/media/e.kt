package android.support.v4.media

import okhttp3.logging.HttpLoggingInterceptor

/** The ad engine's HTTP log (DbIdService, ConfigManager): each line goes to the debug log when the engine's debug is on. */
class e : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        if (app.ads.AdManager.debugEnabled) {
            android.util.Log.d("AdHttp", message)
        }
    }
}
