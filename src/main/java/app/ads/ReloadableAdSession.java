package app.ads;

import java.util.HashMap;

import app.ads.AdInfo;

/**
 * AdLoader2的子类，按广告平台创建具体的广告加载器
 */
public final class ReloadableAdSession extends AdLoader2 {
    /** 当前使用的具体广告加载器 */
    public AdLoaderBase adLoader;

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
}
