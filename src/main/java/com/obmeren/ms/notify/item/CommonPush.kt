/*
 * A generic text-and-icon push. One setData fills the title, content, icon and button label into
 * every layout variant, so each of the four layouts must contain all four of those view ids. The
 * extras carry the content encoded as JSON and the function string unchanged. No activity class is
 * given.
 */
package com.obmeren.ms.notify.item

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import com.healthapplines.scanner.ai.R
import app.ads.GsonHolder

class CommonPush(
    val context: Context,
    val icon: Int,
    val title: String ,
    val content: String  ,
    val btn: String  ,
    val function: String  ,
) : BaseNotification(context) {
    private fun setData(remoteViews: RemoteViews) {
        remoteViews.setTextViewText(R.id.tv_title, title)
        remoteViews.setTextViewText(R.id.tv_content, content)
        // icon is a drawable resource id, not a bitmap, so only the id travels inside the
        // RemoteViews.
        remoteViews.setImageViewResource(R.id.iv_image, icon)
        remoteViews.setTextViewText(R.id.tv_goto, btn)
    }

    override fun getHeadRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_common_head)
        setData(remoteViews)
        return remoteViews
    }

    override fun getNorRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_common_normal)
        setData(remoteViews)
        return remoteViews
    }

    override fun get64RemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_common_64)
        setData(remoteViews)
        return remoteViews
    }

    override fun get31NorRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), R.layout.notify_common_normal_31)
        setData(remoteViews)
        return remoteViews
    }

    override fun getExDataBundle(): Bundle {
        val exData = Bundle()
        // content is already a String, so Gson turns it into a quoted JSON string literal; for
        // example, Hi is stored as "Hi" including the quotes, and the reader has to decode it as
        // JSON.
        exData.putString("KEY_PUSH_CONTENT", GsonHolder.getGson().toJson(content))
        exData.putString("key_function", function)
        return exData
    }

    override fun getActivityClass(): Class<out Activity>? {
        return null
    }

}
