// Stand-in for TopOn (AnyThink) SDK: the result of ATSDKGlobalSetting.customContentReviewResult.
package com.anythink.core.api;

public class ATCustomContentResult {
    private final double customContentDouble;

    ATCustomContentResult(double value) {
        this.customContentDouble = value;
    }

    public double getCustomContentDouble() {
        return customContentDouble;
    }
}
