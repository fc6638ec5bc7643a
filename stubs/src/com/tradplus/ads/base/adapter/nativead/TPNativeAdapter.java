// Stand-in for TradPlus SDK: com.tradplus.ads.base.adapter.nativead.TPNativeAdapter.
package com.tradplus.ads.base.adapter.nativead;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPNativeAdapter extends TPBaseAdapter {
}
