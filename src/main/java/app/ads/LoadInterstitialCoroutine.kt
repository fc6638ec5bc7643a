package app.ads

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the unit's default config, then starts loading on the main thread.
internal suspend fun CoroutineScope.loadInterstitial(context: Context, unitId: String, adapter: TradPlusInterstitialAdapter, params: Map<String, Any?>) {
    val config = AdHelper.readAssetText(context, unitId)
    // The asset read runs on the calling dispatcher. Only the adapter call is moved to the main
    // thread.
    withContext(Dispatchers.Main) {
        adapter.loadAdWithConfig(unitId, config, params)
    }
}
