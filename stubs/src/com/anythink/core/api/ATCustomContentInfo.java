// Stand-in for TopOn (AnyThink) SDK: com.anythink.core.api.ATCustomContentInfo.
package com.anythink.core.api;

import java.util.Map;

public class ATCustomContentInfo {
    final Object content;
    final Map<String, Object> extra;

    public ATCustomContentInfo(String content, Map<String, Object> extra) {
        this.content = content;
        this.extra = extra;
    }

    public ATCustomContentInfo(double content, Map<String, Object> extra) {
        this.content = content;
        this.extra = extra;
    }
}
