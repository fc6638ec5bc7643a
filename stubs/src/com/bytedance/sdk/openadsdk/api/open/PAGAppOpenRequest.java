// Stand-in for Pangle SDK: com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest.
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
    private int timeout;

    /** Load timeout in milliseconds (a stand-in load answers at once). */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
