package com.obmeren.ms.ui.news

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.NewsData
import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * News reading: a read news item in the list opens its details (fetched from the backend: date, text and picture), whose "view all" opens the
 * original page; a news item with a voice reads it aloud from its voice URL, paused and played again by its controls.
 */
@RunWith(RobolectricTestRunner::class)
class NewsReadingTest {
    @Test
    fun aListedNewsOpensItsDetailsAndTheOriginalPage() = withBackend { backend ->
        // The backend's news 1002, fetched and kept as the app keeps the news it shows.
        val info = runBlocking { NewsData.getNewsInfo(1002) }!!
        val list = Robolectric.buildActivity(NewsReadActivity::class.java).setup().get()
        runUntil { list.adapter.newsItems.any { it.newsInfo?.newsId == 1002L } }
        list.binding.rvData.measure(0, 0)
        list.binding.rvData.layout(0, 0, 1080, 1920)
        list.binding.rvData.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_root).performClick()

        val toDetails = shadowOf(list).nextStartedActivity
        assertEquals(NewsDetailsActivity::class.java.name, toDetails.component?.className)
        assertEquals(NewsDetailsActivity.Launcher.NewsSource.INFO.ordinal, toDetails.getIntExtra(NewsDetailsActivity.KEY_SOURCE, -1))
        val details = Robolectric.buildActivity(NewsDetailsActivity::class.java, toDetails).setup().get()
        assertEquals(1002L, details.newsInfo?.newsId)
        runUntil { details.binding.tvTitle.text.toString() == "Rain expected over the weekend" }
        assertEquals("Rain expected over the weekend", details.binding.tvTitle.text.toString())
        // The publish time (seconds) as its date (12/16/25 12:20 AM in UTC, not 1970), the text without tags and the
        // picture inside it (600×800 at the stand-in).
        assertTrue(details.binding.tvTime.text.toString(), details.binding.tvTime.text.contains("/25 "))
        assertTrue(runUntil { details.contentAdapter.value.data.any { it.contentItemType == NewsData.ContentItemType.IMAGE } })
        val content = details.contentAdapter.value.data
        assertEquals("Rain expected over the weekend. Full story text of the stand-in news 1002.Forecasters expect the rain to clear by Monday morning.",
            content.filter { it.contentItemType == NewsData.ContentItemType.TEXT }.joinToString("") { it.content })
        assertEquals(listOf(backend.url() + "/img/n2_body.png"),
            content.filter { it.contentItemType == NewsData.ContentItemType.IMAGE }.map { it.content })
        assertTrue(runUntil { (details.binding.rvContent.findViewById<ImageView>(R.id.iv_image)?.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio == "600:800" })

        details.binding.tvViewAll.performClick()
        val toOriginal = shadowOf(details).nextStartedActivity
        assertEquals(NewsOriginalActivity::class.java.name, toOriginal.component?.className)
        val original = Robolectric.buildActivity(NewsOriginalActivity::class.java, toOriginal).setup().get()
        assertEquals(info.linkUrl, original.binding.tvMediaUrl.text.toString())
    }

    @Test
    fun aVoiceNewsIsReadAloudFromItsVoiceUrl() = withBackend {
        // The backend's news 1006 has a voice URL; Robolectric's MediaPlayer plays only a source registered with it
        // (here 30 s long, prepared at once). Once prepared the details play it by themselves.
        val info = runBlocking { NewsData.getNewsInfo(1006) }!!
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.voiceUrl), ShadowMediaPlayer.MediaInfo(30_000, 0))
        val list = Robolectric.buildActivity(NewsReadActivity::class.java).setup().get()
        NewsDetailsActivity.start(list, info, NewsDetailsActivity.Launcher.NewsSource.INFO)
        val details = Robolectric.buildActivity(NewsDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(runUntil { details.voicePlayer?.mediaPlayer?.isPlaying == true })
        val player = details.voicePlayer!!.mediaPlayer
        assertEquals(DataSource.toDataSource(info.voiceUrl), shadowOf(player).dataSource)
        fun shows(icon: Int) = shadowOf(details.binding.ivVoice.drawable).createdFromResId == icon &&
            shadowOf(details.voiceHolder.value.iconView.drawable).createdFromResId == icon
        assertTrue(shows(R.drawable.svg_details_pause))

        details.voiceHolder.value.iconView.performClick()
        assertFalse(player.isPlaying)
        assertTrue(shows(R.drawable.svg_details_play))
        details.binding.ivVoice.performClick()
        assertTrue(player.isPlaying)
        assertTrue(shows(R.drawable.svg_details_pause))
    }
}
