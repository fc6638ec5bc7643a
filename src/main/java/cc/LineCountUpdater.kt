package cc

import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.model.NewsData
import kotlin.jvm.internal.Ref

/**
 * Runs after each line NewsParagraphSplitter adds: every LINES_PER_AD lines of the body an ad row
 * follows (numbered from 1, as the list screens number theirs), if a native ad may show there. The
 * page fills these rows through loadVisibleContentAds.
 */
class LineCountUpdater(
    private val lineIndex: Ref.IntRef,
    private val result: ArrayList<NewsData.NewsContentMulti>
) : () -> Unit {
    override fun invoke() {
        if (lineIndex.element % LINES_PER_AD != 0) return
        val placeId = "News_Details_Content_${lineIndex.element / LINES_PER_AD}"
        if (AdControl.canShowAd(AdType.NATIVE, placeId)) {
            result.add(NewsData.NewsContentMulti(NewsData.ContentItemType.AD, "", placeId))
        }
    }

    companion object {
        const val LINES_PER_AD = 10
    }
}
