/*
 * Forwards a view click to the details activity's playback toggle.
 */
package com.obmeren.ms.ui.news

import android.view.View

class NewsDetailsClickHandler(
    private val activity: NewsDetailsActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        NewsDetailsActivity.togglePlayback(activity)
    }
}
