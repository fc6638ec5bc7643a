/*
 * Builds a settings screen: onCreateView inflates the layout and looks up each required child view
 * in a fixed order, then wraps them in a SettingsBinding or throws with the name of the first
 * missing view. setupViews wires the click handlers, which report analytics events and start other
 * screens. onResume refreshes the switch states from stored flags, asks the consent library
 * whether privacy options must be offered, and loads a native ad into the ad container. Switch
 * changes go to singleton callback objects, and each one writes its flag to MMKV under its own
 * key. The binding is shared state: it is created in onCreateView and cleared in onDestroyView, so
 * most handlers reach it through safe calls.
 */
package app.consent

import com.obmeren.ms.ad.AdListener2
import app.include.AdViewBinding2
import analytics.EventReport
import analytics.FirebaseConfig
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.notify.InPushControl
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.ui.PrivacyWebActivity
import com.obmeren.ms.ui.history.HistoryActivity
import com.obmeren.ms.ui.news.NewsReadActivity
import com.obmeren.ms.ui.selectlanguage.LangSelectActivity
import com.obmeren.ms.ui.widget.ItemSettingView
import com.tencent.mmkv.MMKV
import popup.LoadingDialogConfig
import app.binding.SettingsBinding
import popup.LoadingDialog
import app.location.event.BannerEvent
import evranix.EventBusCore
import evranix.EventBusStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.obmeren.ms.ad.AdPlacement
import poly.ad.model.Platform
import statusbar.StatusBarHelper
import app.tracking.ActivityStackManager
import app.ui.view.setOnDebounceClickListener
import app.util2.Preferences
import app.util2.UserControl
import app.util2.WindowInsetsUtils

/**
 * Subclasses supply bindViews and loadData. setupViews, observeEvents and the lifecycle overrides
 * are final, so a subclass can only hook in through those two methods and onSetupFinished.
 */
abstract class MeFragment : BaseFragment() {

    companion object{
        const val defaultFlag = 0
    }

    /**
     * Set only when every required view is found, and reset to null in onDestroyView.
     */
    var binding: SettingsBinding? = null

    /**
     * The order matters: bindViews runs only when the binding exists, then loadData, then the
     * views are wired, and onSetupFinished runs last so a subclass hook sees fully wired views.
     */
    final override fun setupViews() {
        EventReport.reportEvent("sy_sz_zs")
        // The dark-mode flag is inverted here, so light status-bar mode is requested only when the
        // screen is not dark.
        StatusBarHelper.setLightMode(requireActivity(), !isDarkMode())

        if (binding!=null){
            bindViews()
        }

        loadData()

        binding?.run {
            //统一状态栏样式
            WindowInsetsUtils.applyStatusBarPadding(scrollView)

            settingItem1.setDesc("V1.59.0")

            //检查更新
            settingItem1.setOnDebounceClickListener {
                EventReport.reportEvent("sz_bb_dj")

                val config = LoadingDialogConfig()
                // The dialog is shown before the background work starts, and it is handed to
                // checkVersion together with this fragment.
                val loading = LoadingDialog(requireContext())
                loading.title = getString(R.string.App_VersionUpdate)
                loading.refresh()
                loading.style = 1
                loading.refresh()
                loading.config = config
                loading.show()

                // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is
                // cancelled when the fragment is destroyed, and Dispatchers.IO keeps the check off
                // the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    checkVersion(loading, this@MeFragment)
                }
            }
            //选择语言
            settingItem10.setOnDebounceClickListener {
                EventReport.reportEvent("sz_yyxz_dj")

                //启动语言选择
                val intent = Intent(requireContext(), LangSelectActivity::class.java)
                intent.putExtra("from", "Me")
                requireContext().startActivity(intent)
            }
            //启动阅读新闻
            val readNews = settingItem8
            // The news row is hidden unless the remote flag enables it, and GONE also removes its
            // space from the layout.
            readNews.visibility = if (FirebaseConfig.isShowNews()) View.VISIBLE else View.GONE
            readNews.setOnDebounceClickListener {
                val intent = Intent(requireContext(), NewsReadActivity::class.java)
                startActivity(intent)
            }

            //隐私政策
            settingItem7.setOnDebounceClickListener {
                EventReport.reportEvent("sz_ys_dj")

                val intent = Intent(requireContext(), PrivacyWebActivity::class.java)
                // The same web screen serves two rows: this extra is true for the privacy row and
                // false for the terms row below.
                intent.putExtra("IS_PRIVACY", true)
                requireContext().startActivity(intent)
            }

            //使用条款
            settingItem11.visibility = if (TextUtils.isEmpty("https://scanner.example/service.html")) View.GONE else View.VISIBLE
            settingItem11.setOnDebounceClickListener {
                EventReport.reportEvent("sz_ts_dj")

                val intent = Intent(requireContext(), PrivacyWebActivity::class.java)
                intent.putExtra("IS_PRIVACY", false)
                requireContext().startActivity(intent)
            }

            //扫描历史记录
            settingItem6.setOnDebounceClickListener {
                val intent = Intent(requireContext(), HistoryActivity::class.java)
                requireContext().startActivity(intent)
            }

            // The scroll view starts fully transparent and fades in over 800 ms each time
            // setupViews runs.
            scrollView.alpha = 0f
            scrollView.animate().setDuration(800).alpha(1f).start()
        }

