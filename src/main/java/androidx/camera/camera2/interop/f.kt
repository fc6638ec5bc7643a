package androidx.camera.camera2.interop

import kotlinx.coroutines.launch
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope


import kotlinx.coroutines.Dispatchers

import com.obmeren.ms.MainActivity
import com.obmeren.ms.model.news.NewsPushStatusDao
import com.obmeren.ms.model.news.NewsPushStatusEntity
import com.obmeren.ms.model.news.save
import com.obmeren.ms.ui.coupons.CouponsFragment
import com.obmeren.ms.ui.result.ScanResultActivity
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment
import com.obmeren.ms.ui.widget.ViewfinderView







import popup.LoadingDialogConfig

import popup.LoadingDialog

import scan.result.saveBitmaps




/**
 * kind selects the action, and target and argument are cast to the types that branch expects. Any
 * kind not listed, including values above 16, goes to the ad-loader branch.
 */
class f(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // kinds 0-10, 16 and else ran library/SDK internals (CameraX Camera2CameraControl/SurfaceProcessorWithExecutor, WorkManager WorkForegroundRunnable/ConstraintTrackingWorker, AppsFlyer, Facebook user-data/event-retry/view indexer, a JobService finish, FirebaseMessaging task, Vungle BaseAd/DefaultAdLoader): taken out
            11->(target as NewsPushStatusDao).save(*(argument as Array<NewsPushStatusEntity>))
            /* Kinds 12, 14 and 15 size views of screens the app no longer has in this form (a coupons filler view in
               FragmentCouponsBinding, a banknote frame from fragment.binding.previewContainer, SquareScanFragment); the
               scan screens now size their frame with ViewfinderView.setViewfinder. Kept as written, out of the build:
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
            */
            13->{
                val activity = this.target as ScanResultActivity
                val bitmaps = this.argument as Array<Bitmap?>
                val mlKitDetector = LoadingDialogConfig()
                // The progress popup is shown before the save starts and is passed to the job.
                val bookBitmapScan = LoadingDialog(activity)
                bookBitmapScan.title = null
                bookBitmapScan.refresh()
                bookBitmapScan.style = 1
                bookBitmapScan.refresh()
                bookBitmapScan.config = mlKitDetector
                bookBitmapScan.show()
                activity.lifecycleScope.launch(Dispatchers.IO) { saveBitmaps(bitmaps, activity) { bookBitmapScan.dismiss() } }
            }
            /*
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
            */
        }
    }
}
