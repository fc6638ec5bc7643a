package app.ads;

import com.mitavio.sdk.api.toponCustom.ToponNotify;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify;

import org.jetbrains.annotations.NotNull;

import app.ads2.AdListener2;

/**
 * Per-placement loader that a LoaderFactory creates and caches.
 */
public interface AdInstance {
    /**
     * LoaderFactory.load passes its autoLoad flag here as forceShow.
     */
    void showAd(boolean forceShow, AdListener2 listener);

    void loadAd();

    void setToponListener(@NotNull ToponNotify notify);

    void setAutoLoad(boolean autoLoad);

    void setStrategy1Listener(@NotNull ToponStrategy1Notify notify);

    boolean isLoaded();

    boolean isShowing();

    void setTradplusListener(@NotNull TradplusBidNotify notify);

    void destroy();

    boolean isReady();

    /** A loader that is enabled (shows ads) counts as active. */
    default boolean isActive() {
        return isLoaded();
    }

    /**
     * Ends what the loader waited on while the app was away (an ad click left it): with retry, the loader starts
     * loading again.
     */
    default void finish(boolean retry) {
        setAutoLoad(retry);
    }
}
