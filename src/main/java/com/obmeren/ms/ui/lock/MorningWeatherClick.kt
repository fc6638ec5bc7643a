/*
 * Click handler for the morning screen's weather entry: it reports an analytics event and opens
 * the weather child page through the activity's goto.
 */
package com.obmeren.ms.ui.lock

import analytics.EventReport
import android.view.View
import com.obmeren.ms.notify.Constants
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MorningWeatherClick(val activity: LockNewsActivity) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        EventReport.event("Weather_Morning_Act_Weather_Click")
        activity.goto(true, Constants.ChildType.Weather)
    }
}
