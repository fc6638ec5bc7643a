package app.ads

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the unit's default config, then starts loading on the main thread.
internal suspend fun CoroutineScope.loadNative(context: Context, unitId: String, adapter: TradPlusSplashAdapter, params: Map<String, Any?>) {
    val config = AdHelper.readAssetText(context, unitId)
    // The asset read runs on the calling dispatcher. Only loadSplashAd is moved to the main
    // thread.
    withContext(Dispatchers.Main) {
        adapter.loadSplashAd(unitId, config, params)
    }
}
