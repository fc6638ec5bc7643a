/*
 * Declares what a network adapter exposes: a bidding request with a result listener, readiness,
 * network info, placement id, name and banner view.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface NetworkAdapter {
    void startBiddingRequest(
            Context context,
            @NotNull Map storedObj,
            Map retrievedObj,
            ATBiddingListener atBiddingListener
    );

    boolean isAdReady();

    HashMap<String, Object> getNetworkInfoMap();

    @NotNull
    String getNetworkPlacementId();

    @NotNull
    void getNetworkName();

    View getBannerView();
}
