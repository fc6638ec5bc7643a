package androidx.room

import adsdk.v_2
import android.app.Application
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.sqlite.db.SupportSQLiteQuery
import com.appsflyer.internal.AFi1kSDK
import com.appsflyer.internal.AFi1pSDK
import com.facebook.appevents.m_2
import com.facebook.appevents.y_2
import com.facebook.internal.e
import com.facebook.internal.g_2
import com.facebook.internal.h_2
import com.facebook.internal.i_2
import com.facebook.internal.u_2
import com.google.gson.f
import com.obmeren.ms.network.entity.resp.FoodInfoItem
import com.obmeren.ms.network.entity.resp.FoodInfoListResp
import com.obmeren.ms.ui.foodinfo.FoodInfoRepository
import com.obmeren.ms.ui.scanbanknotes.BankNoteCameraFragment
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response
import com.vungle.ads.internal.ui.VungleWebClient
import foodlist.FoodInfoListFragment
import app.progress.b0_2
import org.json.JSONException
import org.json.JSONObject
import q2.j_2
import q2.r
import com.facebook.appevents.internal.ActivityLifecycleTracker
import java.lang.reflect.Proxy

/**
 * A Runnable whose three untyped arguments are cast according to `kind`. A mismatch throws
 * ClassCastException inside run().
 */
class b_2 : Runnable {

    val kind: Int
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?

    constructor(arg0: Any?, arg1: Any?, nei: Int, arg2: Any?) {
        kind = nei
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2

    }

