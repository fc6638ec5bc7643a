package callback

import com.obmeren.ms.ui.news.widget.WeatherNewsView

/**
 * Loads the next page of local news into a WeatherNewsView (from the first page when refresh is
 * true) and shows "more" while a page came back with items.
 */
class LoadWeatherNewsCoroutine(private val view: WeatherNewsView, private val refresh: Boolean) {
    operator fun invoke() {
        if (refresh) view.newsHelper.pageToken = null
        view.newsHelper.loadRecommendData(PAGE_SIZE, 0, 1, ArrayList(), null) { list ->
            if (refresh) view.newsAdapter.setList(list) else view.newsAdapter.addData(list)
            WeatherNewsView.setMoreVisible(view, list.isNotEmpty())
        }
    }

    companion object {
        private const val PAGE_SIZE = 5
    }
}
