package androidx.camera.core.processing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import app.binding.NestedScrollBinding
import app.create.AdViewVisibilityListener
import app.create.HideAdViewAction
import app.scan.base.BaseScanFragment
import app.util2.Logger
import com.google.common.util.concurrent.ListenableFuture
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ui.create.CreateFragment
import java.util.concurrent.Future
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType

/**
 * Runnable that picks its action by n. The casts of u, v and w must match the branch chosen, or
 * run throws ClassCastException before any work starts.
 */
class a_2(
    val u: Any?,
    val v: Any?,
    val n: Int,
    val w: Any?
) : Runnable {
    override fun run() {
        when (n) {
            // kinds 0, 1, 2 and 7 ran library/SDK internals (CameraX DefaultSurfaceProcessor, Room QueryInterceptorDatabase, WorkManager WorkManagerImpl, Vungle AssetDownloader): taken out
            /* taken out: 3 and 4, billing-client purchase queries through reflection (Facebook SDK in-app purchase internals)
            3 -> {
                val wrapperRef = u as j0_2<*>
                val billingClientVersion = v as AdHolder.BillingClientVersion
                val context = w as Context
                val billingHelper = BillingHelper
                // When CrashGuard marks BillingHelper as shielded, nothing runs. Any Throwable
                // from the query is reported instead of reaching the thread that runs this.
                if (!CrashGuard.isShielded(BillingHelper::class.java)) {
                    try {
                        // wrapperRef.n must already hold a BillingClientWrapper. If it is null or
                        // another type, the cast fails and the guard below reports it.
                        val billingClient = wrapperRef.n as BillingClientWrapper
                        // The callback is a b_2 with code 8, whose branch calls
                        // BillingHelper.setup with this version and the package name of context.
                        billingClient.queryPurchases(AdHolder.ProductType.SUBS,
                            b_2(8, billingClientVersion, context))
                    } catch (e: Throwable) {
                        CrashGuard.report(BillingHelper::class.java, e)
                    }
                }
                return
            }
            4 -> {
                val connection = u as BillingConnection
                val productType = v as AdHolder.ProductType
                val completionHandler = w as Runnable
                val companion = BillingConnection.Companion
                if (!CrashGuard.isShielded(BillingConnection::class.java)) {
                    try {
                        // The reflective proxy implements connection.listenerClass, so the
                        // listener type is resolved at runtime. The handler receives productType
                        // and completionHandler.
                        val proxy: Any = Proxy.newProxyInstance(
                            connection.listenerClass.classLoader,
                            arrayOf(connection.listenerClass),
                            connection.ProxyHandler(arrayOf(productType, completionHandler))
                        )
                        val clientClass = connection.clientClass
                        val queryMethod = connection.queryMethod
                        var client: Any? = null
                        // A failure while reading connection.client is reported on its own and
                        // leaves client null. The query is still invoked with that null receiver.
                        if (!CrashGuard.isShielded(connection)) {
                            try {
                                client = connection.client
                            } catch (e: Throwable) {
                                CrashGuard.report(connection, e)
                            }
                        }
                        AdHolder.invokeMethod(
                            clientClass,
                            client,
                            queryMethod,
                            connection.queryParams(productType),
                            proxy
                        )
                    } catch (e: Throwable) {
                        CrashGuard.report(BillingConnection::class.java, e)
                    }
                }
                return
            }
            */
            5 -> {
                val scrollBinding = u as NestedScrollBinding
                val rect = v as Rect
                val fragment = w as CreateFragment
                // getLocalVisibleRect returns false once the ad container is entirely off-screen.
                // rect only receives the visible bounds.
                if (scrollBinding.viewAd1.root.getLocalVisibleRect(rect)) {
                    val viewAd1 = scrollBinding.viewAd1

                    // The native ad is requested only if the placeholder is showing or a native ad
                    // is already loaded.
                    if (viewAd1.placeholderAd.visibility == View.VISIBLE || AdControl.isAdReady(AdType.NATIVE, null)) {
                        val view = viewAd1.root
                        // A tag of true marks the ad as shown for the current visible period, so
                        // repeated scroll callbacks do not request it again.
                        if (view.tag != true) {
                            view.tag = true
                            AdControl.showNativeAd(
                                viewAd1.rlAd,
                                AdPlacement.Native1,
                                "Nt_009",
                                HideAdViewAction(scrollBinding),
                                AdViewVisibilityListener(scrollBinding)
                            )
                        }
                    }
                } else {
                    // Clearing the tag when the container leaves the screen lets the ad be shown
                    // again on its next return.
                    scrollBinding.viewAd1.root.tag = false
                }
                return
            }
            6 -> {
                val fragment = u as BaseScanFragment
                val view = v as PreviewView
                val future: Future<*> = w as ListenableFuture<*>
                try {
                    Logger.debug("=initCamera=1", fragment.TAG)
                    // A hidden fragment skips binding. future.get() blocks until the camera
                    // provider is available.
                    if (!fragment.isHidden) {
                        fragment.cameraProvider = future.get() as ProcessCameraProvider
                        Logger.debug("=initCamera=2", fragment.TAG)
                        val provider: ProcessCameraProvider = fragment.cameraProvider!!
                        fragment.bindCamera(provider, view)
                        fragment.startAnalysis()
                    }
                } catch (e: Exception) {
                    // Any Exception, including one thrown by get, is printed and swallowed, and
                    // the camera stays unbound.
                    e.printStackTrace()
                }
                return
            }
            /* taken out: else (n of 8 or more), a download job's failure callback (Vungle downloader internals)
            else -> {
                // This branch handles every n of 8 or more.
                val callback = u as Dispatcher.Job.Listener
                val listener: FailureListener = v as FailureListener
                val e: Throwable = w as Throwable

                listener.onFailure(callback.outer, e)
                return
            }
            */
        }
    }
}
