/*
 * An image-and-text push built from an ImgEntry. It shows the entry's text and, when possible, its
 * bitmap in four layout variants, and stores the entry as JSON in the extras. The target activity
 * is returned only while CacheControl allows the lock activity; otherwise it is null.
 */
package com.obmeren.ms.notify.item

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.resp.ImgEntry
import app.ads.GsonHolder

class LockActPush(val context: Context, val content: ImgEntry) : BaseNotification(context) {

    private fun setData(remoteViews: RemoteViews) {
        remoteViews.setTextViewText(R.id.tv_title, content.content)
        val bitmap = content.imageBmp
        // A null or recycled bitmap is skipped, so the layout keeps its default image instead of
        // trying to parcel an unusable bitmap.
        if (bitmap != null && !bitmap.isRecycled) {
            remoteViews.setImageViewBitmap(R.id.iv_image, bitmap)
        }
    }

    override fun getHeadRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_info_head)
        setData(remoteViews)
        return remoteViews
    }

    override fun getNorRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_info_normal)
        setData(remoteViews)
        return remoteViews
    }

    override fun get64RemoteViews(): RemoteViews {
        // The 64 slot here uses the notify_info_small layout, not a layout ending in _64.
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_info_small)
        setData(remoteViews)
        return remoteViews
    }

    override fun get31NorRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_info_normal_31)
        setData(remoteViews)
        return remoteViews
    }

    override fun getExDataBundle(): Bundle {
        val exData = Bundle()
        exData.putString("KEY_PUSH_CONTENT", GsonHolder.getGson().toJson(content))
        return exData
    }

    override fun getActivityClass(): Class<out Activity>? {
        // The flag is read anew on each call, both when the notification is built and again when
        // it is posted, so the two calls can get different answers if the flag changes between
        // them.
        if (!CacheControl.isCanShowLockAct()) {
            return null
        }
        return LockActPushActivity::class.java
    }
}
