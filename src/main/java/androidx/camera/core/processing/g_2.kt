package androidx.camera.core.processing


import androidx.core.util.Consumer
import androidx.core.widget.NestedScrollView

import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.obmeren.ms.ui.create.CreateFragment


import java.util.ArrayList


import app.binding.NestedScrollBinding
import app.binding.InputFormBinding

import app.create2.WifiCreateFragment

import dialogs.ResultCallback

import billingapi.ConsentInfoCallback

import app.ads.PriceCache
import app.ads.BannerAdController
import app.ads.NativeAdRenderer
import app.ads.AdUtils
import app.ads.EcpmCache

/**
 * Each override casts first and second to the pair of types that callback expects. A wrong pair
 * for the callback in use throws ClassCastException when it fires.
 */
class g_2(@JvmField val first: Any, @JvmField val second: Any) :
    OnPaidEventListener,
    NativeAd.OnNativeAdLoadedListener, ConsentInfoCallback, NestedScrollView.OnScrollChangeListener, ResultCallback {

    /* taken out: onEvent, one event handed to two listeners in turn (event-source library internals)
    /**
     * Both listeners receive every event, always first and then second.
     */
    override fun onEvent(event: Event) {
        val firstListener = first as EventSource.Listener
        val secondListener = second as EventSource.Listener
        firstListener.onEvent(event)
        secondListener.onEvent(event)
    }
    */

    /**
     * hiddenNetwork is set to true only when code is 0.
     */
    override fun onResult(code: Int, text: String) {
        (first as WifiCreateFragment).hiddenNetwork = code == 0
        (second as InputFormBinding).secondEditText.setText(text)
    }

    override fun onPurchasesResult(responseCode: Int, message: String, purchases: List<Purchase?>) {
        val purchasedList = first as ArrayList<Purchase>
        val callback = second as Consumer<ArrayList<Purchase>>
        // The callback runs even for a nonzero response or an empty list. The list is only
        // appended to and never cleared.
        if (responseCode == 0 && purchases.isNotEmpty()) {
            // Keep only auto-renewing purchases in state 1
            for (p in purchases) {
                // Null entries are skipped.
                if (p != null && p.b() == 1) {
                    if (p.c.optBoolean("autoRenewing")) {
                        purchasedList.add(p)
                    }
                }
            }
        }
        callback.accept(purchasedList)
    }

    /* taken out: execute, a record lookup in a synchronization guard (DataTransport internals)
    override fun execute(): Any? {
        return (first as PlayClickListener).store.lookup(second as RecordKey)
    }
    */

    override fun onNativeAdLoaded(ad: NativeAd) {
        val adapter = first as NativeAdRenderer
        val unitId = second as String
        adapter.nativeAd = ad
        // The paid-event listener is attached before any price handling below.
        ad?.setOnPaidEventListener(app.ads.NativePaidEventListener(2, adapter, unitId))
        // If any link in the chain is null, payload becomes an empty string.
        adapter.payload = adapter.nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId?:""
        val cached = EcpmCache.getEcpm(unitId)
        // Anything at or below 1e-9 counts as no price.
        if (adapter.price > 1e-9) {
            PriceCache.setValue(unitId, adapter.price)
            var m = 0.0
            val price = adapter.price
            // Round the price down to a step that grows with the price
            m = if (price >= 80.0) {
                10.0 * (price / 10).toInt()
            } else if (price >= 40.0) {
                5.0 * (price / 5).toInt()
            } else if (price >= 24.0) {
                4.0 * (price / 4).toInt()
            } else if (price >= 9.0) {
                3.0 * (price / 3).toInt()
            } else if (price >= 5.0) {
                1.0 * (price / 1).toInt()
            } else {
                0.5 * (price / 0.5).toInt()
            }
            // Prices under 0.5 round to 0.0, so the floor is raised to 0.01.
            adapter.cpmFloor = if (m < 0.01) 0.01 else m
            // The larger of the fresh and cached price is applied. A tie uses the cached value.
            if (price > cached) {
                adapter.onRevenueReport(price)
            } else {
                adapter.onRevenueReport(cached)
            }
        } else if (cached > 1e-9) {
            adapter.onRevenueReport(cached)
        }
        adapter.setNetworkCode(AdUtils.toNetworkCode(adapter.payload))
        adapter.onLoaded()
    }

    override fun onPaidEvent(adValue: AdValue) {
        val controller = first as BannerAdController
        val unitId = second as String
        // The source id is read once from the ad view and kept for later events.
        if (controller.adSourceId.length == 0) {
            controller.adSourceId = controller.adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceId?:""
        }
        val revenue = AdUtils.toRevenue(adValue, controller.adSourceId)
        // The check is on minPrice, but the value being rounded is revenue.price.
        if (controller.minPrice > 1e-9) {
            var m = 0.0
            val price = revenue.price
            // Round the price down to a step that grows with the price
            m = if (price >= 80.0) {
                10.0 * (price / 10).toInt()
            } else if (price >= 40.0) {
                5.0 * (price / 5).toInt()
            } else if (price >= 24.0) {
                4.0 * (price / 4).toInt()
            } else if (price >= 9.0) {
                3.0 * (price / 3).toInt()
            } else if (price >= 5.0) {
                1.0 * (price / 1).toInt()
            } else {
                0.5 * (price / 0.5).toInt()
            }
            // The cache grows only when the rounded bucket differs from roundedPrice. With
            // roundedPrice 28.0, a revenue of 31.9 rounds to 28.0 and is not added.
            if ((if (m < 0.01) 0.01 else m) != controller.roundedPrice) {
                PriceCache.increase(unitId, revenue.price)
            }
        }
        // Revenue is reported on every paid event, whether or not the cache changed.
        controller.onDataReady(revenue)
    }

    override fun onScrollChange(view: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
        (first as CreateFragment).refreshAdView(second as NestedScrollBinding)
    }

    // then(Task) (Firebase Remote Config fetch) and attachCompleter (CameraX SettableSurface) ran library/SDK internals: taken out
}
