/*
 * Forwards a tap on a view to the adapter's itemClickListener, passing the position and news item
 * fixed at construction; nothing happens when no listener is set.
 */
package app.news.ui

import android.view.View
import com.obmeren.ms.model.NewsData
import kotlin.jvm.internal.Lambda
import app.news.ui.NewsListAdapter as QuavaRoFragment2

class DetailItemClickLambda(val adapter: NewsAdapter, val position: Int, val newsBean: NewsData.NewsLocalBean) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(p1: View) {
        adapter.itemClickListener?.onItemClick(position, newsBean)
    }
}
