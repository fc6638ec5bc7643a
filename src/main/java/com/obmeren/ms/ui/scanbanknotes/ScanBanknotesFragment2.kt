/*
 * Runs a camera screen that captures two banknote images and passes their file paths to
 * ScanBanknotesResultActivity. On each resume it disables the shutter and checks the camera
 * permission through the subclass hook requestPermissionThen. From there it requests the
 * permission, shows the permission guide, or starts the camera. Once the camera provider future
 * resolves, preview, capture and analysis use cases are bound to the fragment's lifecycle, and the
 * zoom, flash and camera controls are enabled. The adapter's two image slots drive the count
 * labels, and when both are filled navigateToResult opens the result screen.
 */
package com.obmeren.ms.ui.scanbanknotes

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.ZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.healthapplines.scanner.ai.R
import com.hjq.permissions.XXPermissions
import com.obmeren.ms.CTX
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.ui.galrito.SelectImageAdapter
import com.obmeren.ms.ui.widget.ViewfinderView

import java.util.concurrent.Executor

import app.banknotes.AlbumClick
import app.banknotes.BackClick
import app.banknotes.CameraClick
import app.banknotes.CameraPermissionCallback
import app.banknotes.CoinItemListenerImpl
import app.banknotes.ImageCaptureCallback
import app.banknotes.SopClick
import app.banknotes.TorchClick
import app.banknotes.ZoomInClick
import app.banknotes.ZoomOutClick
import app.banknotes.ZoomSeekListener

import app.binding.PermissionGuideBinding
import app.binding.ScannerBinding

import app.ui.view.setOnDebounceClickListener

import app.tracking.ActivityStackManager

import app.util2.Logger
import app.util2.PermissionReporter
import app.util2.Preferences

import analytics.EventReport

import camera.applyImageCaptureExtensions
import camera.applyPreviewExtensions

import base.BaseFragment

import statusbar.StatusBarHelper

import util.DrawableUtils
import common.lazyUnSafe

import kotlinx.coroutines.launch

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses supply the permission, zoom and release hooks. setupViews must run before
 * startCamera, because the provider listener and the capture callback run on lightExecutor, which
 * setupViews assigns.
 */
@ExperimentalGetImage
abstract class ScanBanknotesFragment2 : BaseFragment() {

    val logTag = "ScanPlantFragment"

    /**
     * Assigned in onCreateView; every view access in this class goes through it.
     */
    lateinit var binding: ScannerBinding
    abstract fun requestPermissionThen( callback: () -> Unit )

    /**
     * Main-thread executor, so the bind step and the capture callback can touch views directly.
     */
    lateinit var lightExecutor: Executor
    var cameraProvider: ProcessCameraProvider? = null
    var useBackCamera = true
    /**
     * Assigned only when bindToLifecycle succeeds.
     */
    lateinit var mCamera: Camera
    lateinit var cameraZoomState: LiveData<ZoomState>
    val zoomStepSize = 0.1f
    var imageAnalysis: ImageAnalysis? = null
    abstract fun releaseCamera()
    abstract fun getMaxZoom(): Float
    abstract fun calculateZoomRatio(deltaSteps: Float, direction: Int): Float
    abstract fun refreshPermissionState()

    /**
     * imageAnalysis stays null until startCamera(provider, view) has built the use cases, so a
     * torch toggle before the camera starts returns here without touching mCamera.
     */
    fun refreshTorch() {
        if (imageAnalysis == null) return
        mCamera.cameraControl.enableTorch(CacheControl.isFlashLight())
    }

    lateinit var mPreview: Preview
    var imageCapture: ImageCapture? = null

    /**
     * Makes the preview-shown event fire at most once per fragment instance; the launcher result
     * also checks it before logging the grant event.
     */
    var previewStatsReported = false
    /**
     * Set when the guide is built or the user is sent to settings; after a grant, onResume and
     * CameraPermissionCheck hide the guide only when this is set.
     */
    var permissionGuideShown = false
    /**
     * Set just before opening the settings page, so the next onResume can log a grant once and
     * then clear it.
     */
    var returnedFromPermissionSettings = false
    var permissionLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The builder block inflates the ViewStub, marks the guide as shown and logs its display event
     * together, so whichever code first reads lazyHolder.value triggers all three, not just the
     * visibility change.
     */
    val permissionGuide = lazyUnSafe<PermissionGuideBinding> {
        permissionGuideShown = true
        logEvent("sm_sxtqx_zs")
        PermissionGuideBinding.bind(binding.viewPermissionGuide.inflate()).apply {
            tvOpen.setOnDebounceClickListener(PermissionGuideClickListener(this@ScanBanknotesFragment2))
            ivPermissionGuideClose.setOnDebounceClickListener(AdGuideClickListener(this@ScanBanknotesFragment2))
        }
    }
    var selectAdapter: SelectImageAdapter? = null

