// Stand-in for Pangle SDK: com.bytedance.sdk.openadsdk.api.PAGClientBidding (bid win/loss notices).
package com.bytedance.sdk.openadsdk.api;

public interface PAGClientBidding {
    void win(Double price);
    void loss(Double price, String reason, String winBidder);
}
