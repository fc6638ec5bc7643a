/*
 * Wraps a TopOn splash ad for one placement. loadAd builds the ATSplashAd on first use, with its
 * ad and source-status listeners, and starts a load. canShow places the ad in a container on the
 * activity and shows it, and release detaches the listener and drops the ad so the next loadAd
 * builds a new one. In loadAd and isLoading, when the ad is not ready, the adapter from j_2.a(26),
 * if it is an AnythinkSdkInitializer, has placementId removed from its initializedKeys; canShow
 * and cancel remove it regardless. extraValue comes from the "zbkd" extra and is the scene entered
 * before a show or a cancel.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.splashad.api.ATSplashAd

class SplashAdapter(forwarder: CallbackForwarder) : AdLoaderBase(forwarder) {
    var ad: ATSplashAd? = null
    @JvmField
    var container: ViewGroup? = null
    var price = 0.0
    var extraValue: String? = null
    @JvmField
    var placementId: String = ""
    /** The splash ad under the name the source-status listener reads. */
    val splashAd: ATSplashAd? get() = ad
    /** The bid price the source-status listener reads and sets. */
    var bidPrice: Double
        get() = price
        set(value) { price = value }
    /** The scene the load was given ("zbkd"), reported with the source attempts. */
    val bidToken: String get() = extraValue ?: ""

    /** Enters the ad scene before a show or a cancel, as TopOn asks for its scene statistics. */
    private fun understand(scene: String?) {
        // A null or empty scene enters nothing.
        if (!scene.isNullOrEmpty()) {
            ATSplashAd.entryAdScenario(placementId, scene)
        }
    }

    override fun loadAd(adUnitId: String, extras: HashMap<String, Any>) {
        // Stored first so the key removal below uses the new id.
        placementId = adUnitId
        val extra = extras.get("zbkd")
        // A missing or non-string "zbkd" extra leaves no scene.
        extraValue = if (extra is String) extra else null
        val bidValue = extras.get("rqhb") as? String
        var loadSuccess = false
        // Without an application context no ad is built, and the load ends in ERROR_LOAD_NULL.
        val ac = com.google.gson.internal.c_2.getApplicationContext()
        if (ac != null) {
            // The ad is built only once, and only then gets its extras; later loads reuse it with
            // the extras it was built with.
            if (ad == null) {
                ad = ATSplashAd(
                    ac, adUnitId, SplashAdListener2(this, adUnitId), 20000
                )
                ad!!.setAdSourceStatusListener(
                    SourceStatusListener(this, adUnitId)
                )
                if (ad == null || !ad!!.isAdReady) {
                    val adapter: BaseAdAdapter? = com.google.gson.internal.j_2.a(26)
                    if (adapter is AnythinkSdkInitializer) {
                        val anythinkInit: AnythinkSdkInitializer = adapter
                        anythinkInit.initializedKeys.remove(placementId)
                    }
                }
                ad?.setLocalExtra(extras)
            } else {
                if (!ad!!.isAdReady) {
                    val adapter: BaseAdAdapter? = com.google.gson.internal.j_2.a(26)
                    if (adapter is AnythinkSdkInitializer) {
                        val anythinkInit: AnythinkSdkInitializer = adapter
                        anythinkInit.initializedKeys.remove(placementId)
                    }
                }
            }
            // loadSuccess marks only that loadAd was called; later failures arrive through the
            // listeners.
            if (ad != null) {
                ad!!.loadAd()
                loadSuccess = true
            }
        }
        if (!loadSuccess) {
            onLoadError(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun canShow(activity: Activity): Boolean {
        understand(extraValue)
        val adapter: BaseAdAdapter? = com.google.gson.internal.j_2.a(26)
        if (adapter is AnythinkSdkInitializer) {
            val anythinkInit: AnythinkSdkInitializer = adapter
            anythinkInit.initializedKeys.remove(placementId)
        }
        // When there is no ready ad, it returns false before any container is made.
        if (ad == null || !ad!!.isAdReady) {
            return false
        }
        val intent: Intent? = activity.getIntent()
        // The intent extra names the container's view id; with no intent, an empty Intent gives a
        // null id.
        val adContainerId: String? =
            (if (intent != null) intent else Intent()).getStringExtra("g5wqa0Hg")
        // With no id, a new FrameLayout is added to the content view at full width and wrapped
        // height; if adding it fails, the error is only printed and the show still goes ahead.
        if (TextUtils.isEmpty(adContainerId)) {
            container = FrameLayout(activity.getApplicationContext())
            try {
                val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
                container!!.setVisibility(View.VISIBLE)
                contentView.addView(
                    container,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val resourceId = activity.getResources()
                .getIdentifier(adContainerId, "id", activity.getPackageName())
            // An id that doesn't resolve returns false and shows nothing.
            if (resourceId <= 0) {
                return false
            }
            val customAdContainer = activity.findViewById<View?>(resourceId)
            // A view that is not a ViewGroup leaves the container null, and show is given null.
            container =
                if (customAdContainer is ViewGroup) customAdContainer as ViewGroup? else null
            container?.setVisibility(View.VISIBLE)
        }
        ad?.show(activity, container)
        return true
    }

    override fun release() {
        // Only hidden; the view stays in the hierarchy.
        if (container != null) {
            container!!.setVisibility(View.GONE)
        }
        if (ad != null) {
            ad!!.setAdListener(null)
        }
        // With ad null, isLoading returns true and the next loadAd builds a fresh ad.
        ad = null
    }

    override fun isLoading(): Boolean {
        if (ad != null && !ad!!.isAdReady) {
            val adapter: BaseAdAdapter? = com.google.gson.internal.j_2.a(26)
            if (adapter is AnythinkSdkInitializer) {
                val anythinkInit: AnythinkSdkInitializer = adapter
                anythinkInit.initializedKeys.remove(placementId)
            }
        }
        // True when there is no ad or it is not ready, so after release it reports true.
        return !(ad != null && ad!!.isAdReady)
    }

    /**
     * Enters the scene and drops the key, but leaves the ad untouched.
     */
    override fun cancel() {
        understand(extraValue)
        val adapter: BaseAdAdapter? = com.google.gson.internal.j_2.a(26)
        if (adapter is AnythinkSdkInitializer) {
            val anythinkInit: AnythinkSdkInitializer = adapter
            anythinkInit.initializedKeys.remove(placementId)
        }
    }
}
