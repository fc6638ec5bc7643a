/*
 * Takes an attribution data map, keeps its campaign name and id together under one key, and sets
 * CacheControl.mediaSource only while that value is still empty. It then calls
 * EventReport.reportAfInfoToService unless CacheControl.isRunAfNew is already set.
 */
package analytics

import android.text.TextUtils
import com.obmeren.ms.cache.CacheControl
import com.tencent.mmkv.MMKV
import app.util2.Logger

class CampaignSaver : (Map<String, Any?>) -> Unit {
    override fun invoke(map: Map<String, Any?>) {
        val compaignName = map["campaign"]
        val compaignId = map["campaign_id"]
        val mediaSource: Any? = map["media_source"]
        val installTypeOrganic: Boolean
        // Only the exact value "Organic" counts as organic; a missing af_status key counts as
        // non-organic.
        if (map.contains("af_status")) {
            val af_status = map["af_status"]
            installTypeOrganic = af_status == "Organic"
        } else installTypeOrganic = false;
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Missing keys print as "null", so campaign "spring" with no id gives "spring_null".
            mmkv.n("key_compaign", "${compaignName}_${compaignId}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.debug("media_source $mediaSource", "EventReport")
        Logger.debug("af data $map", "EventReport")
        // Once mediaSource is filled, later calls leave it alone; for media_source "x" with
        // af_status "Organic" it ends up "Organic".
        if (TextUtils.isEmpty(CacheControl.mediaSource)) {
            if (mediaSource != null) {
                CacheControl.mediaSource = mediaSource.toString();
            }
            // An organic install overrides the reported media source
            if (installTypeOrganic) {
                CacheControl.mediaSource = "Organic";
            }
        }
        if (!CacheControl.isRunAfNew) {
            EventReport.reportAfInfoToService()
        }
    }

    companion object {
        /**
         * Shared instance, so callers can pass it wherever a map-taking function is expected.
         */
        val instance = CampaignSaver();
    }
}
