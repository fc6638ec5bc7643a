package app.error

import com.obmeren.ms.CTX
import com.obmeren.ms.network.news.NewsHeadInterceptor
import app.ixlatix.Api2
import ixlatix.ApiHolder
import interceptor.CommonInterceptor
import app.interceptor.ResponseLogInterceptor

class NewsApiHolder  : ApiHolder<NewsApi>() {

    override fun initialize(holder: Api2<NewsApi>) {

        Api2.initialize(
            holder,
            context = CTX.AppContextHolder.appContext(),
            baseUrl = "https://backend.example",

            apiClass = NewsApi::class.java,
            exceptionHandler = ApiExceptionHandler(),

            interceptorList = *arrayOf(
                NewsHeadInterceptor(),
                ResponseLogInterceptor(),
                CommonInterceptor()
            )
        )
        // Copies holder.api into the companion; if it is still null after initialization, this
        // throws rather than leaving api unset.
        api = holder.api!!
    }

    companion object {

        val instance =NewsApiHolder()
        /**
         * Null until initialize has run on some holder.
         */
        var api : NewsApi? = null
    }
}
