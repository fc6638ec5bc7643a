// Stand-in for TopOn (AnyThink) SDK: com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    public abstract void show(Activity activity);
}
