/*
 * Supplies the ad notification's layouts to BaseNotification: a heads-up view, a normal view and
 * two variants, notify_ad_64 and notify_ad_normal_31. Each is created as a new RemoteViews under
 * the app's package name on every call.
 */
package com.obmeren.ms.notify.item

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews

import com.healthapplines.scanner.ai.R

class RetentionAd(val context: Context) : BaseNotification(context) {
    override fun getHeadRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_ad_head)
    }

    override fun getNorRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_ad_normal)
    }

    override fun get64RemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_ad_64)
    }

    override fun get31NorRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_ad_normal_31)
    }

    /**
     * Returns no activity class and an empty extras bundle, unlike VerUpdatePush, which packs its
     * data.
     */
    override fun getActivityClass(): Class<out Activity>? = null

    override fun getExDataBundle(): Bundle {
        return Bundle()
    }
}
