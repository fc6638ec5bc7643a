// Stand-in for TradPlus SDK: com.tradplus.ads.core.track.LoadAdListener, the load listener inside
// an ad manager (the app looks it up by reflection and may wrap it). The stand-in managers keep
// none, so nothing is found there.
package com.tradplus.ads.core.track;

public class LoadAdListener {
}
