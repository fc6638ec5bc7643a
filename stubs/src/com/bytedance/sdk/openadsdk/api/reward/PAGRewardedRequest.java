// Stand-in for Pangle SDK: com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
