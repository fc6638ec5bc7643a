/*
 * Expands each text item of a news content list into one item per line, as a text view lays that
 * text out, and keeps other item types unchanged and in order. The new list replaces the contents
 * of the shared reference, goes to the activity's adapter, and ad loading for visible content is
 * queued on the scroll view afterwards. A running count of added lines is shared with a
 * LineCountUpdater called after every line.
 */
package app.news

import cc.LineCountUpdater
import com.obmeren.ms.model.NewsData
import com.obmeren.ms.ui.news.NewsDetailsActivity
import kotlin.jvm.internal.Ref

/**
 * 将新闻内容中的每段文本拆分为单行列表
 */
internal class NewsParagraphSplitter(
    private val contentListRef: Ref.ObjectRef<List<NewsData.NewsContentMulti>>,
    private val activity: NewsDetailsActivity
) {

    fun split() {
        val rawList = contentListRef.element
        val textView = activity.binding.tvParse
        val result = ArrayList<NewsData.NewsContentMulti>()
        val lineIndex = Ref.IntRef()

        for (item in rawList) {
            if (item.contentItemType != NewsData.ContentItemType.TEXT) {
                result.add(item)
                continue
            }

            textView.text = item.content
            // Layout is null until the view has been laid out, and then the whole paragraph is
            // kept as a single item.
            val layout = textView.layout
            // Invoked after every line added to the result
            val onLineAdded = LineCountUpdater(lineIndex, result)

            if (layout != null) {
                for (i in 0 until layout.lineCount) {
                    val start = layout.getLineStart(i)
                    val end = layout.getLineEnd(i)
                    // A line's end offset can include the paragraph's newline, which is stripped
                    // so each item holds only the displayed text.
                    val line = textView.text.subSequence(start, end).toString().replace("\n", "")
                    result.add(
                        NewsData.NewsContentMulti(
                            NewsData.ContentItemType.TEXT,
                            line
                        )
                    )
                    // The count is raised before the callback so it sees the updated total, which
                    // spans all paragraphs, not just this one.
                    lineIndex.element++
                    onLineAdded.invoke()
                }
            } else {
                result.add(NewsData.NewsContentMulti(NewsData.ContentItemType.TEXT, item.content))
                lineIndex.element++
                onLineAdded.invoke()
            }
        }

        // Writing back through the reference lets other holders of the same Ref see the split
        // list.
        contentListRef.element = result
        val adapter = activity.contentAdapter.value
        adapter.setList(contentListRef.element)
        // post defers the ad check until after the scroll view's queued work, such as laying out
        // the new list.
        activity.binding.viewScroll.post { activity.loadVisibleContentAds() }
    }
}
