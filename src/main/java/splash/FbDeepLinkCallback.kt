/*
 * Receives the deferred app link result, cancels the pending timeout on the root view, and passes
 * the link with channel "FB" to the request function.
 */
package splash

import com.facebook.applinks.AppLinkData
import com.obmeren.ms.ui.splash.SplashBaseActivity
import app.util2.Logger

class FbDeepLinkCallback(
    private val activity: SplashBaseActivity,
    private val timeout: Runnable,
    private val request: (deeplink: String, channel: String) -> Unit
) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        // A missing result or target URI yields an empty deep link.
        var deeplink = appLinkData?.targetUri?.toString() ?: ""
        Logger.debug("deeplink FB->$deeplink", "ScanDeepLink")
        activity.binding.rootLayout.removeCallbacks(timeout)
        request(deeplink, "FB")
    }

}
