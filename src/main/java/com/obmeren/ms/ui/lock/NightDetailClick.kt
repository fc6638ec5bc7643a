/*
 * Click handler for the night screen's see-detail button. After it reports an analytics event, it
 * opens the detail page of the first news item in news mode. With an empty news list it falls back
 * to the plain goto(), and outside news mode it opens coupons.
 */
package com.obmeren.ms.ui.lock

import analytics.EventReport
import android.view.View
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.notify.Constants
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NightDetailClick(val activity: LockNewsActivity) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        EventReport.event("Weather_Night_Act_SeeDetail_Click")
        var type = LockNewsActivity.DEFAULT_INDEX
        if (activity.isNews()) {
            if (activity.newsAdapter.data.isNullOrEmpty().not()) {
                // Stores the evening choice, with 0 for news and 1 for coupons.
                CacheControl.setPushWeatherEveningShowContent(0)
                activity.goto(true, Constants.ChildType.NEWSDETAIL, activity.newsAdapter.getItem(0)?.newsId.toString())
            } else {
                activity.goto()
            }
        } else {
            CacheControl.setPushWeatherEveningShowContent(1)
            activity.goto(true, Constants.ChildType.COUPONS)
        }
    }

}
