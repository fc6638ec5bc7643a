package adsdk2

import android.app.Activity
import android.app.Application
import com.obmeren.ms.ad.AdCallback
import com.obmeren.ms.ad.AdRequestConfig
import com.obmeren.ms.ad.AdType
import poly.ad.model.Platform

/**
 * One ad format's manager as Polymerization holds it (Polymerization.adapters): preload, ask for
 * readiness and eCPM, and show into the caller's listener.
 */
interface AdProvider {
    fun preload(application: Application?, ids: Array<String>, force: Boolean)
    fun isReady(): Boolean
    /** Whether an ad is loaded for this unit id (null: for any unit). */
    fun isLoaded(id: String?): Boolean
    /** The best loaded eCPM for this unit id (null: over all units), -1.0 when none. */
    fun getEcpm(id: String?): Double
    fun getPlatform(): Platform?
    fun setScene(sceneId: String)
    fun show(
        context: Activity,
        adId: String?,
        sceneId: String,
        sceneType: AdType,
        callback: AdCallback,
        requestConfig: AdRequestConfig?,
        force: Boolean
    )
}
