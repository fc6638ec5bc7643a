package app.ads

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Resolves the key for the placement, then hands it to the adapter on the main thread.
suspend fun runSdkInit(
    context: Context,
    placementId: String,
    adapter: AdSlotAdapter,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
    @Suppress("UNUSED_PARAMETER") extras: Map<*, *>,
) {
    // Key resolution runs in the caller's context; only the adapter callback moves to the main
    // thread.
    val key = AdKeyResolver.resolveKey(context, placementId)
    withContext(Dispatchers.Main) {
        adapter.onKeyResolved(placementId, key)
    }
}
