package app.ads2;

import app.ads.AdError2;
import app.ads.AdInfo;
import app.ads.LoadResult;

public interface AdListener2 {
    void onAdLoad();

    void onAdFail();

    /**
     * Show and click events receive the load result, ad info and error together.
     */
    void onAdShow(LoadResult loadResult, AdInfo adInfo, AdError2 error);

    void onAdClick(LoadResult loadResult, AdInfo adInfo, AdError2 error);

    /** The result of the load a show asked for (LoadResultCoroutine), reported as onAdShow. */
    default void onLoadResult(LoadResult loadResult, AdInfo adInfo, AdError2 error) {
        onAdShow(loadResult, adInfo, error);
    }
}
