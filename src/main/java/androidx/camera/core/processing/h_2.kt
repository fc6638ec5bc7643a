/*
 * Runs one UI or ad action per integer kind: the constructor stores a target and a kind, and run()
 * casts the target to the class that kind expects, then refreshes an ad SDK, shows a permission
 * dialog, loads visible ads, shows an empty state, fades in text, resets scrolling, starts the
 * main screen or advances a chart scroll. A target that does not match its kind throws
 * ClassCastException. A kind with no branch does nothing, since the when has no else.
 */
package androidx.camera.core.processing

import android.view.View
import android.widget.OverScroller


import com.obmeren.ms.BaseMainActivity
import com.obmeren.ms.ui.splash.SplashBaseActivity
import com.obmeren.ms.ui.weather.widget.WeatherLineChartView
import com.tradplus.ads.mgr.interstitial.InterstitialMgr

import adsdk.AdSdk

import app.binding.GalriToResultBinding
import app.binding.FoodDetailBinding
import app.binding.NewsBinding

import ui.dialog.NotifyPermissionDialog


import app.foodinfo.FoodInfoItemFragment

class h_2(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
  override fun run() {
    when (type) {
      // kinds 0-12, 14, 23-28 and else ran library/SDK internals (CameraX SettableSurface, ContentLoadingProgressBar, LiveData ComputableLiveData, Room invalidation/statement/tracking live data, WorkManager CoroutineWorker/DelayMetCommandHandler, AppsFlyer, Facebook feature manager, zxing-android-embedded, Vungle): taken out
      13 -> {
        val sdk = target as AdSdk
        sdk.refresh(false)
      }
      15 -> {
        val activity = target as BaseMainActivity
        // On dismiss, this lambda clears the activity's reference so it does not keep a closed
        // dialog.
        val cancelAction = { activity.sheetDialog = null }
        val dialog = NotifyPermissionDialog()
        dialog.onDismissCallback = cancelAction
        // The reference is stored before show() so the activity holds the dialog while it is open.
        activity.sheetDialog = dialog
        dialog.show(activity.supportFragmentManager, "")
      }
      16 -> {
        val bd = target as FoodDetailBinding
        bd.foodInfoView.loadVisibleAds(bd.scrollView)
      }
      17 -> {
        (target as FoodInfoItemFragment).binding.refreshLayout.setRefreshing(false)
        (target as FoodInfoItemFragment).binding.refreshLayout.setVisibility(View.GONE)
        (target as FoodInfoItemFragment).binding.llEmpty.setVisibility(View.VISIBLE)
      }
      18 -> {
        (target as NewsBinding).emptyText.alpha = 1.0f
      }
      19 -> {
        (target as GalriToResultBinding).viewScroll.scrollTo(0, 0)
      }
      20 -> {
        (target as SplashBaseActivity).startMain()
      }
      21 -> {
        val chart = target as WeatherLineChartView
        // Keep scrolling while the scroller still has offsets to deliver
        if (chart.touchMode == 0) {
          val scroller: OverScroller = chart.scroller
          // This returns false once the scroller has finished, which stops the reposting.
          if (scroller.computeScrollOffset()) {
            chart.scrollOffset = scroller.currX.toFloat()
            chart.invalidate()
            // This schedules chart.scrollRunnable for the next animation frame, so the offset
            // keeps updating frame by frame.
            chart.postOnAnimation(chart.scrollRunnable)
          }
        }
      }
      /* taken out: 22, InterstitialMgr.i (TradPlus internals)
      22 -> {
        InterstitialMgr.i(target as InterstitialMgr)
      }
      */
    }
  }
}