    override fun run() {
        when (kind) {
            0 -> {
                QueryInterceptorDatabase.a(
                    this.arg0 as QueryInterceptorDatabase,
                    this.arg1 as SupportSQLiteQuery,
                    this.arg2 as QueryInterceptorProgram
                )
                return
            }

            1 -> {
                AFi1kSDK.b(arg0 as AFi1kSDK, arg1 as AFi1pSDK, arg2 as Runnable)
                return
            }

            2 -> {
                val wrapper = arg0 as j_2
                val productType = arg1 as r.b_2
                val completionHandler = arg2 as Runnable
                if (!b3.a_2.b(j_2::class.java)) {
                    try {
                        // The listener is a dynamic proxy of the interface in wrapper.f. If
                        // b3.a_2.b(wrapper) holds or reading wrapper.a throws, r.d still runs,
                        // with a null client.
                        val listener = Proxy.newProxyInstance(
                            wrapper.f.classLoader, arrayOf(wrapper.f),
                            wrapper.c_2(productType, completionHandler)
                        )
                        var billingClient: Any? = null
                        if (!b3.a_2.b(wrapper)) {
                            try {
                                billingClient = wrapper.a
                            } catch (throwable: Throwable) {
                                b3.a_2.a(wrapper, throwable)
                            }
                        }
                        r.d(wrapper.b, billingClient, wrapper.j, productType.n, listener)
                    } catch (throwable: Throwable) {
                        b3.a_2.a(j_2::class.java, throwable)
                    }
                }
                return
            }

            3 -> {
                val context = arg0 as Context
                val settingsKey = arg1 as String
                val applicationId = arg2 as String
                // Mode 0 is MODE_PRIVATE.
                val sharedPreferences = context.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_SETTINGS", 0
                )
                val settingsJson = sharedPreferences.getString(settingsKey, null)
                var appSettings: h_2? = null
                if (!u_2.v(settingsJson)) {
                    checkNotNull(settingsJson)
                    var settingsObject: JSONObject?
                    try {
                        settingsObject = JSONObject(settingsJson)
                    } catch (exception: JSONException) {
                        settingsObject = null
                    }
                    if (settingsObject != null) {
                        appSettings = i_2.e(applicationId, settingsObject)
                    }
                }
                // The fresh response is applied after the cached one and overwrites the cache
                // unconditionally. The cached copy is used only for the warning below.
                val responseObject = i_2.a()
                i_2.e(applicationId, responseObject)
                sharedPreferences.edit().putString(settingsKey, responseObject.toString()).apply()
                if (appSettings != null) {
                    val message = appSettings.i
                    // i_2.g limits this warning to once while the flag stays true. The text comes
                    // from the cached settings, not the fresh ones.
                    if (!i_2.g && message != null && message.length > 0) {
                        i_2.g = true
                        Log.w(i_2.b, message)
                    }
                }

                val gateKeepers = g_2.a()
                val sdkContext = i2.i_2.a()
                // For application id "123" the key is "com.facebook.internal.APP_GATEKEEPERS.123".
                val gateKeepersKey = String.format(
                    "com.facebook.internal.APP_GATEKEEPERS.%s", *arrayOf<Any?>(applicationId)
                )
                sdkContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                    .putString(gateKeepersKey, gateKeepers.toString()).apply()
                g_2.d(applicationId, gateKeepers)

                val appContext = i2.i_2.a()
                val appId = i2.i_2.b()
                if (b0_2.c()) {
                    if (appContext is Application) {
                        val application: Application = appContext
                        // This exception escapes run(), so the state update and i_2.a.j() at the
                        // end are skipped.
                        if (!i2.i_2.g()) {
                            throw i2.g_2("The Facebook sdk must be initialized before calling activateApp")
                        }
                        if (!com.facebook.appevents.c_2.e) {
                            // The executor is created on first use. checkNotNull throws if
                            // creation still leaves it null.
                            if (m_2.b() == null) {
                                m_2.a_2.e()
                            }
                            val executor = checkNotNull(m_2.b())
                            executor.execute(com.facebook.appevents.b_2(0))
                        }
                        if (!b3.a_2.b(y_2::class.java)) {
                            try {
                                if (!y_2.d.get()) {
                                    y_2.a.b()
                                }
                            } catch (throwable: Throwable) {
                                b3.a_2.a(y_2::class.java, throwable)
                            }
                        }
                        if (!b3.a_2.b(i2.i_2::class.java)) {
                            try {
                                val applicationContext = application.applicationContext
                                if (applicationContext != null) {
                                    // When the gatekeeper is on, this task is skipped. It defaults
                                    // to false when absent.
                                    if (!g_2.b("app_events_killswitch", i2.i_2.b(), false)) {
                                        i2.i_2.c().execute(
                                            androidx.camera.camera2.interop.a_2(9, applicationContext, appId)
                                        )
                                    }
                                    if (e.c(e.b_2.OnDeviceEventProcessing) && u2.b_2.a() &&
                                        !b3.a_2.b(u2.b_2::class.java)
                                    ) {
                                        try {
                                            val processingContext = i2.i_2.a()
                                            i2.i_2.c().execute(u2.a_2(processingContext, appId))
                                        } catch (throwable: Throwable) {
                                            b3.a_2.a(u2.b_2::class.java, throwable)
                                        }
                                    }
                                }
                            } catch (throwable: Throwable) {
                                b3.a_2.a(i2.i_2::class.java, throwable)
                            }
                        }
                        ActivityLifecycleTracker.b(application, appId)
                    } else {
                        Log.w(
                            s2.i_2.b,
                            "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }
                // The result is SUCCESS only if i_2.d holds the id once all earlier steps
                // finished. It is reached only if nothing above threw.
                i_2.e_3.set(if (i_2.d.containsKey(applicationId)) i_2.a_2.SUCCESS else i_2.a_2.ERROR)
                i_2.a.j()
                return
            }

            4 -> {
                val executor = arg0 as l5.g_2
                val runnable = arg1 as Runnable
                val task = arg2 as l5.h_2.b_2
                // The runnable and task are paired and run on executor.n, not on this thread.
                executor.n.execute(androidx.camera.core.processing.b_2(9, runnable, task))
                return
            }

            5 -> {
                val fragment = arg0 as FoodInfoListFragment
                val resp = arg1 as FoodInfoListResp
                @Suppress("UNCHECKED_CAST")
                val items = arg2 as List<FoodInfoItem>
                fragment.binding.llEmpty.visibility = View.GONE
                fragment.binding.swipeRefresh.isRefreshing = false
                fragment.binding.swipeRefresh.visibility = View.VISIBLE
                // With pageNo 2, a nextPageNo of 3 sets hasMore and moves pageNo to 3. A
                // nextPageNo of 2 or less ends paging and leaves pageNo unchanged.
                val hasMore = resp.nextPageNo > fragment.pageNo
                fragment.hasMore = hasMore
                if (hasMore) {
                    fragment.pageNo = resp.nextPageNo
                }
                fragment.isLoading = false
                fragment.adapter.n(items)
                // adapter.p() must return an ArrayList or this cast throws. The page number is
                // updated before saving, so the saved number is the new one.
                val list = fragment.adapter.p() as ArrayList<FoodInfoItem>
                FoodInfoRepository.saveFoodList(fragment.pageNo, list, fragment.hasMore)
                // The follow-up runs on a later pass of the main looper, after these view changes.
                fragment.binding.root.post(androidx.core.widget.a_2(fragment, 23))
                return
            }

            6 -> {
                val fragment = arg0 as BankNoteCameraFragment
                val previewView = arg1 as PreviewView
                val cameraProviderFuture = arg2 as b5.c_2<*>
                try {
                    zc.r.b("=initCamera=1", fragment.logTag)
                    // A hidden fragment gets no camera. get() blocks this thread unless the future
                    // has already completed.
                    if (!fragment.isHidden) {
                        fragment.cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
                        zc.r.b("=initCamera=2", fragment.logTag)
                        // The provider was just assigned, so this assertion cannot fail.
                        val provider = fragment.cameraProvider!!
                        fragment.bindCamera(provider, previewView)
                        fragment.onCameraBound()
                    }
                } catch (exception: Exception) {
                    // Failures from get, binding or onCameraBound are only printed. cameraProvider
                    // may already be set when binding fails.
                    exception.printStackTrace()
                }
                return
            }

            7 -> {
                (arg0 as bd.i_2).e(arg1 as f, arg2 as v_2)
                return
            }

            8 -> {
                `DefaultAdLoader$fetchAdMetadata$1`.b(
                    arg0 as DefaultAdLoader, arg1 as Placement, arg2 as Response<*>
                )
                return
            }

            else -> {
                // Every kind not matched above, including negative ones, lands here.
                VungleWebClient.b(arg0 as VungleWebClient, arg1 as Handler, arg2 as WebView)
                return
            }

        }
    }

}
