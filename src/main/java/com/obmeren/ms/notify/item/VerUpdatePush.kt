/*
 * Builds the version-update notification for BaseNotification from four notify_ver_update_ layouts
 * and carries the given CheckVersionInfo as extra data. No activity class is supplied.
 */
package com.obmeren.ms.notify.item

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews

import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.model.CheckVersionInfo

import app.ads.GsonHolder

/**
 * 版本更新
 */
class VerUpdatePush(val context: Context, val verInfo: CheckVersionInfo) : BaseNotification(context) {

    override fun getHeadRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_ver_update_head)
    }

    override fun getNorRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_ver_update_normal)
    }

    override fun get64RemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_ver_update_64)
    }

    override fun get31NorRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notify_ver_update_normal_31)
    }

    /**
     * Returning null here means no activity class is supplied for this notification.
     */
    override fun getActivityClass(): Class<out Activity>? {
        return null
    }

    override fun getExDataBundle(): Bundle {
        val bundle = Bundle()
        // verInfo is serialized with the shared Gson instance under KEY_PUSH_CONTENT, the same key
        // LockActPushActivity reads its JSON from. Each call builds a fresh Bundle.
        bundle.putString("KEY_PUSH_CONTENT", GsonHolder.getGson().toJson(verInfo))
        return bundle
    }
}
