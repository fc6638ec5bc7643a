// Stand-in for Pangle SDK: com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd (only the members
// the app's code calls: the bid notices and the price, 0).
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

import java.util.Map;

public class PAGRewardedAd implements PAGClientBidding {
    public Map<String, Object> getMediaExtraInfo() { return PAGStandIn.mediaExtraInfo(); }

    @Override
    public void win(Double price) {
    }

    @Override
    public void loss(Double price, String reason, String winBidder) {
    }
}
