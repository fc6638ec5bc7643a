/*
 * A loader whose kind picks both the cache and the session type. Kind 1 uses the banner cache and
 * any other kind uses the native cache. createAd builds a ReloadableAdSession for kind 0 and a
 * BannerAdHolder for any other kind.
 */
package app.ads;

import app.ads.AdInfo2;

public final class AdTypeSelector extends BaseAdLoader2 {
    public final int kind;

    public AdTypeSelector(String name, int kind) {
        super(name, kind != 1
                ? AdTypes.nativeType
                : AdTypes.bannerType);
        this.kind = kind;
    }

    @Override
    public final AdLoader2 createAd(AdInfo2 info, double a1, AdEventCallback callback) {
        // Kind 2, for example, pairs the native cache with a BannerAdHolder.
        switch (kind) {
            case 0:
                return new ReloadableAdSession(info, a1, callback);
            default:
                return new BannerAdHolder(info, a1, callback);
        }
    }
}
