/*
 * Keeps the Application in one process-wide slot that init fills. Every accessor, whether on the
 * companion or on the two nested objects, calls get, so each one throws IllegalStateException
 * until init has run. After that, all of them return the same object.
 */
package com.obmeren.ms

import android.app.Application
import android.content.Context

/**
 * Holds the application context, set once by ScanApp.onCreate. Callers reach it under several names.
 */
class CTX {
    companion object {
        /**
         * Not synchronized or volatile, and each later call to init replaces the value.
         */
        private var holder: Application? = null

        @JvmStatic
        fun init(application: Application) {
            holder = application
        }

        @JvmStatic
        fun get(): Application = holder ?: throw IllegalStateException("CTX is not initialised")

        /**
         * A property named app would get the Java getter getApp(), which clashes with the function
         * of that name below, so its getter is renamed. The renames on appContext, application and
         * context avoid the same clash.
         */
        @get:JvmName("appValue")
        val app: Application get() = get()
        @get:JvmName("appContextValue")
        val appContext: Application get() = get()
        @get:JvmName("applicationValue")
        val application: Application get() = get()
        @get:JvmName("contextValue")
        val context: Application get() = get()
        /**
         * No function below has the names getCtx or getImg, so these two keep their default getter
         * names.
         */
        val ctx: Application get() = get()
        val img: Application get() = get()

        @JvmStatic fun getApp(): Application = get()
        @JvmStatic fun getAppContext(): Application = get()
        @JvmStatic fun getApplication(): Application = get()
        /**
         * Declared as Context but returns the same Application.
         */
        @JvmStatic fun getContext(): Context = get()
        @JvmStatic fun appContext(): Application = get()
        @JvmStatic fun application(): Application = get()
        @JvmStatic fun context(): Context = get()
    }

    object AppContextHolder {
        /**
         * Renamed so that its getter does not clash with getContext() below.
         */
        @get:JvmName("contextValue")
        val context: Application get() = get()
        fun getApp(): Application = get()
        fun getAppContext(): Application = get()
        fun getApplication(): Application = get()
        fun getContext(): Context = get()
        fun appContext(): Application = get()
        fun application(): Application = get()
    }

    object AppContextProvider {
        fun getApp(): Application = get()
        fun getApplication(): Application = get()
        fun getContext(): Context = get()
        fun appContext(): Application = get()
    }
}
