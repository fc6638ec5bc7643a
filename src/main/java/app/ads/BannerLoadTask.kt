package app.ads

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BannerAdAdapter's load of an allowed unit, in the manner of the TradPlus interstitial and splash
 * loads: reads the unit's default config from the assets off the main thread, then loads the
 * banner with it on the main thread. params and canOverlay are kept as the adapter passed them.
 */
internal class BannerLoadTask(
    private val context: Context,
    private val placementId: String,
    private val adapter: BannerAdAdapter,
    @Suppress("unused") private val canOverlay: Boolean,
    @Suppress("unused") private val params: HashMap<String, Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val config = AdHelper.readAssetText(context, placementId)
        withContext(Dispatchers.Main) {
            adapter.loadBanner(placementId, config)
        }
    }
}
