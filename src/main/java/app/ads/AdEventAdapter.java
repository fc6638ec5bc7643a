/*
 * Passes events from ad loaders to a ReloadableAdSession and sends bid win and loss notices for
 * either a Pangle native ad or an AdConfig, depending on kind. Most event callbacks cast target to
 * ReloadableAdSession and then call a session handler, or forward to session.listener when one is
 * set. The bid notice methods cast target to PAGNativeAd or AdConfig instead. For an AdConfig, a
 * BidTokenProvider looked up by network id builds each notice; when there is no provider, the raw
 * notice strings go to UrlPinger unchanged.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;

import coroutines.AdScope;
import app.ads.AdInfo;
import kotlinx.coroutines.Dispatchers;
import network.PlatformNames;
import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards ad events to a {@link ReloadableAdSession}. For bid notices, {@code kind} 1 means
 * the target is a Pangle native ad; any other kind means it is an {@link AdConfig}.
 */
public final class AdEventAdapter implements AdEventListener, AdEventListener2 {
    public final int kind;

    /**
     * Cast on every callback, so a target of the wrong type fails with ClassCastException at the
     * first event, not at construction.
     */
    public final Object target;

    @Override
    public final void onAdClicked() {
        ((ReloadableAdSession) this.target).handleClick();
    }

    @Override
    public final void onAdClosed() {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        session.markClosed();
        // Network id 22 skips the background cleanup. For every other network, the loader and
        // pending request are cleared on the IO dispatcher after the session is marked closed.
        if (session.adInfo.networkId != 22) {
            BuildersKt.launch(AdScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SessionCleanupCoroutine(session, null));
        }
    }

    @Override
    public final void onAdFailed(int code) {
        ((ReloadableAdSession) this.target).handleAdFailed(code);
    }

    @Override
    public final void onBidEnded(String str, String extra, double d, int i) {
        ((ReloadableAdSession) this.target).handleBidEnded(str, extra, d, i);
    }

    /**
     * Only str reaches the listener, and code and extra are dropped. Nothing happens when the
     * session has no listener, which holds for every listener-forwarding callback here.
     */
    @Override
    public final void onBidFailed(int code, String str, String extra) {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        AdEventCallback adEventCallback = session.listener;
        if (adEventCallback != null) {
            adEventCallback.onBidFailed(str);
        }
    }

    /**
     * Only the flag is forwarded to the listener, and the same holds for onBidStartFlag below.
     */
    @Override
    public final void onBidFailedFlag(int code, @NotNull String str, String extra, boolean flag) {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        AdEventCallback adEventCallback = session.listener;
        if (adEventCallback != null) {
            adEventCallback.onBidFailedFlag(flag);
        }
    }

    @Override
    public final void onBidStartFlag(int code, @NotNull String str, String extra, boolean flag) {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        AdEventCallback adEventCallback = session.listener;
        if (adEventCallback != null) {
            adEventCallback.onBidStartFlag(flag);
        }
    }

    /**
     * Forwards the numeric code, not the string, so onBidStart and onBidFailed pass different
     * arguments to the listener.
     */
    @Override
    public final void onBidStart(int code, @NotNull String str, String extra) {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        AdEventCallback adEventCallback = session.listener;
        if (adEventCallback != null) {
            adEventCallback.onBidStart(code);
        }
    }

    @Override
    public final void onDataReady(@NotNull RevenueInfo revenueInfo) {
        ((ReloadableAdSession) this.target).handleDataReady(revenueInfo);
    }

    @Override
    public final void onFillRefresh() {
        ((ReloadableAdSession) this.target).handleFillRefresh();
    }

    @Override
    public final void onInfo(String str) {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        AdEventCallback adEventCallback = session.listener;
        if (adEventCallback != null) {
            adEventCallback.onInfo(str);
        }
    }

