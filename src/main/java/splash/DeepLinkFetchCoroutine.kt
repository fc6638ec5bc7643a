/*
 * Asks the API to resolve a deep link, caches the matching entrance, and routes the splash screen
 * to the main activity based on the result.
 */
package splash

import analytics.FirebaseConfig
import android.text.TextUtils
import app.api.ApiClient
import app.quavaro.EntranceConfig
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.req.DeepLinkReq
import com.obmeren.ms.ui.splash.SplashBaseActivity

suspend fun DeepLinkFetchCoroutine(
    deeplink: String,
    channel: String,
    activity: SplashBaseActivity,
) {
    val result = ApiClient.safeCall {
        // An empty deep link is sent with an empty channel, so a channel is only reported
        // alongside a real link.
        val channel =
            if (TextUtils.isEmpty(deeplink)) {
                ""
            } else {
                channel
            }
        getDeepLink(DeepLinkReq(deeplink, channel, CacheControl.getCampaign()))
    }
    // On success the page id maps to an entrance key that is cached and also selects the preload
    // map; success with null data navigates nowhere.
    if (result.error == null) {
        result.data?.let {
            EntranceConfig.getEntranceKey(it.pageId)
                .let { CacheControl.setEntrance(it) }
            // Posting to the root layout moves navigation onto the view's thread, since the caller
            // launches this on Dispatchers.IO.
            activity.binding.rootLayout.post {
                activity.navigateMainActivityWithAd(
                    isReceive = true,
                    preloadMap = EntranceConfig.getPreloadMap(
                        EntranceConfig.getEntranceKey(it.pageId)
                    )
                )
            }
        }
    }

    // On error the remote-config default entrance is cached, and navigation goes ahead with no
    // receive flag and no preload map.
    if (result.error != null) {
        EntranceConfig.getEntranceKey(FirebaseConfig.getInt("key_deeplink_default_entrance"))
            .let { CacheControl.setEntrance(it) }
        activity.binding.rootLayout.post {
            activity.navigateMainActivityWithAd(
                isReceive = false,
                preloadMap = null
            )
        }
    }
}
