package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * A network SDK's app id and key as the engine initializes it with (AnythinkSdkInitializer: ATSDK.init, with the
 * optional local strategy asset; PagInitTask: PAGSdk's app id).
 */
public final class AdPairConfig {
    @NotNull
    public final String appId;
    @NotNull
    public final String appKey;
    /** Asset path of the SDK's local strategy; blank for none. */
    @NotNull
    public final String strategyAssetPath;

    public AdPairConfig(@NotNull String appId, @NotNull String appKey, @NotNull String strategyAssetPath) {
        this.appId = appId;
        this.appKey = appKey;
        this.strategyAssetPath = strategyAssetPath;
    }
}
