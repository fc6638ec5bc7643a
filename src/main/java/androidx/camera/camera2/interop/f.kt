package androidx.camera.camera2.interop

import kotlinx.coroutines.launch
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.hardware.SensorEvent
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.SurfaceProcessorWithExecutor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import app.collection.ArrayUtils

import kotlinx.coroutines.Dispatchers

import com.appsflyer.internal.AFi1gSDK
import com.appsflyer.internal.AFi1kSDK
import com.facebook.appevents.y_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.p_2
import com.obmeren.ms.MainActivity
import com.obmeren.ms.model.news.NewsPushStatusDao
import com.obmeren.ms.model.news.NewsPushStatusEntity
import com.obmeren.ms.model.news.insertPushStatuses
import com.obmeren.ms.ui.coupons.CouponsFragment
import com.obmeren.ms.ui.result.ScanResultActivity
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment
import com.obmeren.ms.ui.widget.ViewfinderView
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`

import fensatix.CrashGuard

import databinding.FragmentCouponsBinding

import eventbuffer.EventRetryBuffer

import futures.ResultFuture

import indexing.IndexingScheduler

import java.util.Timer
import java.util.TimerTask

import popup.PopupOptions

import popupview.ProgressPopup

import savejobs.SaveBitmapsJob

import scanning.SquareScanFragment

import screen.ScreenMetrics

import viewutils.SimpleAnimatorListener
import viewutils.ViewUtils

/**
 * kind selects the action, and target and argument are cast to the types that branch expects. Any
 * kind not listed, including values above 16, goes to the ad-loader branch.
 */
class f(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Camera2CameraControl.a((target as Camera2CameraControl), argument as CallbackToFutureAdapter.Completer<*>)
            1 -> SurfaceProcessorWithExecutor.b((target as SurfaceProcessorWithExecutor), argument as SurfaceOutput)
            2 -> WorkForegroundRunnable.a((target as WorkForegroundRunnable), (argument as SettableFuture<*>))
            3 -> ConstraintTrackingWorker.a((target as ConstraintTrackingWorker), argument as ResultFuture)
            4 -> AFi1gSDK.a(target as AFi1gSDK, argument as SensorEvent)
            5 -> AFi1kSDK.a((target as AFi1kSDK), argument as Runnable)
            6 -> {
                // The branch is skipped entirely while CrashGuard marks the class as crashing. Any
                // throwable inside is handed to CrashGuard instead of propagating.
                if (!CrashGuard.isCrashing(y_2::class.java)) {
                    try {
                        val key = this.target as String
                        val value = this.argument as String
                        // Initialization runs on the first write if the flag is not set yet.
                        if (!y_2.d.get()) {
                            y_2.a.b()
                        }
                        val preferences: SharedPreferences = y_2.c
                            ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
                        // apply() commits in the background, so the write is not confirmed when
                        // run() returns.
                        preferences.edit().putString(key, value).apply()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(y_2::class.java, e)
                    }
                }
            }
            7 -> {
                val responseCode = target as Int?
                val inputSessionEvents = this.argument as List<Any?>


                // Accepted codes leave the buffer untouched. Codes that are neither accepted nor
                // in retryCodes also leave it untouched, and this batch is not requeued.
                if(!ArrayUtils.contains(EventRetryBuffer.acceptedCodes, responseCode)){
                    if(ArrayUtils.contains(EventRetryBuffer.retryCodes, responseCode)){
                          var count:Int = EventRetryBuffer.retryCount
                            val outputSessionEvents = EventRetryBuffer.getPendingEvents()
                            // From the fifth retry on, the whole pending buffer is cleared, not
                            // only this batch, and the counter resets to 0. The current batch is
                            // dropped as well.
                            if(count >= 5){
                                outputSessionEvents.clear()
                                EventRetryBuffer.retryCount = 0
                            }else{
                                // Failed events are inserted at the front so they stay ahead of
                                // events queued since.
                                outputSessionEvents.addAll(0, inputSessionEvents)
                                EventRetryBuffer.retryCount++
                            }

                    }
                }
            }
            8 -> {
                val indexer = target as IndexingScheduler
                val timerTask = argument as TimerTask
                if (!CrashGuard.isCrashing(IndexingScheduler::class.java)) {
                    try {
                        // The inner catch logs scheduling exceptions. The outer catch sends
                        // anything else, including Errors, to CrashGuard.
                        try {
                            val previousTimer = indexer.indexingTimer
                            // The previous timer is cancelled first, so each call leaves exactly
                            // one indexing timer running from this path.
                            if (previousTimer != null) {
                                previousTimer.cancel()
                            }
                            // lastDigest is cleared before the new timer starts, so the first run
                            // has no previous digest.
                            indexer.lastDigest = null
                            val timer = Timer()
                            // The task runs at once and then every 1000 ms on the Timer's own
                            // thread.
                            timer.scheduleAtFixedRate(timerTask, 0L, 1000L)
                            indexer.indexingTimer = timer
                        } catch (e: Exception) {
                            Log.e(IndexingScheduler.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(IndexingScheduler::class.java, e)
                    }
                }
            }
            // false tells JobScheduler not to reschedule this job.
            9 -> ((target as JobService)).jobFinished(this.argument as JobParameters,false)
            10-> {
                val resultProvider = this.target as p_2
                val taskCompletionSource = this.argument as TaskCompletionSource<Any?>
                try {
                    // Exceptions from d() are forwarded to the source. Errors still propagate.
                    val result = resultProvider.d()
                    taskCompletionSource.setResult(result)
                } catch (e:Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            11->insertPushStatuses(target as NewsPushStatusDao, argument as Array<NewsPushStatusEntity>)
            12->{
                val fragment = this.target as CouponsFragment
                val binding = this.argument as FragmentCouponsBinding
                try {
                    // The filler height is the vertical on-screen distance from the container top
                    // to the nav view top, and abs keeps it non-negative. For example, 300 and
                    // 1800 give 1500.
                    val flContainerLocation = IntArray(2)
                    binding.flContainer.getLocationOnScreen(flContainerLocation)
                    val flContainerTop = flContainerLocation[1]
                    val activity = fragment.activity
                    val mainActivity = activity as MainActivity
                    val navView = mainActivity.getBinding().navView
                    val bottomLocation = IntArray(2)
                    navView.getLocationOnScreen(bottomLocation)
                    val mBottom = bottomLocation[1]
                    binding.fillerView.layoutParams.height = Math.abs(mBottom - flContainerTop)
                    binding.fillerView.requestLayout()
                } catch (e2: Exception) {
                }
            }
            13->{
                val activity = this.target as ScanResultActivity
                val bitmaps = this.argument as Array<Bitmap>
                val mlKitDetector = PopupOptions()
                // The progress popup is shown before the save starts and is passed to the job.
                val bookBitmapScan = ProgressPopup(activity)
                bookBitmapScan.title = null
                bookBitmapScan.refresh()
                bookBitmapScan.style = 1
                bookBitmapScan.refresh()
                bookBitmapScan.options = mlKitDetector
                bookBitmapScan.show()
                activity.lifecycleScope.launch(Dispatchers.IO, block = SaveBitmapsJob(bitmaps, activity, bookBitmapScan, null))
            }
            14->{
                val fragment = this.target as ScanBanknotesFragment
                val mView = this.argument as ViewfinderView
                // The frame width is the smaller of 45% of the preview height and 65% of the
                // screen width. For example, a 1600 preview and a 1080 screen give min(720, 702) =
                // 702.
                val mFrameSizePortrait = Math.min((fragment.binding.previewContainer.height * 0.45).toFloat(), (ScreenMetrics.getScreenWidth() * 0.65f))
                mView.frameTop = fragment.frameTopOffset()
                mView.frameWidth = mFrameSizePortrait
                // banknote frame keeps a 174:260 aspect ratio
                mView.frameHeight = (mFrameSizePortrait * 174) / 260
                // Passing the current size as both new and old size makes the view recompute its
                // frame from the values just set.
                mView.onSizeChanged(mView.viewWidth.toInt(), mView.viewHeight.toInt(), mView.viewWidth.toInt(), mView.viewHeight.toInt())
                mView.postInvalidate()
                val layoutParams = fragment.binding.ivDecreaseZoom.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = fragment.zoomMargin(mFrameSizePortrait, fragment.binding.bottomBar.height).toInt()
                fragment.binding.ivDecreaseZoom.layoutParams = layoutParams
            }
            15->{
                val fragment = target as SquareScanFragment
                val view = this.argument as ViewfinderView

                val height = fragment.binding.previewContainer.height
                // This square frame uses the same sizing rule as the banknote frame, with width
                // equal to height.
                val round = Math.min((height * 0.45).toFloat(), (ScreenMetrics.getScreenWidth() * 0.65f))
                val frameTopMargin = ViewUtils.dpToPx(view, 70)

                view.frameTop = frameTopMargin.toFloat()

                view.frameWidth = round
                view.frameHeight = round

                val mLeft = view.viewWidth.toInt()
                val right = view.viewHeight.toInt()
                view.onSizeChanged(mLeft, right, mLeft, right)

                view.postInvalidate()

                val layoutParams = fragment.binding.ivScanning.layoutParams as ViewGroup.MarginLayoutParams

                layoutParams.width = round.toInt()

                 // In pixels, with preview 1600, round 702, frame top 210 and 56dp = 168, the scan
                 // line margin is 800 - 351 - 210 - 168 = 71.
                 layoutParams.topMargin = ((fragment.binding.previewContainer.height / 2) - (round / 2) - frameTopMargin - ViewUtils.dpToPx(view, 56)).toInt()

                fragment.binding.ivScanning.layoutParams = layoutParams

                fragment.binding.maskView.animate().alpha(0.8f).start()

                // The zoom control sits 10dp below the frame's lower edge, measured from the same
                // centre as the scan line.
                var scanFrameTopMargin = (fragment.binding.previewContainer.height / 2 + (round / 2) - frameTopMargin + ViewUtils.dpToPx(view, 10)).toInt()
                var resultLayoutParams = fragment.binding.ivDecreaseZoom.layoutParams as ViewGroup.MarginLayoutParams
                resultLayoutParams.topMargin = scanFrameTopMargin
                fragment.binding.ivDecreaseZoom.layoutParams = resultLayoutParams

                fragment.binding.ivScanning?.setTranslationY(0.0f)
                // The running animator is cancelled before a new one is created, so repeated
                // layouts never stack animations.
                fragment.scanAnimator?.cancel()

                val scanLine = fragment.binding.ivScanning
                val animator = if (scanLine != null) {
                    // The line sweeps the full frame height in 1500 ms while fading in and out,
                    // and repeats until it is cancelled.
                    val translationYHolder = PropertyValuesHolder.ofFloat("translationY", 0f, (round.toFloat()))
                    val alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f)
                    val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(scanLine, translationYHolder, alphaHolder)
                    objectAnimator.setDuration(1500)
                    objectAnimator.setRepeatCount(ObjectAnimator.INFINITE)
                    objectAnimator.addListener(SimpleAnimatorListener())
                    objectAnimator.start()
                    objectAnimator
                } else {
                    null
                }
                fragment.scanAnimator = animator

                fragment.binding.ivScanning?.setVisibility(View.VISIBLE)
            }
            16->{
                BaseAd.b((target as BaseAd),argument as VungleError)
            }
            else ->  `DefaultAdLoader$fetchAdMetadata$1`.a((target as DefaultAdLoader), argument as Throwable)
        }
    }
}
