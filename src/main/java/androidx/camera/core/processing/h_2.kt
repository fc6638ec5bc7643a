package androidx.camera.core.processing

import android.view.View
import android.widget.OverScroller

import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ComputableLiveData
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.QueryInterceptorStatement
import androidx.room.RoomTrackingLiveData
import androidx.work.CoroutineWorker
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler

import com.appsflyer.AFLogger
import com.appsflyer.internal.AFd1fSDK
import com.appsflyer.internal.AFe1ySDK
import com.appsflyer.internal.AFg1mSDK
import com.appsflyer.internal.AFi1hSDK
import com.obmeren.ms.BaseMainActivity
import com.obmeren.ms.ui.splash.SplashBaseActivity
import com.obmeren.ms.ui.weather.widget.WeatherLineChartView
import com.tradplus.ads.mgr.interstitial.InterstitialMgr
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.load.BaseAdLoader

import sdk.AdSdk

import binding.ScanCoinResultBinding
import app.binding.FoodDetailBinding
import app.binding.NewsBinding

import ui.dialog.NotifyPermissionDialog

import actions.DismissAction

import app.foodinfo.FoodInfoItemFragment

/**
 * The type code selects which action runs, and target must be of the class that branch casts to.
 */
class h_2(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
  override fun run() {
    // Codes 0 to 28 have their own branches. Any other value, including a negative one, reaches
    // the last branch and needs a BaseAdLoader.
    when (type) {
      0 -> (target as SettableSurface).decrementUseCount()
      1 -> {
        val pb = target as ContentLoadingProgressBar
        ContentLoadingProgressBar.b(pb)
      }
      2 -> ComputableLiveData.b(target as ComputableLiveData<*>)
      3 -> MultiInstanceInvalidationClient.a(target as MultiInstanceInvalidationClient)
      4 -> QueryInterceptorStatement.d(target as QueryInterceptorStatement)
      5 -> RoomTrackingLiveData.a(target as RoomTrackingLiveData<*>)
      6 -> CoroutineWorker.a(target as CoroutineWorker)
      7 -> DelayMetCommandHandler.b(target as DelayMetCommandHandler)
      8 -> AFLogger.c(target as Array<AFg1mSDK>?)
      9 -> (target as AFe1ySDK).AFInAppEventParameterName()
      10 -> AFd1fSDK.d(target as AFd1fSDK)
      11 -> AFi1hSDK.b(target as AFi1hSDK)
      12 -> {
        val ef = target as com.facebook.internal.g_2.a_2
        ef.onCompleted()
      }
      13 -> {
        val sdk = target as AdSdk
        sdk.refresh(false)
      }
      14 -> com.journeyapps.barcodescanner.a_2.a((target as com.journeyapps.barcodescanner.a_2.c).`this$0`)
      15 -> {
        val activity = target as BaseMainActivity
        val cancelAction = DismissAction(activity)
        val dialog = NotifyPermissionDialog()
        // The dismiss callback is set and the dialog is stored on the activity before show is
        // called.
        dialog.onDismissCallback = cancelAction
        activity.sheetDialog = dialog
        // The fragment is shown with an empty tag.
        dialog.show(activity.supportFragmentManager, "")
      }
      16 -> {
        val bd = target as FoodDetailBinding
        bd.foodInfoView.loadVisibleAds(bd.viewScroll)
      }
      17 -> {
        (target as FoodInfoItemFragment).binding.swipeRefresh.setRefreshing(false)
        (target as FoodInfoItemFragment).binding.swipeRefresh.setVisibility(View.GONE)
        (target as FoodInfoItemFragment).binding.llEmpty.setVisibility(View.VISIBLE)
      }
      18 -> {
        (target as NewsBinding).emptyText.alpha = 1.0f
      }
      19 -> {
        (target as ScanCoinResultBinding).scrollView.scrollTo(0, 0)
      }
      20 -> {
        (target as SplashBaseActivity).startMain()
      }
      21 -> {
        val chart = target as WeatherLineChartView
        // Keep scrolling while the scroller still has offsets to deliver
        if (chart.touchMode == 0) {
          val scroller: OverScroller = chart.scroller
          // When the scroller has finished, computeScrollOffset returns false and nothing is
          // reposted, which ends the chain.
          if (scroller.computeScrollOffset()) {
            chart.scrollOffset = scroller.currX
            chart.invalidate()
            // The runnable is reposted for the next animation frame so the offset keeps advancing.
            chart.postOnAnimation(chart.scrollRunnable)
          }
        }
      }
      22 -> {
        InterstitialMgr.i(target as InterstitialMgr)
      }
      23 -> {
        AnalyticsClient.b(target as VungleThreadPoolExecutor)
      }
      24 -> {
        `BannerAd$adPlayCallback$1`.e(target as BannerAd)
      }
      25 -> {
        BaseAd.a(target as BaseAd)
      }
      26 -> {
        `BaseFullscreenAd$play$2`.a(target as BaseFullscreenAd)
      }
      27 -> {
        `BannerAdImpl$adPlayCallback$1`.f(target as BannerAdImpl)
      }
      28 -> {
        VungleInitializer.a(target as VungleInitializer)
      }
      else -> BaseAdLoader.a(target as BaseAdLoader)
    }
  }
}
