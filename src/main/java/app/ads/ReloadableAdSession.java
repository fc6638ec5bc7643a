package app.ads;

import java.util.HashMap;

import app.ads.AdInfo;

/**
 * AdLoader2的子类，按广告平台创建具体的广告加载器
 */
public final class ReloadableAdSession extends AdLoader2 {
    /** 当前使用的具体广告加载器 */
    public AdLoaderBase adLoader;
    /** The reload callback passed in, with its event type (AdEventAdapter reports to it). */
    public final AdEventCallback listener = (AdEventCallback) super.listener;

    public ReloadableAdSession(AdInfo2 info, double minCpmOverride, AdEventCallback reloadCallback) {
        // 调用父类 AdLoader2 的构造函数
        super(info, minCpmOverride, reloadCallback);
    }

    @Override
    public final void loadWithParams(HashMap params) {
        // 获取广告平台的 code
        int code = (this.adInfo != null) ? this.adInfo.networkCode : 0;

        // 内部回调包装器
        AdEventAdapter eventListener = new AdEventAdapter(this, 0);

        // 根据广告平台 code 创建不同平台的广告加载器
        switch (code) {
            // A missing adInfo gives code 0; code 11, 0 and every other unlisted code build the
            // same InterstitialAdapter.
            case 4:
                this.adLoader = new AdMobInterstitialAdapter(eventListener);
                break;
            case 11:
                this.adLoader = new InterstitialAdapter(eventListener);
                break;
            case 22:
                this.adLoader = new TradPlusInterstitialAdapter(eventListener);
                break;
            case 26:
                this.adLoader = new TopOnInterstitialAdapter(eventListener);
                break;
            case 6:
                this.adLoader = new PangleInterstitialAdapter(eventListener);
                break;
            default: // 其余未匹配的 code
                this.adLoader = new InterstitialAdapter(eventListener);
                break;
        }

        // 加载广告
        String placementId = (this.adInfo != null && this.adInfo.unitId != null) ? this.adInfo.unitId : "";
        this.adLoader.loadAd(placementId, params);
    }

    /**
     * Returns false only while the session is kept; cancel() runs only when the parent reports a
     * stop.
     */
    @Override
    public final boolean tryCloseSession() {
        // 尝试关闭广告，取消异步操作
        boolean shouldStop = super.tryCloseSession();

        if (shouldStop && this.adLoader != null) {
            this.adLoader.cancel();
        }

        // 未停止且广告加载器不在加载中时，保留会话
        if (!shouldStop && (this.adLoader != null && !this.adLoader.isLoading())) {
            return false;
        }

        // 释放资源
        if (this.adLoader != null) {
            this.adLoader.release();
        }
        this.adLoader = null;
        this.callback = null;

        return true;
    }

    /** The show request in progress, if any; the cleanup job (SessionCleanupCoroutine) clears it with the loader. */
    public Object pendingRequest;

    // The notices AdEventAdapter passes on, under the names it calls them by.
    /** A click on the shown ad (the adapters' notifyClicked, onShowRefresh). */
    public final void handleClick() { onClick(); }

    /** The close, before the cleanup job (the adapters' onFillRefresh). */
    public final void markClosed() { onClose(); }

    /** The filling network's code (the adapters' setNetworkCode). */
    public final void handleAdFailed(int code) { updateNetwork(code); }

    public final void handleBidEnded(String source, String detail, double price, int code) { reportPrice(source, detail, price, code); }

    public final void handleDataReady(RevenueInfo info) { onRevenue(info); }

    /** The fill (the adapters' notifyFillRefresh). */
    public final void handleFillRefresh() { onLoadSuccess(); }

    public final void handleLoadError(int code, String message) { failLoad(code, message); }

    public final void handlePriceReceived(double price) {
        if (listener != null) {
            listener.onPriceReceived(price);
        }
    }

    public final void handleShowError(int code, String message) { onShowFailed(code, message); }

    /** The impression (the adapters' notifyStarted, notifyShowRefresh): the show, which first stops the show timer. */
    @Override
    public final void resetState() { onShow(); }

    /** The price networks 6 and 11 report with their impression (reportPrice). */
    public final void requestReload(double price) { reportPrice(price); }

    /** A reward of this amount (the adapters' onShowStart). */
    public final void handleShowStart(int code) { notifyReward(code); }
}
