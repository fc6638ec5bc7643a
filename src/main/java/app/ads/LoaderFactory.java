/*
 * Keeps one ad instance per placement for a given strategy type and hands each load request to it.
 * On first use it looks up the placement's cached config and creates a loader only when the
 * config's strategyType matches this factory.
 */
package app.ads;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.ads2.AdListener2;

/**
 * 抽象的加载器工厂基类，由策略类型1和策略类型2分别继承
 */
public abstract class LoaderFactory {
    public final int strategyType;
    public final HashMap<String, AdInstance> adInstances;

    public LoaderFactory(int strategyType) {
        this.strategyType = strategyType;
        this.adInstances = new HashMap<>();
    }

    /** The loaders by placement, as c_2.sendPendingAdClickEvent reads them. */
    @NotNull
    public final HashMap<String, AdInstance> getCache() {
        return adInstances;
    }

    /**
     * 按广告位取出或创建加载器，并交给它处理
     */
    public final void load(@NotNull String adPlacementId, boolean autoLoad, AdListener2 listener) {
        HashMap<String, AdInstance> loaderMap = adInstances;
        // get returns null both for an unknown placement and for one stored as null. Non-matching
        // placements therefore repeat the config lookup on every call.
        AdInstance loader = loaderMap.get(adPlacementId);

        if (loader == null) {
            // 查找该广告位的配置
            AdConfigProvider.AdConfigItem config = AdManager.getCachedAd(adPlacementId);

            // 配置存在 且 配置的strategyType等于当前工厂的strategyType
            if (config != null && config.strategyType == this.strategyType) {
                loader = createLoader(adPlacementId);
            } else {
                loader = null;
            }
            // Stores null too, for a missing config or a different strategy. getCache readers can
            // then see a placement mapped to null.
            loaderMap.put(adPlacementId, loader);
        }

        if (loader != null) {
            // autoLoad and the listener go to the instance's showAd, whether the instance is new
            // or cached.
            loader.showAd(autoLoad, listener);
        }
    }

    /**
     * 创建具体的 AdInstance 实例，由子类（策略1/2）实现
     */
    @NotNull
    public abstract AdInstance createLoader(@NotNull String adPlacementId);
}
