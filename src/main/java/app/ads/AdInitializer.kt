/*
 * Reads the asset text for adId on the calling coroutine, then switches to the main dispatcher to
 * pass that text and the extras to loadAdWithConfig.
 */
package app.ads

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdInitializer(
    private val context: Context,
    private val adId: String,
    private val loader: TradPlusNativeAdapter,
    private val extras: Map<String, Any?>
) {
    suspend fun initialize() {
        val extrasJson = AdHelper.readAssetText(context, adId)
        withContext(Dispatchers.Main) {
            loader.loadAdWithConfig(adId, extrasJson, extras)
        }
    }
}
