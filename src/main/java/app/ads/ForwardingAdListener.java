/*
 * Implements AdEventListener for one BannerAdHolder. The first show and the first fill go to the
 * holder as ordinary shown and loaded events. Later shows and fills count as banner refreshes and
 * are sent as JSON events through AdManager.settings. Three counters decide which path runs, and a
 * load error reaches the holder only when no fill or error came before it. Bidding, price, status
 * and info notices go to the holder's loadCallback when one is set, and the other events go
 * straight to holder methods.
 */
package app.ads;

import app.ads.AdInfo;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import app.ads2.JsonCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards ad events to its BannerAdHolder and that holder's load callback.
 */
public final class ForwardingAdListener implements AdEventListener {

    /**
     * Holder whose adInfo supplies the reported fields and whose methods receive the events.
     */
    public final BannerAdHolder owner;

    /**
     * Number of onShowRefresh calls so far; 0 marks the first show.
     */
    public int refreshCount;

    /**
     * Number of onFillRefresh calls so far.
     */
    public int fillCount;

    /**
     * Number of onLoadError calls so far; together with fillCount it decides whether a fill or an
     * error is the first.
     */
    public int errorCount;

    public ForwardingAdListener(BannerAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onShowRefresh() {
        // On the first show the holder is notified, and only for network ids 11 and 6 is the
        // stored price passed on as well.
        if (refreshCount == 0) {
            owner.notifyShown();
            AdInfo info = owner.adInfo;
            if (info.networkId == 11 || info.networkId == 6) {
                double dValue = info.price;
                owner.notifyPrice(dValue);
            }
        } else {
            // A later show is a refresh: the holder is told, an event is sent, and a
            // ShowListenerCallbackJob is launched.
            BannerAdHolder holder = owner;
            holder.notifyRefreshShown();

            String strConfigIndex = holder.adInfo.sceneId;
            long timestamp = System.currentTimeMillis();
            String channelName = AdManager.channel;
            AdInfo info = owner.adInfo;
            long nameOjbkey = info.configId;
            String show = info.label;
            int adShowType = info.network;

            // The price is divided by 1000 to 9 decimal places, rounding half up; for example 2.5
            // becomes 0.0025.
            BigDecimal priceRate = new BigDecimal(info.price).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP);
            double priceRates = priceRate.doubleValue();

            // iox6 and g793 both carry the format code, e7ip carries the network id and r3q0 the
            // network field.
            com.google.gson.JsonObject e5 = new com.google.gson.JsonObject();
            e5.addProperty("t8ki", "banner_show_refresh");
            e5.addProperty("timestamp", timestamp);
            e5.addProperty("d0ey", channelName);
            e5.addProperty("q3ax", nameOjbkey);
            e5.addProperty("e7ip", info.networkId);
            int adFormat = info.formatCode;
            e5.addProperty("iox6", adFormat);
            e5.addProperty("g793", adFormat);
            e5.addProperty("wjbk", show);
            e5.addProperty("r3q0", adShowType);
            e5.addProperty("zbkd", strConfigIndex);
            e5.addProperty("f82d", priceRates);
            e5.addProperty("rqhb", AdReporter.parseInstanceId(info.instanceId));
            // With no settings receiver set, the event is built and then dropped.
            JsonCallback settings = AdManager.settings;
            if (settings != null) {
                settings.onJsonReceived(e5);
            }
            kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
            kotlin.coroutines.CoroutineContext defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // The job is queued on the main dispatcher and this method does not wait for it, so it
            // runs after refreshCount has been incremented.
            BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowListenerCallbackJob(holder, null));
        }
        // Counted on every path, so only the very first call takes the first branch.
        refreshCount++;
    }

    @Override
    public final void onFillRefresh() {
        BannerAdHolder that = owner;
        // Only a fill with no earlier fill and no earlier error counts as a load. A fill after an
        // error, for example with errorCount 1 and fillCount 0, is sent as a refresh event
        // instead.
        if (fillCount == 0 && errorCount == 0) {
            that.notifyLoaded();
        } else {
            AdInfo info = that.adInfo;
            long timestamp = System.currentTimeMillis();
            String channelName = AdManager.channel;
            long nameOjbkey = info.configId;
            int adShowType = info.network;

            // The event carries the same fields as the show refresh event except the label, scene
            // id and price.
            com.google.gson.JsonObject e5 = new com.google.gson.JsonObject();
            e5.addProperty("t8ki", "banner_fill_refresh");
            e5.addProperty("timestamp", timestamp);
            e5.addProperty("d0ey", channelName);
            e5.addProperty("q3ax", nameOjbkey);
            e5.addProperty("e7ip", info.networkId);
            int adFormat = info.formatCode;
            e5.addProperty("iox6", adFormat);
            e5.addProperty("g793", adFormat);
            e5.addProperty("r3q0", adShowType);
            e5.addProperty("rqhb", AdReporter.parseInstanceId(info.instanceId));
            JsonCallback settings = AdManager.settings;
            if (settings != null) {
                settings.onJsonReceived(e5);
            }
        }
        // Incremented on both paths.
        fillCount++;
    }

    @Override
    public final void onBidStart(int type, @NotNull String adSourceId, String obj) {
        // From here to onInfo, notices reach the load callback only when the holder has one;
        // otherwise they are dropped.
        AdLoadCallback noname = owner.loadCallback;
        if (noname != null) {
            // Only the type is passed on; the source id and the string are not.
            noname.onBidStart(type);
        }
    }

    @Override
    public final void onSourceLoaded(String adSourceId, int type, String obj) {
        AdLoadCallback noname = owner.loadCallback;
        if (noname != null) {
            // Only the source id is passed on.
            noname.onSourceLoaded(adSourceId);
        }
    }

    @Override
    public final void onBidFailed(int type, String adSourceId, String obj) {
        AdLoadCallback noname = owner.loadCallback;
        if (noname != null) {
            // Only the source id is passed on.
            noname.onBidFailed(adSourceId);
        }
    }

    @Override
    public final void onNotice(String notice) {
        AdLoadCallback noname = owner.loadCallback;
        if (noname != null) {
            noname.onNotice(notice);
        }
    }

    @Override
    public final void onPriceReceived(double revenue) {
        AdLoadCallback noname = owner.loadCallback;
        if (noname != null) {
            noname.onPriceReceived(revenue);
        }
    }

    @Override
    public final void onPriceAndRank(double price, int rank) {
        AdLoadCallback noname = owner.loadCallback;
        if (noname != null) {
            noname.onPriceAndRank(price, rank);
        }
    }

    @Override
    public final void onStatusCode(int code) {
        AdLoadCallback noname = owner.loadCallback;
        if (noname != null) {
            noname.onStatusCode(code);
        }
    }

    @Override
    public final void onInfo(String data) {
        AdLoadCallback noname = owner.loadCallback;
        if (noname != null) {
            noname.onInfo(data);
        }
    }

    @Override
    public final void onLoadError(int error, String message) {
        // The holder hears of an error only when no fill and no error came first; a second error,
        // or one after a fill, is only counted.
        if (fillCount == 0 && errorCount == 0) {
            owner.reportError(error, message);
        }
        errorCount++;
    }

    @Override
    public final void onShowStart(int index) {
        owner.notifyShowStart(index);
    }

    /**
     * Both flagged bid notices are ignored by this listener.
     */
    @Override
    public final void onBidFailedFlag(int type, @NotNull String adSourceId, String obj, boolean isB2s) {}

    @Override
    public final void onAdFailed(int index) {
        owner.notifyAdFailed(index);
    }

    @Override
    public final void onBidStartFlag(int type, @NotNull String adSourceId, String obj, boolean isB2s) {}

    @Override
    public final void onShowError(int error, String message) {
        owner.reportShowError(error, message);
    }

    @Override
    public final void onBidEnded(String adSourceId, String className, double price, int rank) {
        owner.notifyBidEnded(adSourceId, className, price, rank);
    }

    @Override
    public final void onRevenueReport(double revenue) {
        owner.notifyRevenue(revenue);
    }

    @Override
    public final void onDataReady(@NotNull RevenueInfo e5) {
        owner.notifyDataReady(e5);
    }

    @Override
    public final void onAdClicked() {
        owner.notifyClicked();
    }

    @Override
    public final void onAdClosed() {
        owner.notifyClosed();
    }

}
