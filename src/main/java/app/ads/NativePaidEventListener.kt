package app.ads

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Paid-event listener of an AdMob native ad; [kind] selects the branch, [target] and [argument]
 * are cast to the types it expects.
 */
class NativePaidEventListener(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any) : OnPaidEventListener {

    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            // Set by processing.g_2 when the native ad of unit argument has loaded.
            2 -> {
                val adapter = target as NativeAdRenderer
                val unitId = argument as String
                // The source id is read once from the ad and kept for later events.
                if (adapter.payload.isEmpty()) {
                    adapter.payload = adapter.nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
                }
                val revenue = AdUtils.toRevenue(value, adapter.payload)
                if (adapter.price > 1e-9) {
                    // Rounded down to the same buckets as the other formats before the floor check.
                    val p = revenue.price
                    val bucket = if (p >= 80.0) 10.0 * (p / 10).toInt() else if (p >= 40.0) 5.0 * (p / 5).toInt()
                        else if (p >= 24.0) 4.0 * (p / 4).toInt() else if (p >= 9.0) 3.0 * (p / 3).toInt()
                        else if (p >= 5.0) p.toInt().toDouble() else 0.5 * (p / 0.5).toInt()
                    if ((if (bucket < 0.01) 0.01 else bucket) != adapter.cpmFloor) {
                        PriceCache.increase(unitId, p)
                    }
                }
                adapter.onDataReady(revenue)
            }
        }
    }
}
