// Stand-in for TradPlus SDK: com.tradplus.ads.mgr.interstitial.InterstitialMgr (type only; the
// stand-in TPInterstitial keeps no manager object).
package com.tradplus.ads.mgr.interstitial;

public class InterstitialMgr {
}
