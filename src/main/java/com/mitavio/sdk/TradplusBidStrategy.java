package com.mitavio.sdk;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.ads.AdInstance;
import app.ads.BaseBidAdapter;
import app.ads.LoaderFactory;

/**
 * The bid of a TradPlus custom adapter, answered like the TopOn strategy adapters: by a ready
 * instance of the app's own ad layer, looked up in the format's factory by the local "rqhb" value.
 * A won bid reports its price as the C2S "ecpm"; the adapter is then ready to load.
 */
public final class TradplusBidStrategy extends BaseBidAdapter {
    /** Handed to the instance as the request id. */
    public final String unitId;
    public final LoaderFactory factory;

    public TradplusBidStrategy(@NotNull TPBaseAdapter adapter, @NotNull String unitId, @NotNull LoaderFactory factory) {
        super(adapter);
        this.unitId = unitId;
        this.factory = factory;
    }

    @Override
    public boolean isAdReady() {
        return this.loaded;
    }

    @Override
    public void startBid(Context context, Map<String, Object> localParams, Map<String, String> serverParams, final TPBaseAdapter.OnC2STokenListener listener) {
        super.startBid(context, localParams, serverParams, listener);
        AdInstance adInstance = factory.adInstances.get(this.bidToken);
        if (adInstance != null && adInstance.isReady()) {
            adInstance.setTradplusListener(new TradplusBidNotify() {
                @Override
                @NotNull
                public String getRequestId() {
                    return TradplusBidStrategy.this.unitId;
                }

                @Override
                public void onC2SSuccess(double price) {
                    TradplusBidStrategy.this.loaded = true;
                    if (listener != null) {
                        HashMap<String, Object> result = new HashMap<>();
                        result.put("ecpm", price);
                        listener.onC2SBiddingResult(result);
                    }
                }

                @Override
                public void onC2SFailed() {
                    TradplusBidStrategy.this.loaded = false;
                    if (listener != null) {
                        listener.onC2SBiddingFailed("", "bid failed");
                    }
                }

                /** The instance lost its ad: only the flag drops, the bid listener is not told. */
                @Override
                public void onCustomUnReady() {
                    TradplusBidStrategy.this.loaded = false;
                }
            });
        } else {
            this.loaded = false;
            if (listener != null) {
                listener.onC2SBiddingFailed("", "bid failed");
            }
        }
    }
}
