// Stand-in for TopOn (AnyThink) SDK: the loading engine behind ATInterstitial, ATRewardVideoAd,
// ATSplashAd, ATBannerView and ATNative (not called by the app itself).
// A load runs the placement's custom network adapter (created by class name, the way TopOn does
// from the placement strategy) through its bidding request; if it has bid by the time the load
// answers (posted to the main Looper), it wins, otherwise a plain placeholder ad fills. Revenue is 0
// unless the custom adapter bid a price.
package com.anythink.core.api;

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

import java.util.HashMap;
import java.util.Map;

public final class ATPlacementLoader {
    public interface Callback {
        void onLoaded();
    }

    /** Firm id reported for the placeholder network (none of the known ad networks). */
    public static final int PLACEHOLDER_FIRM_ID = 0;
    /** Firm id reported for a custom network adapter. */
    public static final int CUSTOM_FIRM_ID = -1;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String placementId;
    private final String adapterClassName;
    public Map<String, Object> localExtra = new HashMap<>();
    public ATAdSourceStatusListener sourceListener;
    private boolean loading;
    private boolean ready;
    private ATAdInfo topAdInfo;
    private ATBaseAdAdapter winner;
    private Object winnerBaseAd;

    /**
     * adapterClassName: the custom network adapter that the placement's strategy names (see
     * ATSDK.customAdapterClass); null or a class that cannot be made means the placeholder only.
     */
    public ATPlacementLoader(Context context, String placementId, String adapterClassName) {
        this.context = context;
        this.placementId = placementId == null ? "" : placementId;
        this.adapterClassName = adapterClassName;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public String getPlacementId() { return placementId; }
    public boolean isLoading() { return loading; }
    public boolean isReady() { return ready; }
    public ATAdInfo getTopAdInfo() { return topAdInfo; }
    /** The custom adapter that won the last load, or null when the placeholder filled. */
    public ATBaseAdAdapter getWinner() { return winner; }
    public Object getWinnerBaseAd() { return winnerBaseAd; }

    public ATAdStatusInfo status() {
        return new ATAdStatusInfo(loading, ready, ready ? topAdInfo : null);
    }

    /** The ad is used up by a show. */
    public void consume() {
        ready = false;
    }

    public void load(final Callback callback) {
        if (ready || loading) {
            if (ready) post(callback::onLoaded);
            return;
        }
        loading = true;
        final ATBaseAdAdapter adapter = newAdapter();
        final ATBiddingResult[] bid = new ATBiddingResult[1];
        final Object[] bidAd = new Object[1];
        if (adapter != null) {
            if (sourceListener != null) sourceListener.onAdSourceBiddingAttempt(customInfo(adapter, 0.0));
            Map<String, Object> serverExtra = new HashMap<>();
            serverExtra.put("unit_id", placementId);
            try {
                adapter.startBiddingRequest(context, serverExtra, localExtra, (result, baseAd) -> {
                    if (bid[0] == null) {
                        bid[0] = result;
                        bidAd[0] = baseAd;
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        post(() -> {
            loading = false;
            ATBiddingResult result = bid[0];
            if (adapter != null && result != null && result.isSuccess) {
                winner = adapter;
                winnerBaseAd = bidAd[0];
                topAdInfo = customInfo(adapter, result.price);
                if (sourceListener != null) sourceListener.onAdSourceBiddingFilled(topAdInfo);
            } else {
                if (adapter != null && sourceListener != null) {
                    sourceListener.onAdSourceBiddingFail(customInfo(adapter, 0.0),
                            new AdError("2001", result == null ? "no bid" : result.errorMsg));
                }
                winner = null;
                winnerBaseAd = null;
                topAdInfo = new ATAdInfo(placementId, PLACEHOLDER_FIRM_ID, "placeholder", 0.0, new HashMap<String, Object>());
                if (sourceListener != null) {
                    sourceListener.onAdSourceAttempt(topAdInfo);
                    sourceListener.onAdSourceLoadFilled(topAdInfo);
                }
            }
            ready = true;
            callback.onLoaded();
        });
    }

    private ATAdInfo customInfo(ATBaseAdAdapter adapter, double price) {
        Map<String, Object> ext = null;
        try {
            ext = adapter.getNetworkInfoMap();
        } catch (Throwable ignored) {
        }
        return new ATAdInfo(placementId, CUSTOM_FIRM_ID, adapter.getClass().getName(), price,
                ext == null ? null : new HashMap<>(ext));
    }

    private ATBaseAdAdapter newAdapter() {
        if (adapterClassName == null) return null;
        try {
            Object o = Class.forName(adapterClassName).getDeclaredConstructor().newInstance();
            return o instanceof ATBaseAdAdapter ? (ATBaseAdAdapter) o : null;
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