        onSetupFinished()
    }

    open fun onSetupFinished(){}

    abstract fun bindViews()
    abstract override fun loadData()

    /**
     * The observer is bound to this fragment as lifecycle owner and is active from STARTED.
     * Main.immediate runs the view updates on the UI thread without an extra dispatch when the
     * event is already on it.
     */
    final override fun observeEvents() {
        // On each banner event the views are rebound, and the ad container is hidden for VIP users
        // and shown for everyone else.
        val onBannerEvent: (BannerEvent) -> Unit = {
            bindViews()
            binding!!.viewAd.root.visibility = if (UserControl.isVip()) View.GONE else View.VISIBLE
        }
        val eventBus = EventBusStore.getCore() as EventBusCore
        eventBus.observeEvent(
            this,
            BannerEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            onBannerEvent
        )
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // attaches the returned view.
        val v = inflater.inflate(R.layout.fragment_me, container, false)
        //绑定视图，记住首个缺失视图的 id
        var missingId = R.id.item_check
        // Each lookup leaves run early on null and falls through to the throw below, while a full
        // pass returns the root from the whole function and never reaches the throw. For example,
        // if item_flash is absent, missingId was just set to item_flash, so the exception names
        // that view.
        run {
            val itemCheck = ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_check) ?: return@run
            missingId = R.id.item_cmp
            val itemCmp = ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_cmp) ?: return@run
            missingId = R.id.item_continuous_scanning
            val itemContinuousScanning =
                ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_continuous_scanning) ?: return@run
            missingId = R.id.item_copy
            val itemCopy = ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_copy) ?: return@run
            missingId = R.id.item_flash
            val itemFlash = ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_flash) ?: return@run
            missingId = R.id.item_history
            val itemHistory = ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_history) ?: return@run
            missingId = R.id.item_privacy
            val itemPrivacy = ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_privacy) ?: return@run
            missingId = R.id.item_read_news
            val itemReadNews = ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_read_news) ?: return@run
            missingId = R.id.item_remind_set
            val itemRemindSet = ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_remind_set) ?: return@run
            missingId = R.id.item_select_language
            val itemSelectLanguage =
                ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_select_language) ?: return@run
            missingId = R.id.item_service
            val itemService = ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_service) ?: return@run
            missingId = R.id.item_vibrate
            val itemVibrate = ViewBindings.findChildViewById<ItemSettingView>(v, R.id.item_vibrate) ?: return@run
            missingId = R.id.iv_get_now
            val ivGetNow = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_get_now) ?: return@run
            missingId = R.id.iv_vip_img1
            // This view is looked up only to require that it exists; it is not passed to
            // SettingsBinding.
            ViewBindings.findChildViewById<ImageView>(v, R.id.iv_vip_img1) ?: return@run
            missingId = R.id.iv_vip_img2
            val ivVipImg2 = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_vip_img2) ?: return@run
            missingId = R.id.rl_vip_container
            val rlVipContainer = ViewBindings.findChildViewById<RelativeLayout>(v, R.id.rl_vip_container) ?: return@run
            missingId = R.id.tv_vip_date
            val tvVipDate = ViewBindings.findChildViewById<TextView>(v, R.id.tv_vip_date) ?: return@run
            missingId = R.id.tv_vip_hint
            val tvVipHint = ViewBindings.findChildViewById<TextView>(v, R.id.tv_vip_hint) ?: return@run
            missingId = R.id.view_ad
            val viewAdRoot = ViewBindings.findChildViewById<View>(v, R.id.view_ad) ?: return@run
            // The ad include is bound through its own binding class, and this step has no early
            // return.
            val viewAd = AdViewBinding2.bind(viewAdRoot)
            missingId = R.id.view_scroll
            val viewScroll = ViewBindings.findChildViewById<NestedScrollView>(v, R.id.view_scroll) ?: return@run
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            val root = v as ConstraintLayout
            // The arguments must follow the constructor's parameter order. Many share the
            // ItemSettingView type, so a swap would still compile.
            binding = SettingsBinding(
                root,
                itemCheck, itemCmp, itemContinuousScanning, itemCopy, itemFlash,
                itemHistory, itemPrivacy, itemReadNews, itemRemindSet, itemSelectLanguage,
                itemService, itemVibrate, ivGetNow, ivVipImg2, rlVipContainer,
                tvVipDate, tvVipHint, viewAd, viewScroll
            )
            return root
        }
        // Turns the numeric id into its full resource name for the exception message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs on every return to the foreground, so the switches, the consent row and the ad are
     * refreshed each time, not only after creation.
     */
    final override fun onResume() {
        super.onResume()
        binding?.run {
            //设置
            settingItem4.setSwitchChecked(CacheControl.isCopy(), SaveCopyFlag)
            settingItem5.setSwitchChecked(CacheControl.isFlashLight(), SaveFlashFlag)
            settingItem12.setSwitchChecked(CacheControl.isVibrate(), SaveVibrateFlag)

            //持续扫描
            val flag = Preferences.getBoolean("key_continuous_scanning", reExec = true)
            settingItem3.setSwitchChecked(flag, SaveContinuousFlag)

            //开启锁屏界面
            val canShowLockAct = CacheControl.canShowLockAct
            settingItem9.setSwitchChecked(canShowLockAct, SaveLockActFlag)

            // Consent info is requested for the current top activity, not this fragment's host. On
            // success the privacy-options row is shown only when the status is REQUIRED. The
            // failure callback is empty, so the row keeps its previous visibility.
            val consentInformation = UserMessagingPlatform.getConsentInformation(ActivityStackManager.getCurrentActivity())
            val consentRequestParameters = ConsentRequestParameters.Builder().build()
            consentInformation.requestConsentInfoUpdate(
                ActivityStackManager.getCurrentActivity(),
                consentRequestParameters,
                {
                    settingItem2.visibility =
                        if (consentInformation.privacyOptionsRequirementStatus ==
                            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                        ) View.VISIBLE else View.GONE
                }, {})

            // The handler is a singleton object, so registering it again on every resume creates
            // no new listener.
            settingItem2.setOnDebounceClickListener(LoadConsentForm)

            //开启锁屏界面
            if (!InPushControl.isCanPush(PushType.LockAct)) {
                settingItem9.visibility = View.GONE
            } else {
                settingItem9.visibility = View.VISIBLE
            }

            // The first lambda hides the whole ad container. The listener shows it when the ad
            // appears, hides it on failure, and on close hides only the placeholder.
            AdControl.showNativeAd(viewAd.rlAd, AdPlacement.Native1, "Nt_014", {
                // Safe calls let these callbacks do nothing if they arrive after onDestroyView has
                // cleared the binding.
                binding?.viewAd?.root?.visibility = View.GONE
            }, object : AdListener2() {
                override fun onAdShowSuccess() {
                    binding?.viewAd?.root?.visibility = View.VISIBLE
                }

                override fun onAdShowFailed() {
                    binding?.viewAd?.root?.visibility = View.GONE
                }

                override fun onAdShowClosed(platform: Platform, adId: String, value: Double, flag: Boolean) {
                    // The base listener's close handling runs before the placeholder is hidden.
                    super.onAdShowClosed(platform, adId, value, flag)
                    binding?.viewAd?.placeholderAd?.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Shows the privacy options form on whichever activity is currently on top of the stack.
     */
    object LoadConsentForm: (View) -> Unit{
        override fun invoke(view: View) {
            val activity = ActivityStackManager.getCurrentActivity()
            val listener = ConsentDismissListener()
            UserMessagingPlatform.showPrivacyOptionsForm(activity, listener)
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references once the view is gone; the ad callbacks
        // then find null and do nothing.
        binding = null
    }

    /**
     * Writes the copy switch under key_copy. Storage errors are printed and not rethrown, so a
     * failed write does not propagate to the switch.
     */
    object SaveCopyFlag: (Boolean) -> Unit{
        override fun invoke(checked: Boolean) {
            //记忆设置
            try {
                MMKV.defaultMMKV().o("key_copy", checked)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Same pattern as the copy flag, but uses the key_flash_light key.
     */
    object SaveFlashFlag: (Boolean) -> Unit{
        override fun invoke(checked: Boolean) {
            //记忆设置
            try {
                MMKV.defaultMMKV().o("key_flash_light", checked)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Same pattern as the copy flag, but uses the key_vibrate key.
     */
    object SaveVibrateFlag: (Boolean) -> Unit{
        override fun invoke(checked: Boolean) {
            //记忆设置
            try {
                MMKV.defaultMMKV().o("key_vibrate", checked)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * The key string matches the one onResume reads through Preferences to set this switch.
     */
    object SaveContinuousFlag: (Boolean) -> Unit{
        override fun invoke(checked: Boolean) {
            //记忆设置
            try {
                MMKV.defaultMMKV().o("key_continuous_scanning", checked)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Writes the lock-screen switch under key_can_show_lock_act. onResume reads this setting back
     * from CacheControl.canShowLockAct.
     */
    object SaveLockActFlag: (Boolean) -> Unit{
        override fun invoke(checked: Boolean) {
            //记忆设置
            try {
                MMKV.defaultMMKV().o("key_can_show_lock_act", checked)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }



}
