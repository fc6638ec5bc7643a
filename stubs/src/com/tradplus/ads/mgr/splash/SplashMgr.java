// Stand-in for TradPlus SDK: com.tradplus.ads.mgr.splash.SplashMgr (type only; the stand-in
// TPSplash keeps no manager object).
package com.tradplus.ads.mgr.splash;

public class SplashMgr {
}
