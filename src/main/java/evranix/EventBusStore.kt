package evranix

import androidx.annotation.RestrictTo
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.internal.j_2

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object EventBusStore: ViewModelStoreOwner {

    private val store = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = store

    private val provider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(j_2.application))
    }

    /**
     * Every call returns the same EventBusCore kept in this store, so all callers share one set of
     * flows.
     */
    fun obtainViewModel(): EventBusCore = provider[EventBusCore::class.java]

}
