// Stand-in for TopOn (AnyThink) SDK: com.anythink.network.admob.AdmobATBannerAdapter (TopOn's AdMob
// network adapter). The stand-in mediation never uses AdMob through TopOn, so there is no unit group.
package com.anythink.network.admob;

import com.anythink.core.common.g.bq;

public class AdmobATBannerAdapter {
    public bq getUnitGroupInfo() {
        return null;
    }
}
