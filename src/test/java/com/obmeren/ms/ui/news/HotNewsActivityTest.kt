package com.obmeren.ms.ui.news

import android.widget.TextView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Hot news: the list page shows the backend's news of the day (type 0), with its plain text, in place of its empty view. */
@RunWith(RobolectricTestRunner::class)
class HotNewsActivityTest {
    @Test
    fun theHotNewsListShowsTheBackendsNews() = withBackend {
        val activity = Robolectric.buildActivity(HotNewsActivity::class.java).setup().get()
        runUntil { activity.adapter.isInitialized() }
        val titles = activity.adapter.value.data.mapNotNull { it.newsInfo?.title }
        assertTrue(titles.toString(), "Hot today: city marathon route announced" in titles)
        // Its card shows the news text as the data gives it, plain (no markup).
        activity.binding.listView.measure(0, 0)
        activity.binding.listView.layout(0, 0, 1080, 1920)
        val row = activity.adapter.value.data.indexOfFirst { it.newsInfo?.newsId == 1007L }
        val text = activity.binding.listView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.tv_content)
        assertEquals("Hot today: city marathon route announced. Full story text of the stand-in news 1007.", text.text.toString())
        assertTrue(activity.binding.listView.isShown)
        assertFalse(activity.binding.secondLayout.isShown)
    }
}
