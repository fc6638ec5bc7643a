package app.ads

import android.content.Context
import com.tradplus.ads.base.bean.TPAdInfo

/**
 * TradPlus helpers of the ad engine: the default unit configs shipped in the assets, the estimated price of a
 * unit and the translation of a TradPlus fill into the engine's AdInfo.
 */
object AdHelper {
    /** Where a unit's default config lies in the assets: tradplus/<unit id>. */
    const val DEFAULT_CONFIG_DIR = "tradplus"

    /** The units found to have a default config in the assets. */
    @JvmField
    val usedAdUnitIds = HashSet<String>()

    private val checkedAdUnitIds = HashSet<String>()

    /** A unit loads with its default config only when the assets hold one for it. */
    @JvmStatic
    fun isAdUnitAllowed(adUnitId: String): Boolean {
        synchronized(usedAdUnitIds) {
            if (checkedAdUnitIds.add(adUnitId)) {
                val context = com.google.gson.internal.c_2.getApplicationContext()
                val present = try {
                    context?.assets?.list(DEFAULT_CONFIG_DIR)?.contains(adUnitId) ?: false
                } catch (e: Throwable) {
                    false
                }
                if (present) usedAdUnitIds.add(adUnitId)
            }
            return adUnitId in usedAdUnitIds
        }
    }

    /** The unit's default config text, or "" when it has none or it cannot be read. */
    @JvmStatic
    fun readAssetText(context: Context, adUnitId: String): String {
        return try {
            context.assets.open("$DEFAULT_CONFIG_DIR/$adUnitId").bufferedReader().use { it.readText() }
        } catch (e: Throwable) {
            ""
        }
    }

    /** The unit's default config text, under the name runSdkInit reads it by. */
    @JvmStatic
    fun resolveKey(context: Context, adUnitId: String): String = readAssetText(context, adUnitId)

    /** The unit's price as the moving average of its paid revenue (EcpmCache). */
    @JvmStatic
    fun estimateEcpm(adUnitId: String?): Double = EcpmCache.getEcpm(adUnitId ?: "")

    /** A TradPlus network (ad source) id as the engine's network code. */
    @JvmStatic
    fun mapNetworkId(adNetworkId: String?): Int = AdUtils.toNetworkCode(adNetworkId ?: "")

    /** A TradPlus fill as the engine's AdInfo: unit, source, network and price. */
    @JvmStatic
    fun toAdInfoResult(info: TPAdInfo?): AdInfo {
        val result = AdInfo(info?.tpAdUnitId ?: "", price = info?.ecpm?.toDoubleOrNull() ?: 0.0)
        result.networkName = info?.adSourceId ?: ""
        result.network = mapNetworkId(info?.adNetworkId)
        return result
    }
}

/** The reader of a unit's default config (runSdkInit): AdHelper. */
typealias AdKeyResolver = AdHelper
