/*
 * An exit-app push whose four layout variants are shown exactly as their layout files define them,
 * with no runtime data. Its extras start empty, so once createNotification has run they hold only
 * the "Style" key.
 */
package com.obmeren.ms.notify.item

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import com.healthapplines.scanner.ai.R

class ExitAppPush(
    val context: Context,
) : BaseNotification(context) {
    /**
     * Left empty, so nothing changes in the layouts at runtime; the getters still call it, so data
     * can be filled in here later without touching them.
     */
    private fun setData(remoteViews: RemoteViews) {
    }

    override fun getHeadRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_exitapp_head)
        setData(remoteViews)
        return remoteViews
    }

    override fun getNorRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_exitapp_normal)
        setData(remoteViews)
        return remoteViews
    }

    override fun get64RemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_exitapp_64)
        setData(remoteViews)
        return remoteViews
    }

    override fun get31NorRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_exitapp_normal_31)
        setData(remoteViews)
        return remoteViews
    }

    /**
     * A fresh Bundle on each call, so the "Style" key added by createNotification never carries
     * over between notifications.
     */
    override fun getExDataBundle(): Bundle {
        val exData = Bundle()
        return exData
    }

    override fun getActivityClass(): Class<out Activity>? {
        return null
    }

}
