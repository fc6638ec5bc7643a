package app.ads

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.gson.internal.ContextProvider
import com.google.gson.internal.GsonUtils
import com.tradplus.ads.base.GlobalTradPlus
import com.tradplus.ads.core.track.LoadAdListener
import com.tradplus.ads.mgr.splash.SplashMgr
import com.tradplus.ads.open.splash.TPSplash
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.HashMap

class TradPlusSplashAdapter(context: CallbackForwarder) : AdLoaderBase(context) {
    var splashAd: TPSplash? = null
    @JvmField
    var rootContainer: ViewGroup? = null
    @JvmField
    var adContainer: ViewGroup? = null

    @JvmField
    var placementId: String = ""
    @JvmField
    var sceneName: String? = null


    override fun cancel() {
        evictCachedAd()
    }

    override fun loadAd(adUnitId: String, customParams: HashMap<String, Any?>) {
        val runCtx =
            ContextProvider.current() ?: return onLoadError(-10008, "ERROR_LOAD_NULL")
        if (AdHelper.isAdUnitAllowed(adUnitId)) {
            GlobalScope.launch(
                block = { loadNative(runCtx, adUnitId, this@TradPlusSplashAdapter, customParams) }
            )
        } else {
            loadSplashAd(adUnitId, null, customParams)
        }
    }

    fun loadSplashAd(
        adUnitId: String, configJsonStr: String?, customParams: Map<String, Any?>
    ) {
        placementId = adUnitId
        val ext = customParams
        sceneName =
            (ext["zbkd"] as? String)


        val extId = customParams["rqhb"]
        val reqId = (extId as? String)

        ContextProvider.current()?.run {

            if (splashAd == null) {
                splashAd = TPSplash(this, adUnitId)
                //拦截Tradplus结果
                try {
                    val splashMgr = (try {
                        TPSplash::class.java.getDeclaredField("b").apply {
                            isAccessible = true
                        }.get(splashAd)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }) as SplashMgr
                    val adCompleteCallbackListener =
                        splashMgr::class.java.getDeclaredField("p").apply {
                            isAccessible = true
                        }.get(splashMgr) as LoadAdListener
                    val adUnitId =
                        splashMgr::class.java.getDeclaredField("g").apply {
                            isAccessible = true
                        }.get(splashMgr) as String
                    adCompleteCallbackListener.apply {
                        val proxy =
                            AdLoadListenerProxy(
                                splashMgr, adUnitId, this
                            )
                        splashMgr::class.java.getDeclaredField("p").apply {
                            isAccessible = true
                        }.set(splashMgr, proxy)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                splashAd?.setCustomParams(customParams)
                splashAd?.run {
                    configJsonStr?.takeIf { it.isNotBlank() }?.let {
                        setDefaultConfig(it)
                    }
                    if (!isReady) {
                        evictCachedAd()
                    }
                    setAutoLoadCallback(true)
                    setAdListener(TradPlusSplashListener(this@TradPlusSplashAdapter, adUnitId))
                    setAllAdLoadListener(InterstitialBiddingListener(adUnitId, this@TradPlusSplashAdapter))
                }
            } else {
                if (!splashAd!!.isReady) {
                    evictCachedAd()

                }
            }
            splashAd?.run {
                loadAd(null)
                return
            }


        }
        onLoadError(-10008, "ERROR_LOAD_NULL")
        return
    }

    override fun isLoading(): Boolean {
        // 广告不可用时执行一次清理
        splashAd?.run {
            if (!isReady) {
                evictCachedAd()

            }
        }
        return splashAd?.isReady != true

    }


    override fun canShow(activity: Activity): Boolean {
        GlobalTradPlus.getInstance().refreshContext(activity)
        if (splashAd?.isReady == true) {
            var intent = activity.intent
            if (intent == null)
                intent = Intent()
            val enableAdContainerFlag = intent.getStringExtra("g5wqa0Hg")
            if (TextUtils.isEmpty(enableAdContainerFlag)) {
                //开屏容器
                try {
                    if (adContainer == null || adContainer!!.context !== activity) {
                        adContainer = FrameLayout(activity)
                        adContainer!!.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )

                    }
                    adContainer!!.removeAllViews()
                    rootContainer = activity.findViewById<ViewGroup>(android.R.id.content)
                    rootContainer?.removeView(adContainer)
                    rootContainer?.addView(adContainer)
                    splashAd?.showAd(adContainer)
                    return true
                } catch (x: Exception) {
                    x.printStackTrace()
                    splashAd?.showAd()
                    return true
                }
            } else {
                //开屏容器
                val layoutId: String? = enableAdContainerFlag

                val adContainerId = activity.getResources()
                    .getIdentifier(layoutId, "id", activity.getPackageName())
                if (adContainerId > 0 && activity.findViewById<View>(adContainerId) is ViewGroup) {
                    adContainer = activity.findViewById<View>(adContainerId) as ViewGroup
                    adContainer!!.setVisibility(View.VISIBLE)
                    splashAd?.showAd(adContainer)
                    return true
                }
            }
        }
        return false
    }

    override fun release() {
        splashAd?.setAdListener(null)
        splashAd?.onDestroy()
        splashAd = null
        adContainer = null
        rootContainer = null
    }

    /**
     * 在缓存不可用时，从 [TradPlusAdapter] 的 loadedUnitIds 中移除当前 adUnitId。
     */
    fun evictCachedAd() {
        (GsonUtils.lookup(22) as? TradPlusAdapter)?.apply {
            loadedUnitIds.remove(placementId)
        }

    }

}