    @Override
    public final void onLoadError(int code, String str) {
        ((ReloadableAdSession) this.target).handleLoadError(code, str);
    }

    @Override
    public final void onNotice(String str) {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        AdEventCallback adEventCallback = session.listener;
        if (adEventCallback != null) {
            adEventCallback.onNotice(str);
        }
    }

    @Override
    public final void onPriceAndRank(double d, int i) {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        AdEventCallback adEventCallback = session.listener;
        if (adEventCallback != null) {
            adEventCallback.onPriceAndRank(d, i);
        }
    }

    @Override
    public final void onPriceReceived(double d) {
        ((ReloadableAdSession) this.target).handlePriceReceived(d);
    }

    /**
     * Passes the value straight to the listener's onPriceReceived and bypasses
     * session.handlePriceReceived, which onPriceReceived above uses.
     */
    @Override
    public final void onRevenueReport(double d) {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        AdEventCallback adEventCallback = session.listener;
        if (adEventCallback != null) {
            adEventCallback.onPriceReceived(d);
        }
    }

    @Override
    public final void onShowError(int code, String str) {
        ((ReloadableAdSession) this.target).handleShowError(code, str);
    }

    /**
     * Session state is reset first. Only sessions on network 11 or 6 then request a reload at the
     * session's stored adInfo.price.
     */
    @Override
    public final void onShowRefresh() {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        session.resetState();
        if (session.adInfo.networkId == 11 || session.adInfo.networkId == 6) {
            session.requestReload(session.adInfo.price);
        }
    }

    @Override
    public final void onShowStart(int i) {
        ((ReloadableAdSession) this.target).handleShowStart(i);
    }

    /**
     * Only the source string reaches the listener, and the int and extra are dropped.
     */
    @Override
    public final void onSourceLoaded(String str, int i, String extra) {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        AdEventCallback adEventCallback = session.listener;
        if (adEventCallback != null) {
            adEventCallback.onSourceLoaded(str);
        }
    }

    @Override
    public final void onStatusCode(int i) {
        ReloadableAdSession session = (ReloadableAdSession) this.target;
        AdEventCallback adEventCallback = session.listener;
        if (adEventCallback != null) {
            adEventCallback.onStatusCode(i);
        }
    }

    @Override
    public final void notifyLoss(AdInfo adConfigData, AdInfo winnerData, BidLossReason bidLossReason) {
        String str;
        // For a Pangle ad, the loss reason becomes a code string: BID_WIN_NOT_SHOW gives "2",
        // INTERNAL or TIMEOUT give "1", and any other reason gives "102".
        if (this.kind == 1) {
            PAGNativeAd nativeAd = (PAGNativeAd) this.target;
            if (bidLossReason == BidLossReason.BID_WIN_NOT_SHOW) {
                str = "2";
            } else if (bidLossReason == BidLossReason.INTERNAL || bidLossReason == BidLossReason.TIMEOUT) {
                str = "1";
            } else {
                str = "102";
            }
            // The winner's name comes from PlatformNames and is overridden to "admob" for id 4 and
            // "fan" for id 11. With no winner, the ad is told price 0.0 and an empty name.
            if (winnerData != null) {
                Double winnerPrice = winnerData.price;
                int networkId = winnerData.networkId;
                String networkName = PlatformNames.nameOf(networkId);
                if (networkId != 4) {
                    if (networkId == 11) {
                        networkName = "fan";
                    }
                } else {
                    networkName = "admob";
                }
                nativeAd.loss(winnerPrice, str, networkName);
                return;
            } else {
                nativeAd.loss(0.0d, str, "");
                return;
            }
        }
        // For an AdConfig, displayText is the loss notice, and a null or empty text means no loss
        // is reported at all.
        AdConfig adConfig = (AdConfig) this.target;
        if (TextUtils.isEmpty(adConfig.getDisplayText())) {
            return;
        }
        // With own ad info and a provider for its network, the provider rewrites the notice with a
        // price and the reason, and an empty result sends nothing. Without a provider or without
        // ad info, the display text is pinged unchanged.
        if (adConfigData != null) {
            BidTokenProvider tokenProvider = com.google.gson.internal.j_2.a(adConfigData.networkId);
            if (tokenProvider != null) {
                // Without a winner, report slightly above our own price.
                double d = winnerData != null ? winnerData.price : adConfigData.price + 0.2d;
                // Example: own price 1.5 and no winner gives d = 1.7, which goes to the provider
                // together with the reason.
                String buildLossNotice = tokenProvider.buildLossNotice(adConfig.getDisplayText(), d, bidLossReason);
                if (buildLossNotice.length() > 0) {
                    UrlPinger.pingUrl(buildLossNotice);
                    return;
                }
                return;
            }
            Lazy lazyHolder = UrlPinger.lazyHolder;
            UrlPinger.pingUrl(adConfig.getDisplayText());
            return;
        }
        Lazy lazyHolder = UrlPinger.lazyHolder;
        UrlPinger.pingUrl(adConfig.getDisplayText());
    }

