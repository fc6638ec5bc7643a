/*
 * Decides, once a deep link result is known, whether to resolve it on the server or go straight to
 * the main activity with the default entrance.
 */
package splash

import analytics.FirebaseConfig
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.quavaro.EntranceConfig
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.ui.splash.SplashBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeepLinkResultHandler(
    private val activity: SplashBaseActivity
) : Function2<String, String, Unit> {

    override fun invoke(deeplink: String, channel: String) {
        // The network call is skipped only when both the deep link and the cached campaign are
        // empty; either one alone is enough to query the server.
        if (TextUtils.isEmpty(deeplink) && TextUtils.isEmpty(CacheControl.getCampaign())) {
            EntranceConfig.getEntranceKey(FirebaseConfig.getInt("key_deeplink_default_entrance"))
                .let { CacheControl.setEntrance(it) }
            activity.binding.rootLayout.post {
                activity.navigateMainActivityWithAd(
                    isReceive = false,
                    preloadMap = null
                )
            }
        } else {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                DeepLinkFetchCoroutine(deeplink, channel, activity)
            }
        }
    }
}
