// Stand-in for TopOn (AnyThink) SDK: com.anythink.core.api.ATAdConst.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