    /**
     * The CAMERA_PER_never preference selects between the runtime request, whose result goes to
     * CameraPermissionCallback, and the system settings page.
     */
    fun requestCameraPermission() {
        if (!Preferences.getBoolean("CAMERA_PER_never", false)) {
            XXPermissions.with(this).permission(Manifest.permission.CAMERA)
                .request(CameraPermissionCallback(this))
        } else {
            // Permission was permanently denied: send the user to the system settings page
            permissionGuideShown = true
            // On return, onResume sees this flag and logs the grant if the user enabled the camera
            // there.
            returnedFromPermissionSettings = true
            XXPermissions.startPermissionActivity(requireActivity(), Manifest.permission.CAMERA)
        }
    }

    /**
     * The permission check runs on every resume, so coming back from the system dialog or from
     * settings re-evaluates the permission and starts the camera once access exists.
     */
    override fun onResume() {
        super.onResume()
        Logger.debug("=onResume=", logTag)
        if ( !isAdded ) {
            return
        }
        CacheControl.isFlashLight()
        refreshPermissionState()
        // The shutter stays disabled until startCamera confirms the permission.
        binding.ivTakePicture?.isEnabled = false
        requestPermissionThen(CameraPermissionCheck(this))
        PermissionReporter.reportPermissions(CTX.appContext)
        val hasPermission =
            XXPermissions.isGranted(CTX.appContext, Manifest.permission.CAMERA)

        if (!hasPermission) {
            if (Preferences.getBoolean("CAMERA_PER_never", false)) {
                // If the permission is missing and the preference says not to ask again, the guide
                // is shown instead of requesting the permission.
                permissionGuide.lazyHolder.value.root.visibility = View.VISIBLE
            }
        } else if (permissionGuideShown) {
            // Here the camera is started directly, in addition to the start done by
            // CameraPermissionCheck; the unbindAll in startCamera makes a second start replace the
            // first binding.
            startCamera(binding.previewView)
            permissionGuide.lazyHolder.value.root.visibility = View.GONE
        }

        if (returnedFromPermissionSettings) {
            returnedFromPermissionSettings = false
            if (XXPermissions.isGranted(CTX.appContext, Manifest.permission.CAMERA)) {
                logEvent("sm_sxtqx_kq")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The launcher registered in setupViews is released together with the view.
        permissionLauncher?.unregister()
        permissionGuide.destroy()
    }

    override fun setupViews() {
        StatusBarHelper.setStatusBarDarkFont(requireActivity(), false)
        lightExecutor = ContextCompat.getMainExecutor(CTX.appContext)
        StatusBarHelper.fitStatusBar(binding.rlTopOptContainer)
        binding.viewfinderView.apply {
            post {
                // The post runs after layout, so width and height are measured. The box is a
                // square, two thirds of the view width on each side, centred in the view: for
                // 1080x1920, width/3 = 360 gives left 180, top 600, right 900, bottom 1320, a
                // 720x720 box.
                val scanBox = Rect(width / 2 - width / 3, height / 2 - width / 3,
                    width / 2 + width / 3, height / 2 + width / 3)
                setViewfinder(ViewfinderView.Viewfinder(scanBox.width(), scanBox.height(), scanBox.top))
            }
        }
        binding.ivFile.setOnDebounceClickListener(AlbumClick( this))
        // The controls start disabled; startCamera enables them once a zoom state value exists.
        setControlsEnabled(false)
        binding.ivFlash.setOnDebounceClickListener(TorchClick(this))
        binding.ivFlash.apply {
            isActivated = CacheControl.isFlashLight()
        }
        binding.ivCamera.setOnDebounceClickListener(CameraClick(this, binding))
        binding.seekBarZoom.setOnSeekBarChangeListener(ZoomSeekListener( this))
        binding.ivDecreaseZoom.setOnDebounceClickListener(ZoomOutClick( this))
        binding.ivIncreaseZoom.setOnDebounceClickListener(ZoomInClick( this))
        selectAdapter = SelectImageAdapter().also {
            binding.rvSelectImgs.adapter = it
            binding.rvSelectImgs.layoutManager = LinearLayoutManager(CTX.appContext, LinearLayoutManager.HORIZONTAL, false)
            // Exactly two empty slots. navigateToResult proceeds only when both hold a path.
            val data = arrayListOf(SelectImageAdapter.SelectItem(), SelectImageAdapter.SelectItem())
            it.items.clear()
            it.items.addAll(data)
            it.itemListener = CoinItemListenerImpl(this@ScanBanknotesFragment2)
            it.notifyDataSetChanged()
        }
        updateCountLabels()
        binding.ivClose.setOnDebounceClickListener(BackClick(this))
        binding.ivSop.setOnDebounceClickListener(SopClick(this))
        AdControl.showBannerAd(binding.bannerAd, "Bn_005")
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The album's picked image (AlbumClick launches through this launcher) fills a slot.
            androidx.camera.core.internal.c_2(this, 17).onActivityResult(result)
            // The grant event is logged only if the preview has already been shown in this
            // instance.
            if (XXPermissions.isGranted(CTX.appContext, Manifest.permission.CAMERA)) {
                if (previewStatsReported) logEvent("sm_sxtqx_kq")
            }
        }
    }

    /**
     * Shows selected/total, for example 1/2 with one of the two slots filled, and switches the
     * hint text depending on whether any slot is filled. Returns early before setupViews has
     * created the adapter.
     */
    fun updateCountLabels() {
        val adapter = this.selectAdapter ?: return
        val items = adapter.getSelectedPaths()
        binding.tvSelectImgCount.text = String.format(
            DrawableUtils.getString(R.string.scan_coin_select_img_count),
            "${items.size}/${selectAdapter!!.itemCount}",
        )
        binding.tvRecognitionSelectImgRemind.text = DrawableUtils.getString(
            if (items.isEmpty()) R.string.scan_currency_takepicture_remind3 else R.string.scan_currency_takepicture_remind4)
    }

    /**
     * Checks the permission itself, so callers need not check first; without permission it returns
     * and the shutter stays disabled.
     */
    fun startCamera(previewView: PreviewView) {
        PermissionReporter.reportPermissions(CTX.appContext)
        val hasPermission = XXPermissions.isGranted(CTX.appContext, Manifest.permission.CAMERA)
        if (!hasPermission) {
            return
        }
        binding.ivTakePicture?.isEnabled = true
        // The provider arrives asynchronously. The overload below runs on lightExecutor once the
        // future completes, so get() there returns without waiting.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(CTX.appContext)
        cameraProviderFuture.addListener(
            {
                startCamera(cameraProviderFuture.get()!!, previewView)
            }, lightExecutor
        )
        if (!previewStatsReported) {
            logEvent("sm_ym_zs")
            previewStatsReported = true
        }

    }

    /**
     * Builds the preview, capture and analysis use cases with one shared aspect ratio and
     * rotation, rebinds them all, and wires the shutter.
     */
    fun startCamera(cameraProvider: ProcessCameraProvider, previewView: PreviewView) {
        val cameraSelector =
            if (useBackCamera) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
        // previewView.display is null before the view is attached; calling it then throws, and the
        // catch falls back to the system display metrics.
        val metrics = try {
            DisplayMetrics().also {
                @Suppress("DEPRECATION") val display = previewView.display
                @Suppress("DEPRECATION") display.getRealMetrics(it)
            }
        } catch (e: Exception) {
            Resources.getSystem().displayMetrics
        }
        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels
        // Long side over short side, so orientation does not matter. Example: 1080x2340 gives
        // 2.17, which is 0.83 from 4:3 and 0.39 from 16:9, so 1 is chosen; 1536x2048 gives 1.33
        // and picks 0.
        val previewRatio = max(widthPixels, heightPixels) / min(widthPixels, heightPixels).toDouble()
        // 0 = 4:3, 1 = 16:9, whichever is closer to the screen ratio
        val screenAspectRatio = if (abs((previewRatio - 4.0 / 3.0)) <= abs((previewRatio - 16.0 / 9.0))) 0 else 1
        val rotation = previewView.display?.rotation ?: Surface.ROTATION_0
        val previewBuilder = Preview.Builder()
        val captureBuilder = ImageCapture.Builder().apply {
            setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            setTargetAspectRatio(screenAspectRatio)
            setTargetRotation(rotation)
        }
        // With KEEP_ONLY_LATEST, frames that were not taken yet are dropped, so they never queue
        // up behind a slow consumer.
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        applyPreviewExtensions(previewBuilder, cameraSelector)
        applyImageCaptureExtensions(captureBuilder, cameraSelector)
        mPreview = previewBuilder
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()
        imageCapture = captureBuilder.build()
        // Clearing earlier bindings first lets this method run more than once without use cases
        // piling up on the lifecycle.
        cameraProvider.unbindAll()
        try {
            mCamera = cameraProvider.bindToLifecycle(
                this, cameraSelector,
                mPreview, imageCapture, imageAnalysis)
            // The torch follows the cached preference on every bind.
            mCamera.cameraControl.enableTorch(CacheControl.isFlashLight())
            mPreview.setSurfaceProvider(previewView.surfaceProvider)
        } catch (e: java.lang.Exception) {
            Logger.debug("bindToLifecycle failed: ${e.message}", logTag)
            // On failure nothing below runs: the controls stay disabled and the shutter keeps any
            // earlier listener.
            return
        }
        cameraZoomState = mCamera.cameraInfo.zoomState
        // Controls are enabled only if the zoom state already holds a value; the seek bar spans
        // 0..100 and resets to 0 on each bind.
        cameraZoomState.value?.also {
            binding.seekBarZoom?.max = 100
            binding.seekBarZoom?.progress = 0
            setControlsEnabled(true)
        }
        binding.ivTakePicture.setOnDebounceClickListener {
            // Press animation: X and Y shrink to 0.7 together over 150 ms, then grow back to 1
            // over 150 ms, 300 ms in all.
            val scaleDown1 = ObjectAnimator.ofFloat(binding.ivTakePicture, "scaleX", 1f, 0.7f)
            val scaleDown2 = ObjectAnimator.ofFloat(binding.ivTakePicture, "scaleY", 1f, 0.7f)
            scaleDown1.duration = 150
            scaleDown2.duration = 150
            val scaleUp1 = ObjectAnimator.ofFloat(binding.ivTakePicture, "scaleX", 0.7f, 1f)
            val scaleUp2 = ObjectAnimator.ofFloat(binding.ivTakePicture, "scaleY", 0.7f, 1f)
            scaleUp1.duration = 150
            scaleUp2.duration = 150
            val scaleDown = AnimatorSet()
            scaleDown.play(scaleDown1).with(scaleDown2)
            scaleUp1.run {
                // after(scaleDown1) starts the grow phase when the shrink phase ends; both grow
                // animators run together.
                scaleDown.play(this).with(scaleUp2).after(scaleDown1)
            }
            scaleDown.start()

            // The capture is requested immediately and does not wait for the animation to finish.
            imageCapture?.takePicture(lightExecutor, ImageCaptureCallback(this))
        }
    }

    /**
     * While disabled, the seek bar also gets a dimmed thumb. The shutter is not touched here; it
     * is toggled through ivTakePicture elsewhere.
     */
    fun setControlsEnabled(enabled: Boolean) {
        binding.ivFlash.isEnabled = enabled
        binding.ivCamera.isEnabled = enabled
        binding.ivIncreaseZoom.isEnabled = enabled
        binding.ivDecreaseZoom.isEnabled = enabled
        binding.seekBarZoom.isEnabled = enabled
        val drawable = if (enabled) {
            ContextCompat.getDrawable(CTX.appContext, R.drawable.seekbar_thumb)
        } else {
            ContextCompat.getDrawable(CTX.appContext, R.drawable.seekbar_thumb_white30)
        }
        binding.seekBarZoom.thumb = drawable
    }

    /**
     * Runs only when both slots hold a path.
     */
    fun navigateToResult() {
        val adapter = selectAdapter
        if (adapter != null && adapter.getSelectedPaths().size == 2) {
            val context = ActivityStackManager.getCurrentActivity()
            if (context != null) {
                val selectedPaths = selectAdapter?.getSelectedPaths()
                val pathList = ArrayList<String>()
                // Paths are copied into an ArrayList because putStringArrayListExtra takes that
                // type.
                pathList.addAll(selectedPaths!!)
                val startIntent = Intent(context, ScanBanknotesResultActivity::class.java)
                startIntent.putExtra("from_page", 0)
                startIntent.putStringArrayListExtra("filePathList", pathList)
                context.startActivity(startIntent)
            }
            // The host activity is finished even when no current activity was found to start the
            // result screen from.
            requireActivity()?.finish()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Handed to requestPermissionThen from onResume. Without permission it requests it or shows
     * the guide, depending on CAMERA_PER_never; with permission it starts the camera.
     */
    private class CameraPermissionCheck(private val fragment: ScanBanknotesFragment2) : () -> Unit {
        override fun invoke() {
            val hasPermission = XXPermissions.isGranted(CTX.appContext, Manifest.permission.CAMERA)
            if (!hasPermission) {
                if (!Preferences.getBoolean("CAMERA_PER_never", false)) {
                    fragment.lifecycleScope.launch {
                        fragment.requestCameraPermission()
                    }
                } else {
                    fragment.permissionGuide.lazyHolder.value.root.visibility = View.VISIBLE
                }
            } else {
                // The post defers the start to a later main-thread message, after the current
                // resume work has finished.
                fragment.binding.root?.post {
                    fragment.startCamera(fragment.binding.previewView)
                    if (fragment.permissionGuideShown) {
                        fragment.permissionGuide.lazyHolder.value.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Every event from this screen carries the pair Function=Banknotes.
     */
    fun logEvent(event: String) {
        EventReport.reportEvent(
            event,
            Pair("Function", "Banknotes")
        )
    }
}
