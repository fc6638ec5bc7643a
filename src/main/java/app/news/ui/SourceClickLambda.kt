package app.news.ui

import android.view.View
import com.obmeren.ms.model.NewsData
import kotlin.jvm.internal.Lambda

class SourceClickLambda(val adapter: NewsListAdapter, val position: Int, val newsBean: NewsData.NewsLocalBean) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(p1: View) {
        // The bound position and item are forwarded; nothing happens when no listener is set.
        adapter.itemClickListener?.onItemClick(position, newsBean)
    }
}
