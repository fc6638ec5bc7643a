/*
 * Runs a "scan in progress" screen whose mode comes from the "fromPage" intent extra: coin,
 * banknote or food. onCreate reads the extras, shows that mode's Lottie panel and starts the scan
 * work on IO coroutines. In coin and banknote modes it also starts a count coroutine for VIP
 * users. The companion's routeEntrance either starts a new scan or opens the result screen,
 * depending on the mode. showScanFail replaces the animation with a failure panel, a rescan row
 * and a native ad, and trackEvent tags each analytics event with a Function label taken from
 * fromPage.
 */
package app.valralia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.EventReport
import androidx.lifecycle.lifecycleScope
import app.binding.LottieListBinding
import app.binding.*
import app.util2.WindowInsetsUtils
import app.ui.view.setOnDebounceClickListener
import app.util2.UserControl
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.ui.result.ScanResultActivity
import android.os.Bundle
import android.view.View
import base.BaseActivity
import util.DrawableUtils
import com.obmeren.ms.ad.AdPlacement
import ui.dialog.VipCountsDialog

/**
 * Subclasses supply only the footer color, through getBackgroundColor, which onCreate applies.
 */
abstract class ValraLiaActivity : BaseActivity() {
    /**
     * Inflated at the start of onCreate, before any early finish, so onDestroy and showScanFail
     * can read it.
     */
    lateinit var binding: LottieListBinding
    /**
     * Coin mode is the default both here and when the intent has no "fromPage" extra.
     */
    var fromPage = "entranceCoin"
    /**
     * Read on the first getBarcode call; a missing extra, or one that is not a Barcode, gives
     * null.
     */
    private val barcodeLazy: Lazy<Barcode?> = lazy {
        intent?.getSerializableExtra("key_code") as? Barcode
    }

    /**
     * Filled from the "filePathList" extra; when it stays empty, coin and banknote modes close at
     * once.
     */
    val filePaths = mutableListOf<String>()

    abstract fun getBackgroundColor(): Int

    override fun initViews() {
    }
    /**
     * Does not call super; it reports the back event and leaves any closing to BackExitAdListener
     * once the interstitial flow ends.
     */
    override fun onBackPressed() {
        trackEvent("sm_smjgy_wlfhj_dj")
        AdControl.showInterAd(
            this@ValraLiaActivity,
            "Is_012",
            BackExitAdListener(this@ValraLiaActivity)
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LottieListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        fromPage = intent.getStringExtra("fromPage")?:"entranceCoin"
        val receivedFilePaths= intent.getStringArrayListExtra("filePathList")
        // A null or empty list leaves filePaths empty.
        if (receivedFilePaths != null&&receivedFilePaths.size>0) { filePaths.addAll(receivedFilePaths) }
      
        // finish() only schedules the close and does not return, so onCreate returns right after
        // it. Coin and banknote scans need at least one file path.
        if (filePaths.isEmpty() &&
            (fromPage == "entranceCoin" ||
                    fromPage == "entranceBanknotes")
        ) {
            finish()
            return
        }

        BaseActivity.setLightStatusBar(this,isDarkMode())
        WindowInsetsUtils.applyStatusBarTopMargin(binding.ivClose)
        WindowInsetsUtils.applyStatusBarTopMargin(binding.ivClose2)

        // Each known mode shows its own panel, plays its animation, hides the rescan row and
        // launches its scan in lifecycleScope on Dispatchers.IO, so destroying the activity
        // cancels the scan. Food mode starts no count coroutine.
        when (fromPage) {
            "entranceBanknotes" -> {
                binding.llScanBanknotes.visibility=View.VISIBLE
                binding.lottieScanBanknotes.playAnimation()
                binding.llResetScan.visibility=View.GONE

                this@ValraLiaActivity.lifecycleScope.launch(
                    Dispatchers.IO
                ) {
                    ScanBanknotesCoroutine(this@ValraLiaActivity).invoke()
                }
                if (UserControl.isVip()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        ScanCountCoroutine().run()
                    }
                }
            }

            "entranceFoods" -> {
                binding.llScanFoods.visibility=View.VISIBLE
                binding.lottieScanFoods.playAnimation()
                binding.llResetScan.visibility=View.GONE
                this@ValraLiaActivity.lifecycleScope.launch(
                    Dispatchers.IO
                ) { scanFoods() }
            }

            "entranceCoin" -> {
                binding.llGalriTo.visibility=View.VISIBLE
                binding.lottieGalriTo.playAnimation()
                binding.llResetScan.visibility=View.GONE

                this@ValraLiaActivity.lifecycleScope.launch(
                    Dispatchers.IO
                ) { InitGalriToCoroutine(this@ValraLiaActivity).run() }

                if (UserControl.isVip()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        ScanCountCoroutine().run()
                    }
                }
            }

            else -> {
                // There is no return here, so the click listeners and close-button setup below
                // still run before the close.
                finish()
            }
        }

        // ivClose2 goes straight back, while ivClose goes back through an ad.
        binding.ivClose2.setOnDebounceClickListener(BackClickHandler(this@ValraLiaActivity))

        binding.ivClose.setOnDebounceClickListener(BackAdClickHandler(this))

