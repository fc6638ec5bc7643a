package androidx.camera.camera2.interop

import kotlinx.coroutines.launch
import abt.AbtException
import ads.AdReporter
import ads.AdRevenueConverter
import ads.InterstitialAdLoader
import analyticsconnector.AnalyticsBridge
import analyticsevents.BlockingEventForwarder
import analyticsevents.BreadcrumbForwarder
import analyticsevents.OriginEventLogger
import analyticsproxy.AnalyticsDeferredProxy
import analyticsproxy.AnalyticsListener
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.LiveDataObservable
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.SpecialEffectsController
import androidx.lifecycle.lifecycleScope
import billing.BillingQuery
import coinresult.CurrencyRefreshJob
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFf1iSDK
import com.appsflyer.internal.AFf1lSDK
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.f0_2
import com.obmeren.ms.ui.file.ScanFromFileActivity
import com.obmeren.ms.ui.news.NewsDetailsActivity
import com.obmeren.ms.ui.galrito.GalriToFragment
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import configstore.ConfigSnapshot
import kotlinx.coroutines.Dispatchers
import crashrollouts.RolloutsForwarder
import deferred.ComponentProvider
import deferred.LazyComponent
import dialogs.ConfirmListener
import dialogs.SelectListener
import eventstore.EventStoreTask
import guard.ExecutionGuard
import location.LocationTracker
import logging.CrashLogger
import options.FirstOptionJob
import options.OptionsFragment
import options.OtherOptionJob
import org.json.JSONException
import remoteconfig.RemoteConfigClient
import remoteconfig.RemoteConfigException
import rolloutsinterop.RolloutsRegistry
import session.SessionEvent
import sessions.SessionEvents
import transport.PayloadTransformer
import java.util.concurrent.TimeUnit

/**
 * Shared callback object: [target] is the captured receiver and [kind] selects the
 * behaviour where one interface serves several targets.
 */
