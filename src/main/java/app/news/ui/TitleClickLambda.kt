package app.news.ui

import android.view.View
import com.obmeren.ms.model.NewsData
import kotlin.jvm.internal.Lambda

class TitleClickLambda(val adapter: AdFailureHandler, position: Int, val newsBean: NewsData.NewsLocalBean) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(p1: View) {
        // Only the bound item is forwarded; nothing happens when no listener is set.
        adapter.itemClickListener?.onItemClick(newsBean)
    }
}
