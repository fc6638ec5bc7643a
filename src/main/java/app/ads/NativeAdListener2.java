/*
 * Receives AnyThink native load results for a NativeAdAdapter. On a load it first reports revenue
 * from the loader's top ad info. It then rejects three cases: a unit already recorded as loaded, a
 * missing ad info, or an ad flagged by AdReporter.isAdmobCustom. Otherwise it records the
 * adapter's placement id as loaded and reports price, network code and notifyClosed. On failure it
 * calls CallbackForwarder.zeroRevenue and forwards the error code, falling back to 100 when the
 * code text is missing or not an integer.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;

import java.util.Map;

public final class NativeAdListener2 implements ATNativeNetworkListener {
    public final NativeAdAdapter adapter;
    public final String unitId;

    public NativeAdListener2(NativeAdAdapter a, String u) {
        adapter = a;
        unitId = u;
    }

    @Override
    public void onNativeAdLoaded() {
        // Revenue stays 0.0 when there is no loader, no status or no top ad info.
        double rev = 0.0;
        ATAdStatusInfo s = adapter.nativeLoader != null ? adapter.nativeLoader.checkAdStatus() : null;
        ATAdInfo i = s != null ? s.getATTopAdInfo() : null;
        if (i != null) {
            rev = i.getEcpm();
            // For network code 4 the revenue is the adapter price instead of the SDK ecpm. When
            // that price is not positive, including 0 and NaN, it is first searched between 2.5
            // and 20.5 and kept on the adapter.
            if (AdReporter.toNetworkCode(i.getNetworkFirmId()) == 4) {
                if (!(adapter.price > 0)) {
                    adapter.price = AdReporter.searchPriceThreshold(i.getPlacementId(), 2.5, 20.5);
                }
                rev = adapter.price;
            }
        }
        // Revenue is reported before any of the rejections below, so a rejected load still reports
        // it.
        adapter.onRevenueReport(rev);
        // A unit that was already loaded once must not be reported as loaded again
        AdAdapter a = com.google.gson.internal.j_2.a(26);
        // The check uses this listener's unitId, while the set is filled further down with
        // adapter.placementId.
        if (a instanceof AnythinkSdkInitializer && ((AnythinkSdkInitializer) a).loadedUnitIds.contains(unitId)) {
            adapter.onLoadError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (i == null) {
            adapter.onLoadError(2, "load failed");
            return;
        }
        // For a flagged ad, getNativeAd is called when the loader's current top ad is still
        // flagged. The load is then reported as error 3 and the unit is not recorded.
        if (AdReporter.isAdmobCustom(i.getExtInfoMap())) {
            adapter.onNotice(null);
            Map<String, Object> extInfo = null;
            ATNative loader = adapter.nativeLoader;
            if (loader != null) {
                ATAdStatusInfo status = loader.checkAdStatus();
                if (status != null) {
                    ATAdInfo topAdInfo = status.getATTopAdInfo();
                    if (topAdInfo != null) {
                        extInfo = topAdInfo.getExtInfoMap();
                    }
                }
            }
            if (AdReporter.isAdmobCustom(extInfo) && adapter.nativeLoader != null) {
                adapter.nativeLoader.getNativeAd();
            }
            adapter.onLoadError(3, "load failed custom");
            return;
        }
        AdAdapter reg = com.google.gson.internal.j_2.a(26);
        if (reg instanceof AnythinkSdkInitializer) {
            ((AnythinkSdkInitializer) reg).loadedUnitIds.add(adapter.placementId);
        }
        // Network firm id 2 reports the adapter price instead of the SDK ecpm.
        adapter.onPriceReceived(i.getNetworkFirmId() == 2 ? adapter.price : i.getEcpm());
        adapter.onAdFailed(AdReporter.toNetworkCode(i.getNetworkFirmId()));
        adapter.notifyClosed();
    }

    @Override
    public void onNativeAdLoadFail(AdError error) {
        CallbackForwarder.zeroRevenue(adapter);
        // The code stays 100 when the error is null, carries no code, or its code is not an
        // integer.
        int code = 100;
        try {
            String c = error != null ? error.getCode() : null;
            if (c != null) {
                code = Integer.parseInt(c);
            }
        } catch (Exception ignored) {
        }
        adapter.onLoadError(code, error != null ? error.getDesc() : null);
    }
}
