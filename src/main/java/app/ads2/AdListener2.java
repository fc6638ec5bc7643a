package app.ads2;

import app.adcore.AdError2;
import app.adcore.AdInfo;
import app.adcore.LoadResult;

public interface AdListener2 {
    void onAdLoad();

    void onAdFail();

    /**
     * Show and click events receive the load result, ad info and error together.
     */
    void onAdShow(LoadResult loadResult, AdInfo adInfo, AdError2 error);

    void onAdClick(LoadResult loadResult, AdInfo adInfo, AdError2 error);
}
