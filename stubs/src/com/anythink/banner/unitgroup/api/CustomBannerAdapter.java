// Stand-in for TopOn (AnyThink) SDK: com.anythink.banner.unitgroup.api.CustomBannerAdapter.
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    public abstract View getBannerView();
}
