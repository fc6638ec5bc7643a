// Stand-in for TradPlus SDK: the loading engine behind TPInterstitial, TPReward, TPSplash, TPBanner
// and TPNative (not called by the app itself).
// A load creates the unit's custom network adapter by class name (the way TradPlus does from the
// unit's configuration), asks it for a client-to-server bid and, when it bids, loads it; if the
// adapter has reported loaded by the time the load answers (posted to the main Looper), it wins,
// otherwise a plain placeholder ad fills. Revenue is 0 unless the adapter bid a price. A custom
// adapter's fill has no ad source id (adSourceId is empty).
package com.tradplus.ads.open;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

import java.util.HashMap;
import java.util.Map;

public final class TPPlacementLoader {
    public interface Callback {
        void onLoaded(TPAdInfo info, TPBaseAd ad);
    }

    /** Network id reported for the placeholder network and for a custom adapter. */
    public static final String PLACEHOLDER_NETWORK_ID = "0";
    public static final String CUSTOM_NETWORK_ID = "-1";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String unitId;
    private final String adapterClassName;
    public Map<String, Object> customParams = new HashMap<>();
    public String defaultConfig;
    public LoadAdEveryLayerListener layerListener;
    private boolean loading;
    private boolean ready;
    private TPAdInfo adInfo;
    private TPBaseAd baseAd;
    private TPBaseAdapter winner;

    public TPPlacementLoader(Context context, String unitId, String adapterClassName) {
        this.context = context;
        this.unitId = unitId == null ? "" : unitId;
        this.adapterClassName = adapterClassName;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public Context getContext() { return context; }
    public boolean isReady() { return ready; }
    public TPAdInfo getAdInfo() { return adInfo; }
    public TPBaseAd getBaseAd() { return baseAd; }
    /** The custom adapter that won the last load, or null when the placeholder filled. */
    public TPBaseAdapter getWinner() { return winner; }

    /** The ad is used up by a show. */
    public void consume() {
        ready = false;
    }

    public void load(final Callback callback) {
        if (ready || loading) {
            if (ready) {
                if (layerListener != null) layerListener.onAdIsLoading(unitId);
                post(() -> callback.onLoaded(adInfo, baseAd));
            }
            return;
        }
        loading = true;
        if (layerListener != null) layerListener.onAdStartLoad(unitId);
        final TPBaseAdapter adapter = newAdapter();
        final TPAdInfo customInfo = new TPAdInfo(unitId, "", CUSTOM_NETWORK_ID, "0", true);
        final boolean[] loaded = new boolean[1];
        final TPBaseAd[] loadedAd = new TPBaseAd[1];
        if (adapter != null) {
            final Map<String, Object> userParams = new HashMap<>(customParams);
            final Map<String, String> tpParams = new HashMap<>();
            tpParams.put("unit_id", unitId);
            final Object[] bid = new Object[1];
            final String[] bidError = new String[1];
            if (layerListener != null) layerListener.onBiddingStart(customInfo);
            try {
                adapter.getC2SBidding(context, userParams, tpParams, new TPBaseAdapter.OnC2STokenListener() {
                    @Override
                    public void onC2SBiddingResult(Map<String, Object> result) {
                        if (bid[0] == null && bidError[0] == null) bid[0] = result == null ? new HashMap<String, Object>() : result;
                    }

                    @Override
                    public void onC2SBiddingFailed(String code, String msg) {
                        if (bid[0] == null && bidError[0] == null) bidError[0] = msg == null ? "bid failed" : msg;
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (bid[0] != null) {
                Object price = ((Map<?, ?>) bid[0]).get("ecpm");
                customInfo.ecpm = price == null ? "0" : String.valueOf(price);
                if (layerListener != null) layerListener.onBiddingEnd(customInfo, new TPAdError(0, ""));
                adapter.mLoadAdapterListener = new TPLoadAdapterListener() {
                    @Override
                    public void loadAdapterLoaded(TPBaseAd ad) {
                        loaded[0] = true;
                        loadedAd[0] = ad;
                    }

                    @Override
                    public void loadAdapterLoadFailed(TPAdError error) {
                        if (layerListener != null) layerListener.oneLayerLoadFailed(error, customInfo);
                    }
                };
                if (layerListener != null) layerListener.oneLayerLoadStart(customInfo);
                try {
                    adapter.loadCustomAd(context, userParams, tpParams);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else if (layerListener != null) {
                layerListener.onBiddingEnd(customInfo, new TPAdError(1, bidError[0] == null ? "no bid" : bidError[0]));
            }
        }
        post(() -> {
            loading = false;
            if (adapter != null && loaded[0]) {
                winner = adapter;
                adInfo = customInfo;
                baseAd = loadedAd[0];
            } else {
                winner = null;
                adInfo = new TPAdInfo(unitId, "placeholder", PLACEHOLDER_NETWORK_ID, "0", false);
                baseAd = new TPBaseAd();
                if (layerListener != null) layerListener.oneLayerLoadStart(adInfo);
            }
            if (layerListener != null) {
                layerListener.oneLayerLoaded(adInfo);
                layerListener.onAdAllLoaded(true);
            }
            ready = true;
            callback.onLoaded(adInfo, baseAd);
        });
    }

    private TPBaseAdapter newAdapter() {
        if (adapterClassName == null) return null;
        try {
            Object o = Class.forName(adapterClassName).getDeclaredConstructor().newInstance();
            return o instanceof TPBaseAdapter ? (TPBaseAdapter) o : null;
        } catch (Throwable t) {
            return null;
        }
    }

    /** A plain view showing the word "Ad". */
    public static View placeholderView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    /** A full-screen placeholder ad: a plain dialog over the activity; a tap on its "Ad" is a click, its button closes it. */
    public static void showPlaceholderDialog(Activity activity, final Runnable onShown, final Runnable onClicked, final Runnable onClosed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        Button close = new Button(activity);
        close.setText("Close");
        layout.addView(text);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        close.setOnClickListener(v -> dialog.dismiss());
        text.setOnClickListener(v -> {
            if (onClicked != null) onClicked.run();
        });
        dialog.setOnShowListener(d -> {
            if (onShown != null) onShown.run();
        });
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) onClosed.run();
        });
        dialog.show();
    }
}
