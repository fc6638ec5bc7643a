// Stand-in for TradPlus SDK: com.tradplus.ads.base.adapter.banner.TPBannerAdapter.
package com.tradplus.ads.base.adapter.banner;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPBannerAdapter extends TPBaseAdapter {
}
