/*
 * Builds the NewsApi client by passing the application, the base URL from Backend.url, the error
 * handler and four interceptors to Api2. It then stores the resulting api in the companion for
 * shared use.
 */
package app.error

import com.obmeren.ms.CTX
import com.obmeren.ms.network.news.NewsHeadInterceptor
import app.ixlatix.Api2
import ixlatix.ApiHolder
import interceptor.CommonInterceptor
import app.interceptor.ResponseLogInterceptor
import app.network.Backend

class NewsApiHolder  : ApiHolder<NewsApi>() {

    override fun initialize(holder: Api2<NewsApi>) {

        holder.initialize(
            CTX.getApplication(),
            baseUrl = Backend.url("https://backend.example"),

            api = NewsApi::class.java,
            errorHandler = ApiExceptionHandler(),

            interceptors = *arrayOf(
                NewsHeadInterceptor(),
                ResponseLogInterceptor(),
                CommonInterceptor(),
                Backend.Redirect()
            )
        )
        // Throws if Api2 left api null; until this line runs, reading the lateinit api throws
        // UninitializedPropertyAccessException.
        api = holder.api!!
    }

    companion object {

        val instance =NewsApiHolder()
        /**
         * Set by initialize, which runs when instance is made.
         */
        lateinit var api : NewsApi
    }
}
