package app.prinelor

import app.error.NewsApiHolder

/**
 * Builds a new NewsApiHolder each time the lazy initialises.
 */
internal class ApiServiceFactory : Function0<NewsApiHolder> {
    override fun invoke(): NewsApiHolder {
        return NewsApiHolder()
    }
}
