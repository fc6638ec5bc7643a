/*
 * Hands BaseNotification the splash notification's four RemoteViews: heads-up, normal, the 64
 * variant and the normal 31 variant. Each is created anew from a notify_splash_ layout under the
 * app's package name whenever it is requested.
 */
package com.obmeren.ms.notify.item

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews

import com.healthapplines.scanner.ai.R

class RetentionSplash(val context: Context) : BaseNotification(context) {

    override fun getHeadRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_splash_head)
    }

    override fun getNorRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_splash_normal)
    }

    override fun get64RemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_splash_64)
    }

    override fun get31NorRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_splash_normal_31)
    }

    /**
     * There is no activity class, and each call returns a new empty Bundle.
     */
    override fun getActivityClass(): Class<out Activity>? = null

    override fun getExDataBundle(): Bundle {
        return Bundle()
    }
}
