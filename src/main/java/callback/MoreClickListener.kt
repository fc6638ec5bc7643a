package callback

import android.view.View
import app.ui.view.AppScope
import com.obmeren.ms.ui.news.widget.WeatherNewsView
import kotlinx.coroutines.launch

/** "More" under the news list: loads the next page while there is one. */
class MoreClickListener(private val view: WeatherNewsView, private val hasMore: Boolean) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!hasMore) return
        AppScope.scope.launch { LoadWeatherNewsCoroutine(view, false)() }
    }
}
