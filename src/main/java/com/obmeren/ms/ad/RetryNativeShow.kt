/*
 * Re-runs AdControl.showNativeAd with the arguments captured at a native click, and AdControl
 * stores it in pendingShowAction. Retries are counted per activity in AdControl.activityShowCount.
 */
package com.obmeren.ms.ad

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdCallback
import android.app.Activity
import android.view.ViewGroup

internal class RetryNativeShow(
    private val activity: Activity,
    private val container: ViewGroup,
    private val placeId: String,
    private val onNotShow: () -> Unit,
    private val callback: AdCallback?,
    private val fromType: AdType,
    private val nativeType: AdPlacement,
    private val forced: Boolean
) : () -> Unit {

    override fun invoke() {
        // The count is raised before the check: the first call (1) and the second (2) show again,
        // and the third call reaches 3 and shows nothing.
        AdControl.activityShowCount[activity.hashCode().toString()] =
            (AdControl.activityShowCount[activity.hashCode().toString()] ?: 0) + 1
        if ((AdControl.activityShowCount[activity.hashCode().toString()] ?: 0) < 3) {
            AdControl.showNativeAd(
                container,
                nativeType,
                placeId,
                forced,
                onNotShow,
                fromType,
                callback
            )
        }
    }
}
