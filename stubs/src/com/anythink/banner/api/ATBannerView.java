// Stand-in for TopOn (AnyThink) SDK: com.anythink.banner.api.ATBannerView.
// A load fills the view with the winning custom adapter's banner view, or a plain view showing
// "Ad"; the first time the filled view is attached to a window, it reports shown. A tap on the
// plain view is a click.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATPlacementLoader;
import com.anythink.core.api.ATSDK;

import java.util.HashMap;
import java.util.Map;

public class ATBannerView extends FrameLayout {
    private ATPlacementLoader loader;
    private ATBannerExListener listener;
    private ATAdSourceStatusListener sourceListener;
    private Map<String, Object> localExtra = new HashMap<>();
    private boolean shownReported;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        loader = new ATPlacementLoader(getContext(), placementId, ATSDK.customAdapterClass("banner"));
        loader.sourceListener = sourceListener;
        loader.localExtra = localExtra;
    }

    public void setLocalExtra(Map<String, ?> extra) {
        localExtra = extra == null ? new HashMap<String, Object>() : new HashMap<String, Object>(extra);
        if (loader != null) loader.localExtra = localExtra;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        sourceListener = listener;
        if (loader != null) loader.sourceListener = listener;
    }

    public void setBannerAdListener(ATBannerExListener listener) { this.listener = listener; }

    public ATAdStatusInfo checkAdStatus() {
        return loader == null ? new ATAdStatusInfo(false, false, null) : loader.status();
    }

    /**
     * A load in this stub always ends in onBannerLoaded, filling with the "Ad" placeholder when no
     * custom adapter bids, so onBannerFailed is never called; TopOn instead calls onBannerFailed
     * when no ad source fills.
     */
    public void loadAd() {
        if (loader == null) setPlacementId("");
        loader.load(() -> {
            View content = null;
            ATBaseAdAdapter winner = loader.getWinner();
            if (winner instanceof CustomBannerAdapter) content = ((CustomBannerAdapter) winner).getBannerView();
            if (content == null) {
                content = ATPlacementLoader.placeholderView(getContext());
                content.setOnClickListener(v -> {
                    if (listener != null) listener.onBannerClicked(loader.getTopAdInfo());
                });
            }
            if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
            removeAllViews();
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            shownReported = false;
            if (listener != null) listener.onBannerLoaded();
            if (isAttachedToWindow()) reportShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShown();
    }

    private void reportShown() {
        if (shownReported || loader == null || !loader.isReady()) return;
        shownReported = true;
        if (listener != null) listener.onBannerShow(loader.getTopAdInfo());
    }
}
