// Stand-in for TradPlus SDK: com.tradplus.ads.base.bean.TPBaseAd, the ad object a network adapter
// hands over when it has loaded.
package com.tradplus.ads.base.bean;

public class TPBaseAd {
}
