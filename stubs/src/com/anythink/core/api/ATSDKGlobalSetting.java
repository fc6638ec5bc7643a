// Stand-in for TopOn (AnyThink) SDK: com.anythink.core.api.ATSDKGlobalSetting (custom content review).
package com.anythink.core.api;

import java.util.List;

public class ATSDKGlobalSetting {
    /**
     * Reviews the given contents. The result carries the last numeric content when it is above 0,
     * otherwise -1 (nothing passes a zero revenue floor here).
     */
    public static ATCustomContentResult customContentReviewResult(List<ATCustomContentInfo> infos) {
        double value = -1.0;
        if (infos != null) {
            for (ATCustomContentInfo info : infos) {
                if (info != null && info.content instanceof Double && (Double) info.content > 0.0) {
                    value = (Double) info.content;
                }
            }
        }
        return new ATCustomContentResult(value);
    }
}