    /** The bid notices under their abstract names (AdEventListener2): handled as notifyLoss/notifyWin. */
    @Override
    public final void onBidLoss(AdInfo adInfo, AdInfo winnerInfo, BidLossReason reason) {
        notifyLoss(adInfo, winnerInfo, reason);
    }

    @Override
    public final void onBidWin(AdInfo adInfo) {
        notifyWin(adInfo);
    }

    @Override
    public final void notifyWin(AdInfo adConfigData) {
        // A Pangle ad is told it won at price 0.0, and adConfigData is not used for it.
        if (this.kind == 1) {
            ((PAGNativeAd) this.target).win(0.0d);
            return;
        }
        AdConfig adConfig = (AdConfig) this.target;
        // Null notice and fallback strings become empty, so the length checks below serve as the
        // "not configured" test.
        String noticeText = adConfig.getNoticeText();
        if (noticeText == null) {
            noticeText = "";
        }
        String fallbackText = adConfig.getFallbackText();
        String str = fallbackText != null ? fallbackText : "";
        if (adConfigData != null) {
            BidTokenProvider tokenProvider = com.google.gson.internal.j_2.a(adConfigData.networkId);
            // With a provider, noticeText goes through buildCloseNotice and fallbackText through
            // buildWinNotice, both at the ad's own price. Each result is pinged only when
            // non-empty, and the raw strings are never pinged in this branch.
            if (tokenProvider != null) {
                if (noticeText.length() > 0) {
                    String buildCloseNotice = tokenProvider.buildCloseNotice(noticeText, adConfigData.price);
                    if (buildCloseNotice == null) {
                        buildCloseNotice = "";
                    }
                    if (buildCloseNotice.length() > 0) {
                        UrlPinger.pingUrl(buildCloseNotice);
                    }
                }
                if (str.length() > 0) {
                    String buildWinNotice = tokenProvider.buildWinNotice(str, adConfigData.price);
                    String winNotice = buildWinNotice != null ? buildWinNotice : "";
                    if (winNotice.length() > 0) {
                        UrlPinger.pingUrl(winNotice);
                        return;
                    }
                    return;
                }
                return;
            }
            // Without a provider, or without ad info, noticeText and then fallbackText are pinged
            // as they stand, each only when non-empty.
            if (noticeText.length() > 0) {
                UrlPinger.pingUrl(noticeText);
            }
            if (!(str.length() > 0)) {
                return;
            }
        } else {
            if (noticeText.length() > 0) {
                UrlPinger.pingUrl(noticeText);
            }
            if (!(str.length() > 0)) {
                return;
            }
        }
        UrlPinger.pingUrl(str);
    }

    /**
     * obj must match kind for the bid notice methods and must be a ReloadableAdSession for the
     * event callbacks.
     */
    public AdEventAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
