/*
 * Routes ad-network and bidding notices to one target, with kind choosing how target is cast and
 * which method gets each notice. For kinds 1 and 2 the target is a splash or interstitial
 * waterfall loader: show-side notices go to the loader itself, and most load-side notices go to
 * the loader's callback when one is set. Any other kind treats target as an AdEventListener; its
 * load-side notices pass through loadListener and stop once loadCallbacksDropped is set, while its
 * show-side notices are read from target directly. sendBidWin and sendBidLoss instead treat target
 * as a PAG rewarded ad (kind 4) or app-open ad and report the bid result on it. The static helpers
 * set a loader's price to zero.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;

import app.ads.AdInfo;
import network.PlatformNames;

public class CallbackForwarder
   implements AdEventListener, AdEventListener2 {
   // 1: splash loader, 2: interstitial loader, otherwise an AdEventListener;
   // for bidding results 4 means a rewarded ad, otherwise an app-open ad
   public final int kind;
   /**
    * The loader, listener or PAG ad that each notice goes to. The class it must have depends on
    * kind, and a non-null target of another class fails with ClassCastException at the cast.
    */
   public Object target;
   /**
    * Set by AdLoaderBase.setListener(null), before a show or on cancel: the load callbacks then reach
    * nobody, while the notices of the ad being shown (impression, click, close, revenue, show error,
    * reward) still reach the target.
    */
   public boolean loadCallbacksDropped;

   /** The listener that the load callbacks reach: none once they are dropped. */
   private AdEventListener loadListener() {
      return loadCallbacksDropped ? null : (AdEventListener)this.target;
   }

   @Override
   public final void onShowRefresh() {
      switch (this.kind) {
         case 1: {
            // The impression on the waterfall loaders also reports the price, but only for network
            // codes 11 and 6.
            WaterfallLoader loader = (SplashWaterfallLoader)this.target;
            // markClicked runs for every network code; only the price report depends on the code.
            loader.markClicked();
            AdInfo info = loader.adInfo;
            int code = info.code;
            if (code == 11 || code == 6) {
               loader.reportPrice(info.price);
            }
            break;
         }
         case 2: {
            WaterfallLoader loader = (InterstitialWaterfallLoader)this.target;
            loader.markClicked();
            AdInfo info = loader.adInfo;
            int code = info.code;
            if (code == 11 || code == 6) {
               loader.reportPrice(info.price);
            }
            break;
         }
         // Other kinds receive the impression as onAdClicked, read from target directly, so it
         // still arrives after the load callbacks are dropped.
         default: {
            AdEventListener target = (AdEventListener)this.target;
            if (target != null) {
               target.onAdClicked();
            }
         }
      }
   }

   @Override
   public final void onFillRefresh() {
      // Waterfall loaders handle the close themselves through onClosed; any other target gets
      // onAdClosed, read directly rather than through loadListener.
      switch (this.kind) {
         case 1:
            ((SplashWaterfallLoader)this.target).onClosed();
            break;
         case 2:
            ((InterstitialWaterfallLoader)this.target).onClosed();
            break;
         default: {
            AdEventListener target = (AdEventListener)this.target;
            if (target != null) {
               target.onAdClosed();
            }
         }
      }
   }

   @Override
   public final void onBidStartFlag(int code, String name, String detail, boolean flag) {
      // Kind 1 passes only the flag to the splash loader's callback and kind 2 drops the notice.
      // Other kinds hand all four arguments to the listener's onBidFailedFlag, and onBidFailedFlag
      // below maps the other way round.
      switch (this.kind) {
         case 1: {
            AdLoadCallback callback = ((SplashWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onBidStartFlag(flag);
            }
            break;
         }
         case 2:
            break;
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onBidFailedFlag(code, name, detail, flag);
            }
         }
      }
   }

   @Override
   public final void sendBidWin(AdInfo adInfo) {
      // The win is reported at a price of 0.0, on the rewarded ad for kind 4 and on the app-open
      // ad for every other kind.
      Double price = 0.0;
      switch (this.kind) {
         case 4:
            ((PAGRewardedAd)this.target).win(price);
            break;
         default:
            ((PAGAppOpenAd)this.target).win(price);
      }
   }

   @Override
   public final void onShowError(int code, String message) {
      switch (this.kind) {
         case 1:
            ((SplashWaterfallLoader)this.target).onShowError(code, message);
            break;
         case 2:
            ((InterstitialWaterfallLoader)this.target).onShowError(code, message);
            break;
         default: {
            AdEventListener target = (AdEventListener)this.target;
            if (target != null) {
               target.onShowError(code, message);
            }
         }
      }
   }

   @Override
   public final void sendBidLoss(AdInfo adInfo, AdInfo winnerInfo, BidLossReason reason) {
      Double zeroPrice = 0.0;
      // The network name starts as "fan" and stays that way when the winner's code is 11. Code 4
      // gives "admob", and any other code gives whatever PlatformNames.getName returns for it.
      String network = "fan";
      // The fail type follows the reason: BID_WIN_NOT_SHOW gives "2", INTERNAL or TIMEOUT gives
      // "1", and any other reason, null included, keeps "102".
      String failType = "102";
      switch (this.kind) {
         case 4: {
            if (reason == BidLossReason.BID_WIN_NOT_SHOW) {
               failType = "2";
            } else if (reason == BidLossReason.INTERNAL || reason == BidLossReason.TIMEOUT) {
               failType = "1";
            }

            PAGClientBidding bidding = (PAGRewardedAd)this.target;
            // The winner's price and network code are what the loss report carries.
            if (winnerInfo != null) {
               Double price = winnerInfo.price;
               int code = winnerInfo.code;
               String platformName = PlatformNames.getName(code);
               // networks 4 and 11 are reported under their bidder names
               if (code != 4) {
                  if (code != 11) {
                     network = platformName;
                  }
               } else {
                  network = "admob";
               }

               bidding.loss(price, failType, network);
            } else {
               bidding.loss(zeroPrice, failType, "");
            }
            break;
         }
         // Same reason and network mapping as kind 4, reported on the app-open ad.
         default: {
            if (reason == BidLossReason.BID_WIN_NOT_SHOW) {
               failType = "2";
            } else if (reason == BidLossReason.INTERNAL || reason == BidLossReason.TIMEOUT) {
               failType = "1";
            }

            PAGClientBidding bidding = (PAGAppOpenAd)this.target;
            if (winnerInfo != null) {
               Double price = winnerInfo.price;
               int code = winnerInfo.code;
               String platformName = PlatformNames.getName(code);
               if (code != 4) {
                  if (code != 11) {
                     network = platformName;
                  }
               } else {
                  network = "admob";
               }

               bidding.loss(price, failType, network);
            } else {
               bidding.loss(zeroPrice, failType, "");
            }
         }
      }

   }

   @Override
   public final void onBidEnded(String source, String detail, double price, int code) {
      // Loaders take the whole result; other kinds get it only while load callbacks are not
      // dropped.
      switch (this.kind) {
         case 1:
            ((SplashWaterfallLoader)this.target).onBidEnded(source, detail, price, code);
            break;
         case 2:
            ((InterstitialWaterfallLoader)this.target).onBidEnded(source, detail, price, code);
            break;
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onBidEnded(source, detail, price, code);
            }
         }
      }
   }

   @Override
   public final void onSourceLoaded(String source, int code, String detail) {
      // Loaders' callbacks get only the source; other kinds receive this as onBidStart with code,
      // source and detail.
      switch (this.kind) {
         case 1: {
            AdLoadCallback callback = ((SplashWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onSourceLoaded(source);
            }
            break;
         }
         case 2: {
            AdLoadCallback callback = ((InterstitialWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onSourceLoaded(source);
            }
            break;
         }
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onBidStart(code, source, detail);
            }
         }
      }
   }

   @Override
   public final void onRevenueReport(double revenue) {
      // Loaders handle this as onRevenueReport. Other kinds receive it as onPriceReceived through
      // loadListener, so nothing is forwarded once load callbacks are dropped.
      switch (this.kind) {
         case 1:
            ((SplashWaterfallLoader)this.target).onRevenueReport(revenue);
            break;
         case 2:
            ((InterstitialWaterfallLoader)this.target).onRevenueReport(revenue);
            break;
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onPriceReceived(revenue);
            }
         }
      }
   }

   @Override
   public final void onDataReady(RevenueInfo info) {
      // Revenue data reaches other kinds from target directly, so it still arrives after the load
      // callbacks are dropped.
      switch (this.kind) {
         case 1:
            ((SplashWaterfallLoader)this.target).onDataReady(info);
            break;
         case 2:
            ((InterstitialWaterfallLoader)this.target).onDataReady(info);
            break;
         default: {
            AdEventListener target = (AdEventListener)this.target;
            if (target != null) {
               target.onDataReady(info);
            }
         }
      }
   }

   @Override
   public final void onAdClicked() {
      // Kind 1 goes to the splash loader; every other kind, 0 included, treats target as the
      // interstitial loader.
      switch (this.kind) {
         case 0:
         default:
            ((InterstitialWaterfallLoader)this.target).onAdClicked();
            break;
         case 1:
            ((SplashWaterfallLoader)this.target).onAdClicked();
      }
   }

   @Override
   public final void onAdClosed() {
      // refreshState runs first in both branches. Unless the ad's network code is 22, a clearing
      // coroutine is then launched on the main dispatcher in GlobalScope, which ties it to no
      // caller's scope. With code 22, only refreshState runs.
      kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
      switch (this.kind) {
         // Kind 1 clears through ClearBannerSuspend; every other kind treats target as the
         // interstitial loader and uses ClearAdCoroutine.
         case 1: {
            SplashWaterfallLoader loader = (SplashWaterfallLoader)this.target;
            loader.refreshState();
            if (loader.adInfo.code != 22) {
               BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT, new ClearBannerSuspend(loader, null));
            }
            break;
         }
         default: {
            InterstitialWaterfallLoader loader = (InterstitialWaterfallLoader)this.target;
            loader.refreshState();
            if (loader.adInfo.code != 22) {
               BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT, new ClearAdCoroutine(loader, null));
            }
         }
      }

   }

   @Override
   public final void onAdFailed(int code) {
      // Failures go to loaders directly, and to other kinds only through loadListener.
      switch (this.kind) {
         case 1:
            ((SplashWaterfallLoader)this.target).onAdFailed(code);
            break;
         case 2:
            ((InterstitialWaterfallLoader)this.target).onAdFailed(code);
            break;
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onAdFailed(code);
            }
         }
      }
   }

   @Override
   public final void onShowStart(int code) {
      // Show start, like onShowError above, reaches other kinds from target directly and is not
      // affected by loadCallbacksDropped.
      switch (this.kind) {
         case 1:
            ((SplashWaterfallLoader)this.target).onShowStart(code);
            break;
         case 2:
            ((InterstitialWaterfallLoader)this.target).onShowStart(code);
            break;
         default: {
            AdEventListener target = (AdEventListener)this.target;
            if (target != null) {
               target.onShowStart(code);
            }
         }
      }
   }

   @Override
   public final void onBidStart(int code, String source, String detail) {
      // Loaders' callbacks receive this as onAdFailed with the code alone; other kinds receive it
      // as onBidFailed with all three arguments.
      switch (this.kind) {
         case 1: {
            AdLoadCallback callback = ((SplashWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onAdFailed(code);
            }
            break;
         }
         case 2: {
            AdLoadCallback callback = ((InterstitialWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onAdFailed(code);
            }
            break;
         }
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onBidFailed(code, source, detail);
            }
         }
      }
   }

   @Override
   public final void onBidFailed(int code, String source, String detail) {
      // Loaders' callbacks get onBidFailed with only the source. Other kinds get
      // onSourceLoaded(source, code, detail), the reverse of the mapping in onSourceLoaded.
      switch (this.kind) {
         case 1: {
            AdLoadCallback callback = ((SplashWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onBidFailed(source);
            }
            break;
         }
         case 2: {
            AdLoadCallback callback = ((InterstitialWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onBidFailed(source);
            }
            break;
         }
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onSourceLoaded(source, code, detail);
            }
         }
      }
   }

   @Override
   public final void onPriceReceived(double price) {
      // Loaders' callbacks get the price under the same name; other kinds receive it as
      // onRevenueReport through loadListener.
      switch (this.kind) {
         case 1: {
            AdLoadCallback callback = ((SplashWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onPriceReceived(price);
            }
            break;
         }
         case 2: {
            AdLoadCallback callback = ((InterstitialWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onPriceReceived(price);
            }
            break;
         }
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onRevenueReport(price);
            }
         }
      }
   }

   @Override
   public final void onBidFailedFlag(int code, String name, String detail, boolean flag) {
      // Kind 2 drops this notice as it does onBidStartFlag; other kinds get onBidStartFlag with
      // all four arguments.
      switch (this.kind) {
         case 1: {
            AdLoadCallback callback = ((SplashWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onBidFailedFlag(flag);
            }
            break;
         }
         case 2:
            break;
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onBidStartFlag(code, name, detail, flag);
            }
         }
      }
   }

   @Override
   public final void onInfo(String info) {
      // Info, price-and-rank, status code and notice (below) all follow one pattern. Kinds 1 and 2
      // hand the value to the loader's callback when it is set, and other kinds forward it under
      // the same name through loadListener.
      switch (this.kind) {
         case 1: {
            AdLoadCallback callback = ((SplashWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onInfo(info);
            }
            break;
         }
         case 2: {
            AdLoadCallback callback = ((InterstitialWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onInfo(info);
            }
            break;
         }
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onInfo(info);
            }
         }
      }
   }

   @Override
   public final void onPriceAndRank(double price, int rank) {
      switch (this.kind) {
         case 1: {
            AdLoadCallback callback = ((SplashWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onPriceAndRank(price, rank);
            }
            break;
         }
         case 2: {
            AdLoadCallback callback = ((InterstitialWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onPriceAndRank(price, rank);
            }
            break;
         }
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onPriceAndRank(price, rank);
            }
         }
      }
   }

   @Override
   public final void onStatusCode(int code) {
      switch (this.kind) {
         case 1: {
            AdLoadCallback callback = ((SplashWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onStatusCode(code);
            }
            break;
         }
         case 2: {
            AdLoadCallback callback = ((InterstitialWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onStatusCode(code);
            }
            break;
         }
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onStatusCode(code);
            }
         }
      }
   }

   @Override
   public final void onLoadError(int code, String message) {
      // Load errors go to the loaders themselves rather than to their callbacks.
      switch (this.kind) {
         case 1:
            ((SplashWaterfallLoader)this.target).onLoadError(code, message);
            break;
         case 2:
            ((InterstitialWaterfallLoader)this.target).onLoadError(code, message);
            break;
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onLoadError(code, message);
            }
         }
      }
   }

   @Override
   public final void onNotice(String notice) {
      switch (this.kind) {
         case 1: {
            AdLoadCallback callback = ((SplashWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onNotice(notice);
            }
            break;
         }
         case 2: {
            AdLoadCallback callback = ((InterstitialWaterfallLoader)this.target).callback;
            if (callback != null) {
               callback.onNotice(notice);
            }
            break;
         }
         default: {
            AdEventListener target = loadListener();
            if (target != null) {
               target.onNotice(notice);
            }
         }
      }
   }

   /**
    * kind is fixed here, but target stays public and can be replaced later, which changes where
    * every later notice goes.
    */
   public CallbackForwarder(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public static void resetPrice(AdLoaderBase loader) {
      // Sets the loader's price to 0.0 through updatePrice; the three helpers below do exactly
      // this as well.
      loader.updatePrice(0.0);
   }

   /** resetPrice under the names the network listeners call it by before a failure is reported. */
   public static void zeroRevenue(AdLoaderBase loader) {
      resetPrice(loader);
   }

   public static void markLoadFinished(AdLoaderBase loader) {
      resetPrice(loader);
   }

   public static void resetOnFailure(AdLoaderBase loader) {
      resetPrice(loader);
   }

   public final void notifyFillRefresh() {
      // Fill refresh passes through loadListener and is dropped once loadCallbacksDropped is set,
      // while notifyShowRefresh below reaches any non-null target.
      AdEventListener target = loadListener();
      if (target != null) {
         target.onFillRefresh();
      }
   }

   public final void notifyShowRefresh() {
      AdEventListener target = (AdEventListener)this.target;
      if (target != null) {
         target.onShowRefresh();
      }
   }

   /** The notice's abstract names (AdEventListener2): the forwarder handles them under its send names. */
   @Override
   public void onBidWin(AdInfo adInfo) {
      sendBidWin(adInfo);
   }

   @Override
   public void onBidLoss(AdInfo adInfo, AdInfo winnerInfo, BidLossReason reason) {
      sendBidLoss(adInfo, winnerInfo, reason);
   }

   /** The ad was shown: told to the target as its show notice (onAdClicked, the loaders' onShow). */
   public void notifyStarted() {
      AdEventListener target = (AdEventListener)this.target;
      if (target != null) {
         target.onAdClicked();
      }
   }
}
