package com.obmeren.ms.ui.guide

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ui.selectlanguage.LangSelectActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Paths

/** First run: the notice screen's open button leads to the language screen, whose confirm saves the language and opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Test
    fun noticeThenLanguageThenMain() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        try {
            val notice = Robolectric.buildActivity(NoticeConfirmActivity::class.java).setup().get()
            notice.findViewById<View>(R.id.tv_open).performClick()
            assertTrue(MMKV.defaultMMKV().decodeBool("key_notice_can_push", false))
            // nextStartedActivity removes the intent it returns, so each started screen is read
            // exactly once.
            val toLang = shadowOf(notice).nextStartedActivity
            assertEquals(LangSelectActivity::class.java.name, toLang?.component?.className)

            // Building from the captured intent starts the language screen with the extras the
            // notice screen gave it.
            val lang = Robolectric.buildActivity(LangSelectActivity::class.java, toLang).setup().get()
            lang.findViewById<View>(R.id.tv_guide_ok).performClick()
            val list = lang.findViewById<RecyclerView>(R.id.recycler_lan)
            // Measuring and laying the list out at 1080×1920 makes it bind its rows; without this,
            // findViewHolderForAdapterPosition returns null and the !! throws.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            // Second row: the first is the current language.
            val first = lang.selectedLanguage
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val chosen = lang.selectedLanguage
            assertNotEquals(first, chosen)
            // Runs the work the row click posted, so the new selection is in place before confirm
            // reads it.
            ShadowLooper.idleMainLooper()
            lang.findViewById<View>(R.id.iv_confirm).performClick()
            // Runs what confirm posted (the save and the start of the main screen) before the two
            // checks below.
            ShadowLooper.idleMainLooper()

            assertEquals(chosen, MMKV.defaultMMKV().decodeString("key_select_lang"))
            assertEquals(MainActivity::class.java.name, shadowOf(lang).nextStartedActivity?.component?.className)
        } finally {
            backend.stop()
        }
    }
}
