package app.ads

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/** The HTTP log of the ad layer's Retrofit clients (DbIdService): each line to logcat. */
class AdHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("OkHttp", message)
    }
}