        binding.tvResetScan.setOnDebounceClickListener(RescanClickHandler(this@ValraLiaActivity))
        binding.footerLayout.setBackgroundColor(getBackgroundColor())

        ScanApp.instance.refreshCloseState()
        // After setup ivClose is visible and ivClose2 is hidden.
        binding.ivClose.visibility = View.VISIBLE

        ScanApp.instance.refreshCloseState()
        binding.ivClose2.visibility = View.GONE
    }

    fun getBarcode(): Barcode?{
        return barcodeLazy.value
    }
    /**
     * The label follows fromPage. For example, "entranceFoods" sends ("Function", "FoodScan"), and
     * an unknown mode sends an empty value.
     */
    fun trackEvent(eventName: String) {
        val pair = when (fromPage) {
            "entranceCoin" -> {
                Pair("Function", "CoinScan")
            }

            "entranceBanknotes" -> {
                Pair("Function", "Banknotes")
            }

            "entranceFoods" -> {
                Pair("Function", "FoodScan")
            }

            else -> {
                Pair("Function", "")
            }
        }
        EventReport.reportEvent(eventName, pair)
    }
    
    /**
     * Stops only the animations still running; binding is always set by this point because
     * onCreate inflates it before any finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (binding.lottieGalriTo.isAnimating) {
            binding.lottieGalriTo.cancelAnimation()
        }
        if (binding.lottieScanFoods.isAnimating) {
            binding.lottieScanFoods.cancelAnimation()
        }
        if (binding.lottieScanBanknotes.isAnimating) {
            binding.lottieScanBanknotes.cancelAnimation()
        }
    }
    
        companion object {

            const val INITIAL_STATE = 0

            /**
             * Coin and banknote modes start a new scan when UserControl allows it; otherwise they
             * show VipCountsDialog, with 0 for coin and 1 for banknotes. In both cases they then
             * reach the finish at the end.
             */
            fun routeEntrance(activity: ValraLiaActivity) {
                when (activity.fromPage) {
                    "entranceCoin" -> {
                        if (UserControl.canGalriTo()) {
                            ScanApp.instance.startCoinScan(activity)

                        } else {
                            VipCountsDialog(0).show(
                                activity.supportFragmentManager,
                                "VipScanCurrencyLimitCountDialog"
                            )
                        }
                    }

                    "entranceBanknotes" -> {
                        if (UserControl.canScanPaper()) {
                            ScanApp.instance.startBanknotesScan(activity)
                        } else {
                            VipCountsDialog(1).show(
                                activity.supportFragmentManager,
                                "VipScanCurrencyLimitCountDialog"
                            )
                        }
                    }


                    "entranceFoods" -> {
                        // With no barcode, food mode falls through to the finish below.
                        val result = activity.getBarcode()
                        if(result !=null){
                            ScanResultActivity.open(
                                context = activity,
                                barcode = result,
                                bitmap = null,
                                scanType = activity.fromPage,
                                isHistory = false,
                                callback = object : () -> Unit {
                                    override fun invoke() {
                                        activity.finish()
                                    }
                                })
                            // Skips the finish below, so the activity stays open until the result
                            // screen calls back.
                            return
                        }
                    }

                    // Unknown entrances leave the activity open
                    else -> return
                }
                activity.finish()
            }

            /**
             * Switches the screen to the failure state: it shows the fail panel and the rescan
             * row, hides the coin and banknote panels and sets a fixed footer color in place of
             * getBackgroundColor.
             */
            fun showScanFail(activity: ValraLiaActivity) {
                val binding = activity.binding
                binding.llScanFail.visibility = View.VISIBLE
                binding.llResetScan.visibility = View.VISIBLE

                binding.llGalriTo.visibility = View.GONE
                binding.llScanBanknotes.visibility = View.GONE



                val bottomColor = DrawableUtils.getColor(R.color.c1_1_start)
                binding.footerLayout.setBackgroundColor(bottomColor)

                var adPlace=""
                // Coin failures use ad place "Nt_007" and banknote failures use "Nt_006"; other
                // modes pass adPlace as it was first set.
                when (activity.fromPage) {
                    "entranceCoin" -> {

                        binding.llGalriTo.visibility = View.GONE
                        // Cancelling stops the hidden animation from still running in the
                        // background.
                        binding.lottieGalriTo.cancelAnimation()
                        adPlace= "Nt_007"
                    }

                    "entranceBanknotes" -> {

                        binding.llScanBanknotes.visibility = View.GONE
                        binding.lottieScanBanknotes.cancelAnimation()
                        adPlace= "Nt_006"

                    }


                }


                // Reported through trackEvent, so the event carries the current mode's Function
                // label.
                activity.trackEvent("sm_smjgy_sb_zs")

                // Loads the native ad into viewAd.rlAd under AdPlacement.Native1, with
                // HideAdViewAction and AdViewListener bound to this activity.
                AdControl.showNativeAd(
                    binding.viewAd.rlAd,
                    AdPlacement.Native1,
                    adPlace,
                    HideAdViewAction(activity),
                    AdViewListener(activity),

                )

            }
        }
        
}
