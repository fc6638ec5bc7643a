/*
 * Routes the scanning screens' navigation requests and styles the main tab bar for the UI modules,
 * and supplies their share title. Scan screens are opened either by starting activities directly
 * or by posting a navigation event to the shared event bus. Tab text is recoloured by selection
 * state, and the share title is read from resources. Every ad and notification callback is a
 * no-op, and the class holds no state.
 */
package app.main

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationCompat
import app.tracking.ActivityStackManager
import com.google.android.material.tabs.TabLayout
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesActivity
import com.obmeren.ms.ui.galrito.GalriToActivity
import com.obmeren.ms.ui.scanning.ScanCodeActivity
import evranix.EventBusCore
import evranix.EventBusStore
import app.location.event.NavigationEvent
import scan.result.BaseResultActivity
import util.DrawableUtils

/**
 * Implementation that provides navigation, tab styling and share title for the UI modules.
 */
class ScanNavigatorImpl : AdFailureHandler {

    /**
     * Delegates to the scan screen's own launcher, which receives the scan type unchanged.
     */
    override fun openScanCode(context: BaseResultActivity, scanType: String) {
        ScanCodeActivity.ScanCodeLauncher.start(context, scanType)
    }

    /**
     * The extra argument is ignored. The event only names the currency destination, and the cast
     * throws ClassCastException if the bus is not an EventBusCore.
     */
    override fun openCurrencyTab(context: Context, extra: Int) {
        val event = NavigationEvent(R.id.navigation_currency)
        val core = EventBusStore.getEventBus() as EventBusCore
        core.postEvent(event, NavigationEvent::class.java.name)
    }

    /**
     * This and the other ad callbacks below have empty bodies, so ad events change nothing here.
     */
    override fun onAdDismissed() {
    }

    override fun onAdShown() {
    }

    override fun onAdLoaded() {
    }

    /**
     * A null tab, a tab without a custom view, or a view without tab_text leaves everything
     * unchanged. Otherwise the text gets c1 and selected state true when selected, or t3 and false
     * when not.
     */
    override fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        val tabView = tab?.getCustomView()
        val textView = if (tabView != null) {
            tabView.findViewById<TextView?>(R.id.tab_text)
        } else {
            null
        }
        if (selected) {
            if (textView != null) {
                textView.setTextColor(DrawableUtils.getColor(R.color.c1))
            }
            if (textView != null) {
                textView.setSelected(true)
            }
        } else {
            if (textView != null) {
                textView.setTextColor(DrawableUtils.getColor(R.color.t3))
            }
            if (textView != null) {
                textView.setSelected(false)
            }
        }
    }

    override fun bindIconView(iv: AppCompatImageView) {
    }

    override fun onAdClicked() {
    }

    override fun onAdExpired() {
    }

    /**
     * The caller's activity is the context, so the plain Intent needs no new-task flag and carries
     * no extras.
     */
    override fun openCoinScan(activity: AppCompatActivity) {
        val context = activity
        context.startActivity(
            Intent(
                context,
                GalriToActivity::class.java
            )
        )
    }

    override fun onAdRefresh() {
    }

    /**
     * Falls back to the application context when no activity is current, so a string is still
     * returned.
     */
    override fun getShareTitle(): String {
        val context = ActivityStackManager.getCurrentActivity()
            ?: CTX.getAppContext()
        return context.getString(R.string.layout_scanresult_share_second_title)
    }

    override fun onAdRequested() {
    }

    override fun onAdReward() {
    }

    override fun onAdVideoStart() {
    }

    override fun onAdVideoEnd() {
    }

    override fun decorateNotification(builder: NotificationCompat.Builder) {
    }

    override fun onAdPause() {
    }

    override fun openBanknoteScan(activity: AppCompatActivity) {
        val context = activity
        context.startActivity(
            Intent(
                context,
                ScanBanknotesActivity::class.java
            )
        )
    }

    override fun handleAdFailure() {
    }

    /**
     * Returns c1_1_start, which differs from the c1 used for selected tab text in updateTabStyle.
     */
    override fun getSelectedTabColor(): Int {
        return DrawableUtils.getColor(R.color.c1_1_start)
    }

    override fun onAdResume() {
    }

    override fun onAdDestroy() {
    }

    override fun onAdStart() {
    }

    override fun resetAdState() {
    }

    override fun clearAdCache() {
    }

    override fun retryAd() {
    }

    override fun releaseAd() {
    }

    /**
     * Like bindIconView, this leaves the view untouched.
     */
    override fun loadIconView(iv: AppCompatImageView) {
    }
}
