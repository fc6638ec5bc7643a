/*
 * Forwards a view click to the same playback toggle on the details activity.
 */
package com.obmeren.ms.ui.news

import android.view.View

class NewsDetailsClickHandlerAlt(
    private val activity: NewsDetailsActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        NewsDetailsActivity.togglePlayback(activity)
    }
}
