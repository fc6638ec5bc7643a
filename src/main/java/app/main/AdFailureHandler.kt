package app.main

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationCompat
import com.google.android.material.tabs.TabLayout
import scan.result.BaseResultActivity

/**
 * What the UI modules ask of the app: opening the scanners and the currency tab, the tab style,
 * the share title and the notification decoration, plus the ad callbacks they forward.
 * [ScanNavigatorImpl] is the app's implementation; ScanApp hands it out.
 */
interface AdFailureHandler {

    fun openScanCode(context: BaseResultActivity, scanType: String)

    /** Switches the main screen to the currency tab; [extra] is passed on with the switch. */
    fun openCurrencyTab(context: Context, extra: Int)

    fun openCoinScan(activity: AppCompatActivity)

    fun openBanknoteScan(activity: AppCompatActivity)

    /** Styles the tab's custom view as selected or not. */
    fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean)

    fun getSelectedTabColor(): Int

    fun getShareTitle(): String

    fun bindIconView(iv: AppCompatImageView)

    fun loadIconView(iv: AppCompatImageView)

    fun decorateNotification(builder: NotificationCompat.Builder)

    fun onAdRequested()
    fun onAdLoaded()
    fun onAdShown()
    fun onAdClicked()
    fun onAdDismissed()
    fun onAdExpired()
    fun onAdRefresh()
    fun onAdReward()
    fun onAdVideoStart()
    fun onAdVideoEnd()
    fun onAdPause()
    fun onAdResume()
    fun onAdStart()
    fun onAdDestroy()
    fun handleAdFailure()
    fun resetAdState()
    fun clearAdCache()
    fun retryAd()
    fun releaseAd()
}
