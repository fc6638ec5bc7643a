package ixlatix

import app.ixlatix.Api2
import app.ixlatix.BaseApiClient

/**
 * A Retrofit client whose subclass sets up its Api2 in initialize; requests as in BaseApiClient.
 */
abstract class ApiHolder<T : Any> : BaseApiClient<T>() {

    abstract fun initialize(holder: Api2<T>)

    override fun initApi(api: Api2<T>) = initialize(api)
}
