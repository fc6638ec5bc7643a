package androidx.camera.camera2.interop

import android.content.Context
import android.database.SQLException
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.Observable
import androidx.camera.core.processing.SurfaceProcessorWithExecutor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.room.QueryInterceptorDatabase
import androidx.work.impl.constraints.trackers.ConstraintTracker
import app.billing.BillingManager
import com.android.billingclient.api.Purchase
import com.appsflyer.internal.AFi1qSDK
import com.facebook.GraphRequest
import com.facebook.appevents.d_2
import com.facebook.appevents.k_2
import com.facebook.appevents.m_2
import com.facebook.internal.n_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.obmeren.ms.ScanApp
import com.obmeren.ms.model.news.NewPushStatusEntityKt
import com.obmeren.ms.model.news.NewsPushStatusDao
import com.obmeren.ms.model.news.NewsPushStatusEntity
import com.obmeren.ms.ui.create.CreateFragment
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.persistence.FilePreferences
import databinding.FragmentCreateBinding
import databinding.ItemCoverBinding
import com.google.android.datatransport.runtime.TransportRuntime
import app.progress.g_2
import app.progress.i_2
import app.progress.s
import java.io.Serializable
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.e0_2
import model.CreateType
import org.json.JSONException

/**
 * Runnable that dispatches on n and casts u and v to the pair of types that case expects; a wrong
 * pairing throws ClassCastException only when run.
 */
class a_2(n: Int, u: Any?, v: Any?) : Runnable {

    @JvmField
    val n: Int

    @JvmField
    val u: Any?

    @JvmField
    val v: Any?

