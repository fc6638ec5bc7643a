// Stand-in for TradPlus SDK: com.tradplus.ads.base.adapter.splash.TPSplashAdapter.
package com.tradplus.ads.base.adapter.splash;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPSplashAdapter extends TPBaseAdapter {
    public abstract void showAd();
}
