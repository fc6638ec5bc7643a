/*
 * Process-wide ViewModelStoreOwner that holds its own store, so EventBusCore lives outside any
 * activity or fragment. Every accessor here goes through obtainViewModel and so returns the one
 * instance kept in that store.
 */
package evranix

import androidx.annotation.RestrictTo
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.obmeren.ms.CTX

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object EventBusStore: ViewModelStoreOwner {

    private val store = ViewModelStore()

    override val viewModelStore: ViewModelStore get() = store

    /**
     * Being lazy, CTX.application is read only on first access. After that, the provider returns
     * the instance already in the store.
     */
    private val provider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(CTX.application))
    }

    fun obtainViewModel(): EventBusCore = provider[EventBusCore::class.java]

    /**
     * The JvmName gives this overload a distinct JVM name, because erasure would give it the same
     * signature as the one above.
     */
    @JvmName("obtainViewModelOf")
    fun <T : EventBusCore> obtainViewModel(): EventBusCore = obtainViewModel()

    /**
     * Each alias below returns the same shared instance.
     */
    fun get(): EventBusCore = obtainViewModel()
    fun getBus(): EventBusCore = obtainViewModel()
    fun getCore(): EventBusCore = obtainViewModel()
    fun getEventBus(): EventBusCore = obtainViewModel()
    fun getEventBusCore(): EventBusCore = obtainViewModel()
    fun getInstance(): EventBusCore = obtainViewModel()
    fun getViewModel(): EventBusCore = obtainViewModel()

    fun eventBus(): EventBusCore = obtainViewModel()
    @get:JvmName("instanceValue")
    val instance: EventBusCore get() = obtainViewModel()
    val singleEventBus: EventBusCore get() = obtainViewModel()

}
