// Stand-in for TopOn (AnyThink) SDK: com.anythink.nativead.unitgroup.api.CustomNativeAd, the ad a
// custom native adapter hands over with its bid.
package com.anythink.nativead.unitgroup.api;

import java.util.HashMap;
import java.util.Map;

public class CustomNativeAd {
    private Map<String, Object> networkInfoMap = new HashMap<>();

    public void setNetworkInfoMap(Map<String, Object> map) {
        this.networkInfoMap = map;
    }
}
