package com.google.gson.internal

import android.content.Context

/** The application context for the ad adapters, as c_2 holds it (null before the app set it). */
object ContextProvider {
    @JvmStatic
    fun current(): Context? = c_2.getApplicationContext()
}