class c_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) :
    CallbackToFutureAdapter.Resolver<Any?>,
    CancellationSignal.OnCancelListener,
    AFf1iSDK,
    ExecutionGuard.GuardedSection,
    CanvasCompat.CanvasOperation,
    LazyComponent.Handler,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    SuccessContinuation<Any?, Any?>,
    PayloadTransformer,
    OnPaidEventListener,
    SelectListener,
    ActivityResultCallback<Any?>,
    NestedScrollView.OnScrollChangeListener,
    ConfirmListener {

    override fun handle(provider: ComponentProvider) {
        when (kind) {
            7 -> {
                val proxy = target as AnalyticsDeferredProxy
                val logger = CrashLogger.instance
                logger.info("AnalyticsConnector now available.")
                val connector = provider.get() as AnalyticsBridge
                val eventLogger = OriginEventLogger(connector)
                val listener = AnalyticsListener()
                // The "clx" origin is tried first. "crash" is the fallback, and a successful
                // fallback logs the update warning.
                var handle = connector.registerListener("clx", listener)
                if (handle == null) {
                    // Level 3 is Log.DEBUG.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d(
                            "FirebaseCrashlytics",
                            "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                            null
                        )
                    }
                    handle = connector.registerListener("crash", listener)
                    if (handle != null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                            null
                        )
                    }
                }
                // A null handle from both origins is treated as a listener already being
                // registered, so the proxy keeps its current receivers.
                if (handle != null) {
                    logger.info("Registered Firebase Analytics listener.")
                    val breadcrumbForwarder = BreadcrumbForwarder()
                    val eventForwarder = BlockingEventForwarder(eventLogger, TimeUnit.MILLISECONDS)
                    // Copying the pending handlers and switching both receivers happen under one
                    // lock on the proxy. Anything else locking the proxy sees them together.
                    synchronized(proxy) {
                        // Hand the handlers queued so far over to the live forwarder.
                        for (handler in proxy.pendingHandlers) {
                            breadcrumbForwarder.register(handler)
                        }
                        listener.breadcrumbReceiver = breadcrumbForwarder
                        listener.eventReceiver = eventForwarder
                        proxy.breadcrumbSource = breadcrumbForwarder
                        proxy.eventLogger = eventForwarder
                    }
                } else {
                    logger.warn(
                        "Could not register Firebase Analytics listener; a listener is already registered.",
                        null
                    )
                }
            }
            else -> {
                val forwarder = target as RolloutsForwarder
                (provider.get() as RolloutsRegistry).register(forwarder)
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }

    override fun apply(value: Any?): Any? {
        val event = value as SessionEvent
        // The encoded string is logged before it is returned as UTF-8 bytes.
        val encoded: String = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: $encoded")
        return encoded.toByteArray(Charsets.UTF_8)
    }

    override fun onSelect(index: Int, value: String?) {
        when (kind) {
            17 -> {
                val selectListener = target as SelectListener
                selectListener.onSelect(index, value)
            }
            else -> {
                val fragment = target as OptionsFragment
                // Index 0 runs FirstOptionJob; every other index, including negative ones, runs
                // OtherOptionJob.
                if (index == 0) {
                    fragment.lifecycleScope.launch(
                        Dispatchers.IO, block =
                        FirstOptionJob(fragment, null))
                } else {
                    fragment.lifecycleScope.launch(
                        Dispatchers.IO, block =
                        OtherOptionJob(fragment, null))
                }
            }
        }
    }

    fun onQueryResult(result: com.android.billingclient.api.a_2, list: List<*>?) {
        val query = target as BillingQuery
        val responseCode = result.a
        query.listener.onQueryFinished(responseCode, query.queryType, list)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            18 -> {
                val activity = target as ScanFromFileActivity
                // A null uri means nothing was picked, so the activity closes.
                val uri = result as Uri?
                if (uri != null) {
                    activity.handlePickedImage(uri)
                } else {
                    activity.finish()
                }
            }
            else -> {
                val fragment = target as GalriToFragment
                val activityResult = result as ActivityResult?
                if (activityResult != null && activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val stringExtra = data.getStringExtra("result")
                        if (stringExtra != null && stringExtra.length > 0) {
                            fragment.resultListener?.onResult(stringExtra)
                            fragment.refreshResult()
                            fragment.resetScanner()
                        }
                    }
                }
            }
        }
    }

    override fun onConfirm() {
        val activity = target as GalriToResultActivity
        val helper = activity.currencyHelper
        // Without a currency helper, confirming does nothing.
        if (helper != null) {
            activity.lifecycleScope.launch(
                Dispatchers.IO, block =
                CurrencyRefreshJob(helper, activity, null))
        }
    }

    override fun onPaidEvent(value: AdValue) {
        val loader = target as InterstitialAdLoader
        // The source id is looked up only while it is still empty. It stays empty if the ad has no
        // loaded adapter response info yet.
        if (loader.adSourceId.length == 0) {
            loader.adSourceId =
                loader.interstitialAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        }
        val revenue = AdRevenueConverter.convert(value, loader.adSourceId)
        // A threshold of zero or below turns revenue reporting off; loader.onRevenue below still
        // runs for every paid event.
        if (loader.reportThreshold > 1e-09) {
            val amount = revenue.value
            // Round the amount down to a step that grows with its size.
            val rounded = if (amount >= 80.0) {
                ((amount / 10).toInt() * 10).toDouble()
            } else if (amount >= 40.0) {
                ((amount / 5).toInt() * 5).toDouble()
            } else if (amount >= 24.0) {
                ((amount / 4).toInt() * 4).toDouble()
            } else if (amount >= 9.0) {
                ((amount / 3).toInt() * 3).toDouble()
            } else if (amount >= 5.0) {
                amount.toInt().toDouble()
            } else {
                0.5 * (amount / 0.5).toInt()
            }
            // A level under 0.01 is compared as 0.01. The report carries the raw amount, not the
            // rounded level.
            if ((if (rounded < 0.01) 0.01 else rounded) != loader.lastRevenueLevel) {
                AdReporter.reportRevenue(loader.placement, amount)
            }
        }
        loader.onRevenue(revenue)
    }

    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val activity = target as NewsDetailsActivity
        if (activity.newsInfo?.isVoice() == true) {
            if (scrollY > 500) {
                // Alpha doubles as the icon's state. A fade starts only from fully hidden or fully
                // shown, so scroll events during a running 300 ms fade don't restart it.
                if (activity.binding.ivVoice.alpha == 0.0f) {
                    activity.binding.ivVoice.visibility = View.VISIBLE
                    activity.binding.ivVoice.alpha = 0.0f
                    activity.binding.ivVoice.animate().setDuration(300L).alpha(1.0f)
                    activity.refreshTopBar()
                    activity.refreshBottomBar()
                    // Returns early because the bars are already refreshed here; falling through
                    // would refresh them a second time.
                    return
                }
            }
            if (scrollY <= 500) {
                if (activity.binding.ivVoice.alpha == 1.0f) {
                    activity.binding.ivVoice.alpha = 1.0f
                    activity.binding.ivVoice.animate().setDuration(300L).alpha(0.0f)
                }
            }
        } else if (activity.newsInfo?.isVideo() == true && activity.hasVideoPlayer()) {
            // Pause the video while it is scrolled out of the visible area.
            val rect = Rect()
            activity.binding.newsScrollView.getDrawingRect(rect)
            val videoRect = Rect()
            activity.videoBinding().videoContainer.getGlobalVisibleRect(videoRect)
            // This runs on every scroll event, so resume and pause are called repeatedly while the
            // video stays on the same side.
            if (Rect.intersects(rect, videoRect)) {
                activity.videoBinding().videoView.onResume()
            } else {
                activity.videoBinding().videoView.onPause()
            }
        }
        activity.refreshTopBar()
        activity.refreshBottomBar()
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            10 -> {
                val messaging = target as FirebaseMessaging
                val subscriber = result as f0_2
                val autoInit = messaging.g
                // An explicitly stored auto-init setting wins. Only when none is stored does
                // messaging.a decide.
                val enabled = synchronized(autoInit) {
                    autoInit.a()
                    val configured = autoInit.c
                    configured ?: messaging.a.h()
                }
                if (enabled && subscriber.h.a() != null) {
                    // The running flag is read under the subscriber's own lock. Sync is started
                    // only when it is not already running.
                    val syncRunning = synchronized(subscriber) {
                        subscriber.g
                    }
                    if (!syncRunning) {
                        subscriber.f(0L)
                    }
                }
            }
            else -> {
                val tracker = target as LocationTracker
                val request = LocationRequest()
                val mainLooper = Looper.getMainLooper()
                // With Looper.getMainLooper(), location callbacks arrive on the main thread.
                tracker.locationClient.requestLocationUpdates(request, tracker.locationCallback, mainLooper)
            }
        }
    }

    override fun then(result: Any?): Task<Any?> {
        val fetchResponse = target as com.google.firebase.remoteconfig.internal.b_2.a_2
        // The incoming result is ignored; the task always completes with the captured fetch
        // response.
        return Tasks.forResult<Any?>(fetchResponse)
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val source = target as TaskCompletionSource<Any?>
                // trySet* ignores a second completion of the source. A task that neither succeeded
                // nor has an exception, such as a cancelled one, leaves the source untouched.
                if (task.isSuccessful) {
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    source.trySetException(task.exception!!)
                }
                return null
            }
            else -> {
                val remoteConfig = target as RemoteConfigClient
                val activated: Boolean
                if (task.isSuccessful) {
                    val cache = remoteConfig.activatedConfigsCache
                    // The cached task is replaced by a completed null result, and the backing file
                    // is deleted under the storage lock.
                    synchronized(cache) {
                        cache.cachedTask = Tasks.forResult(null)
                    }
                    val storage = cache.storage
                    synchronized(storage) {
                        storage.context.deleteFile(storage.fileName)
                    }
                    val snapshot = task.result as ConfigSnapshot?
                    if (snapshot != null) {
                        val experiments = snapshot.abtExperiments
                        val abtManager = remoteConfig.abtManager
                        if (abtManager != null) {
                            // ABT failures are only logged. Activation is still reported as
                            // successful.
                            try {
                                abtManager.replaceAllExperiments(RemoteConfigClient.toExperimentInfoMaps(experiments))
                            } catch (e: JSONException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.",
                                    e
                                )
                            } catch (e: AbtException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                        val publisher = remoteConfig.rolloutsPublisher
                        try {
                            // If building the state fails, no subscriber is notified. Otherwise
                            // each subscriber gets its own job on the publisher's executor.
                            val state = publisher.stateFactory.create(snapshot)
                            for (subscriber in publisher.subscribers) {
                                publisher.executor.execute(a_2(16, subscriber, state))
                            }
                        } catch (e: RemoteConfigException) {
                            Log.w(
                                "FirebaseRemoteConfig",
                                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                                e
                            )
                        }
                    } else {
                        // A null snapshot still counts as activated, so true is returned.
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    activated = true
                } else {
                    activated = false
                }
                // True only when the activation task succeeded.
                return activated
            }
        }
    }

    /**
     * Kind 0 and 1 select the camera control and repository; any other kind is handled as a
     * LiveDataObservable.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (kind) {
        0 -> Camera2CameraControl.e(target as Camera2CameraControl, completer)
        1 -> CameraRepository.a(target as CameraRepository, completer)
        else -> LiveDataObservable.d(target as LiveDataObservable, completer)
    }

    override fun execute(): Any? = (target as EventStoreTask).perform()

    override fun onCancel() {
        SpecialEffectsController.Operation.a(target as SpecialEffectsController.Operation)
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFf1lSDK) {
        AFb1vSDK.c(target as AFb1vSDK, sdk)
    }

    override fun run(canvas: Canvas) {
        NavigationView.a(target as NavigationView, canvas)
    }
}
