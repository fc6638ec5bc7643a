package com.obmeren.ms.ui.news

import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Hot news: the list page shows the backend's news of the day (type 0) in place of its empty view. */
@RunWith(RobolectricTestRunner::class)
class HotNewsActivityTest {
    @Test
    fun theHotNewsListShowsTheBackendsNews() = withBackend {
        val activity = Robolectric.buildActivity(HotNewsActivity::class.java).setup().get()
        runUntil { activity.adapter.isInitialized() }
        val titles = activity.adapter.value.data.mapNotNull { it.newsInfo?.title }
        assertTrue(titles.toString(), "Hot today: city marathon route announced" in titles)
        assertTrue(activity.binding.listView.isShown)
        assertFalse(activity.binding.secondLayout.isShown)
    }
}
