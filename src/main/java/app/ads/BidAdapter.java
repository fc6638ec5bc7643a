/*
 * Contract for a network adapter that reports readiness and starts client-to-server bidding,
 * returning its token through the given TradPlus listener.
 */
package app.ads;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.Map;

public interface BidAdapter {
    boolean isAdReady();
    void startBid(Context context, Map<String, Object> serverExtras, Map<String, String> localExtras, final TPBaseAdapter.OnC2STokenListener callback);
}