    init {
        this.n = n
        this.u = u
        this.v = v
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (n) {
            0 -> Camera2CameraControl.c(u as Camera2CameraControl, v as CallbackToFutureAdapter.Completer<Void>)
            1 -> ConstantObservable.a(u as ConstantObservable<Any?>, v as Observable.Observer<Any?>)
            2 -> SurfaceProcessorWithExecutor.a(u as SurfaceProcessorWithExecutor, v as SurfaceRequest)
            3 -> ViewTransition.a(u as ViewTransition, v as Array<View>)
            4 -> ProfileInstallerInitializer.a(u as ProfileInstallerInitializer, v as Context)
            5 -> QueryInterceptorDatabase.k(u as QueryInterceptorDatabase, v as String)
            6 -> ConstraintTracker.a(u as List<Any?>, v as ConstraintTracker<Any?>)
            7 -> AFi1qSDK.a(u as AFi1qSDK, v as Context)
            8 -> {
                val manager = u as RecyclerView.LayoutManager
                val loadMoreModule = v as o1.b_2
                // The layout manager must be staggered, or this cast throws.
                val staggeredManager = manager as StaggeredGridLayoutManager
                val spanCount = staggeredManager.spanCount
                val positions = IntArray(spanCount)
                staggeredManager.findLastCompletelyVisibleItemPositions(positions)
                // Largest last completely visible position across all spans
                if (spanCount != 0) {
                    var maxPosition = -1
                    for (i in 0 until spanCount) {
                        val position = positions[i]
                        if (position > maxPosition) {
                            maxPosition = position
                        }
                    }
                }
                loadMoreModule.a.itemCount
            }
            9 -> {
                val context = u as Context
                val ownerString = v as String
                i_2.a.run {
                    if (b3.a_2.b(this)) {
                        return@run
                    }
                    try {
                        val identifiers = com.facebook.internal.a_2.a_3.a(context)
                        val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                        // The key is per owner, so each owner string gets its own install ping.
                        val pingKey = "ping$ownerString"
                        val lastPing = sharedPreferences.getLong(pingKey, 0)
                        val params = try {
                            s2.f.a(s2.f.a_2.MOBILE_INSTALL_EVENT, identifiers, k_2.a(context), i_2.e(context), context)
                        } catch (e: JSONException) {
                            // The wrapped error is caught by the Exception handler below, so a
                            // JSON failure only skips the publish.
                            throw g_2("An error occurred while publishing install.", e)
                        }
                        m_2.a_2.d()?.let {
                            params.put("install_referrer", it)
                        }
                        // Owner "123" gives the path "123/activities".
                        val publishUrl = java.lang.String.format("%s/activities", *Arrays.copyOf(arrayOf<Any>(ownerString), 1))
                        val publishRequest = GraphRequest.c_2.h(null, publishUrl, params, null)
                        // The time is stored only on the first ping that succeeds; a failed
                        // request leaves it at 0, so the install is sent again on a later run.
                        if (lastPing == 0L && publishRequest.c().c == null) {
                            val ed = sharedPreferences.edit()
                            ed.putLong(pingKey, System.currentTimeMillis())
                            ed.apply()
                            n_2.a_2.a(s.APP_EVENTS, i_2.b, "MOBILE_APP_INSTALL has been logged")
                        }
                    } catch (e: Exception) {
                    } catch (th: Throwable) {
                        b3.a_2.a(this, th)
                    }
                }
            }
            10 -> {
                val context = u as Context
                val logger = v as m_2
                val libraries = Bundle()
                // Parallel arrays: eventNames[i] is the event key for libraryNames[i].
                val libraryNames = arrayOf<String>(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val eventNames = arrayOf<String>(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                var bitmask = 0
                var i = 0
                // The bound of 10 covers all 11 entries and must change if the arrays change.
                while (i <= 10) {
                    try {
                        Class.forName(libraryNames[i])
                        libraries.putInt(eventNames[i], 1)
                        // Finding only Core (bit 0) and BillingClient (bit 9) gives 1 + 512 = 513.
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                    }
                    i++
                }
                val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the set of present libraries differs from the
                // stored mask. The default is 0, so a first run with no libraries logs nothing.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.g("fb_sdk_initialize", libraries)
                }
            }
            11 -> {
                val key = u as String
                val event = v as d_2
                // Each stage is skipped when b3.a_2 flags its class, and failures are reported to
                // b3.a_2 instead of thrown.
                if (!b3.a_2.b(u2.b_2::class.java)) {
                    try {
                        val events: List<d_2> = java.util.Collections.singletonList(event)
                        if (!b3.a_2.b(u2.d_2::class.java)) {
                            try {
                                u2.d_2.a.b(u2.d_2.a_2.CUSTOM_APP_EVENTS, key, events)
                            } catch (th: Throwable) {
                                b3.a_2.a(u2.d_2::class.java, th)
                            }
                        }
                    } catch (outer: Throwable) {
                        b3.a_2.a(u2.b_2::class.java, outer)
                    }
                }
            }
            12 -> {
                val eventName = u as String
                val buttonText = v as String
                // The event is sent with an empty feature array.
                val floatArray = FloatArray(0)
                w2.g_2.a_2.c(eventName, buttonText, floatArray)
            }
            13 -> {
                val delegate = u as Runnable
                val callback = v as l5.h_2.b_2
                // Exceptions are passed to the future; Errors still propagate out of run.
                try {
                    delegate.run()
                } catch (e: Exception) {
                    (callback as l5.h_2.a).`this$0`.setException(e)
                }
            }
            14 -> {
                val sender = u as u5.c_2
                val latch = v as CountDownLatch
                try {
                    val transport = sender.h
                    val priority = c4.e.HIGHEST
                    if (transport is f4.u_2<*>) {
                        val transportContext = transport.a.e(priority)
                        // The send is scheduled at HIGHEST priority with attempt value 1.
                        TransportRuntime.a().d.a(transportContext, 1)
                    } else {
                        val name = j4.a_2.c("ForcedSender")
                        // Level 5 is Log.WARN.
                        if (Log.isLoggable(name, 5)) {
                            Log.w(name, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                }
                latch.countDown()
            }
            15 -> {
                val firebaseMessaging = u as FirebaseMessaging
                val source = v as TaskCompletionSource<Any>
                try {
                    // A failure from a() completes the task exceptionally instead of escaping the
                    // runnable.
                    source.setResult(firebaseMessaging.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            16 -> (u as r6.f).a(v as r6.e)
            17 -> {
                val manager = u as BillingManager
                val purchase = v as Purchase
                // The purchase is handled as an "inapp" product.
                manager.handlePurchase(purchase, "inapp", true, false)
            }
            18 -> {
                u as BillingManager
            }
            19 -> NewPushStatusEntityKt.updateStatuses(u as NewsPushStatusDao, v as Array<NewsPushStatusEntity>)
            20 -> {
                val isReturned = u as e0_2
                androidx.activity.j_2.j(v)
                // The flag is set only if the call above returns normally.
                isReturned.n = true
            }
            21 -> {
                val createFragment = u as CreateFragment
                val binding = v as FragmentCreateBinding
                ScanApp.Companion.getInstance().isContactsEnabled()
                createFragment.initSection(binding.viewContacts.tvTitle, false, binding.viewContacts.recyclerContacts, CreateType.CONTACT)
                ScanApp.Companion.getInstance().isContactsEnabled()
                val viewOther = binding.viewOther
                ScanApp.Companion.getInstance().isOtherEnabled()
                // Contacts are set up with false and Other with true, both before initActions
                // binds the rest of the screen.
                createFragment.initSection(viewOther.tvTitle, true, viewOther.recyclerContacts, CreateType.OTHER)
                createFragment.initActions(binding)
            }
            22 -> {
                val viewHolder = u as ItemCoverBinding
                val bitmap = v as Bitmap
                viewHolder.ivCover.setImageBitmap(bitmap)
            }
            23 -> VungleInternal.a(u as BidTokenCallback, v as ue.k_2<String>)
            else -> FilePreferences.a(u as FilePreferences, v as Serializable)
        }
    }
}
