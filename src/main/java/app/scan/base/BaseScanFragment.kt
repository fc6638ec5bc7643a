/*
 * Runs the camera scanning screen: it checks camera permission, binds CameraX preview, still
 * capture and frame analysis to this fragment, and passes analysed frames to a BarcodeAnalyzer
 * whose accepted results go to ScanViewModel. onStart and onResume choose between asking for
 * permission, showing the inflated permission guide, or starting the camera. startCamera waits for
 * the camera provider, and bindCamera builds and binds the use cases and enables the controls once
 * zoom state exists. startAnalysis attaches the analyzer and raises the scanning flag; the
 * lock-guarded callback lowers it on the first new barcode, so each session hands one result to
 * the view model. A timeout runnable posted on the root view is cleared on stop, on view
 * destruction and on an accepted scan.
 */
package app.scan.base

import app.scan.analysis2.BarcodeAnalyzer
import app.scan.base.ScanCallback
import analytics.EventReport
import analytics.FirebaseConfig
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.processing.a_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import camera.applyImageCaptureExtensions
import camera.applyPreviewExtensions
import com.healthapplines.scanner.ai.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.ui.scanning.ScanCodeActivity
import com.obmeren.ms.ui.scanning.ScanTimeoutActivity
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import common.lazyUnSafe
import app.binding.CameraBinding
import app.binding.PermissionGuideBinding
import app.ui.view.setOnDebounceClickListener
import java.util.concurrent.Executor
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.scan.analysis.ScanResult
import app.tracking.ActivityStackManager
import statusbar.StatusBarHelper
import app.util2.Logger
import app.util2.PermissionReporter
import app.util2.Preferences

/**
 * The class uses CameraX's experimental image API, so subclasses and callers that touch it must
 * opt in as well.
 */
@ExperimentalGetImage
abstract class BaseScanFragment : BaseFragment() {
    internal val TAG = "ScanFragment"
    lateinit var binding: CameraBinding
    var viewModel: ScanViewModel? = null
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Assigned only after a successful bindToLifecycle; the zoom buttons that read it stay
     * disabled until then.
     */
    lateinit var mCamera: Camera
    lateinit var cameraZoomState: LiveData<ZoomState>
    private lateinit var mPreview: Preview
    private var imageCapture: ImageCapture? = null
    /**
     * Rebuilt on every bindCamera, so startAnalysis must run after the latest bind to attach the
     * analyzer to the bound instance.
     */
    var imageAnalysis: ImageAnalysis? = null
    private lateinit var lightExecutor: Executor
    /**
     * Frames are analysed on CameraX's IO executor, off the main thread.
     */
    private val analysisExecutor: Executor = CameraXExecutors.ioExecutor()
    /**
     * Read by bindCamera to pick the lens; the camera-switch button flips it and rebinds.
     */
    var isBack = true
    /**
     * Each zoom button press moves the current ratio by this amount, e.g. 1.3 becomes 1.4 or 1.2.
     */
    val zoomStep = 0.1f

    private var scanAnimator: ObjectAnimator? = null

    /**
     * Guards scanning, which is written from the main thread in startAnalysis and from the
     * analysis executor in onScanned.
     */
    private val lock = Any()
    var scanning = false
    abstract fun openSop(from: String)
    /**
     * Keeps the preview event to one report per fragment instance.
     */
    private var previewLogged = false

    private var permissionGuideShown = false
    /**
     * Set when the user is sent to system settings; onResume consumes it to report the grant event
     * if the permission is now held.
     */
    private var permissionSettingsOpened = false
    /**
     * The guide is inflated on first access. That access sets permissionGuideShown and reports
     * the event; onResume clears the flag once the camera restarts after a grant.
     */
    val permissionGuide = lazyUnSafe {
        permissionGuideShown = true
        trackEvent("sm_sxtqx_zs")
        PermissionGuideBinding.bind(binding.viewPermissionGuide.inflate()).apply {
            tvOpen.setOnDebounceClickListener {
                permissionSettingsOpened = true
                XXPermissions.startPermissionActivity(requireActivity(), Permission.CAMERA)
            }
            // The close button on the guide behaves like a back press.
            ivPermissionGuideClose.setOnDebounceClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the model survives configuration changes of the view.
        viewModel = ViewModelProvider(this).get(ScanViewModel::class.java)
        binding = CameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        Logger.debug("=initView=", TAG)
        // Deferred with post so it runs after the view is attached. With topMargin 40 and a status
        // bar of 60, the shift is 30: top becomes 10 and bottom grows by 30. With topMargin 0 and
        // bottomMargin 80, the shift is 40: top becomes -40 and bottom 120.
        binding.viewFinder?.post {
            binding.viewFinder?.let { viewfinderView ->
                val layoutParams = viewfinderView.layoutParams as ConstraintLayout.LayoutParams
                val statusBarHeight = if (layoutParams.topMargin > 0) {
                    StatusBarHelper.getStatusBarHeight() / 2
                } else {
                    layoutParams.bottomMargin / 2
                }
                layoutParams.topMargin = layoutParams.topMargin - statusBarHeight
                layoutParams.bottomMargin = layoutParams.bottomMargin + statusBarHeight
                viewfinderView.layoutParams = layoutParams
            }
        }
        // Must be assigned before any startCamera call, which uses it as the listener executor.
        lightExecutor = ContextCompat.getMainExecutor(requireContext())

        StatusBarHelper.fitStatusBar(binding.rlTopOptContainer)
        StatusBarHelper.setStatusBarLightMode(requireActivity(), false)

        binding.ivClose.setOnDebounceClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Captured once here; the SOP button always reports this value.
        val fromType = entranceType
        binding.ivSop.setOnDebounceClickListener {
            openSop(fromType)
            trackEvent("sm_sop_dj")
        }
        binding.ivFile.setOnDebounceClickListener {
            runWhenReady {
                OpenFileScanClick(this).invoke(binding.ivFile)
            }
        }

        // Controls stay disabled until bindCamera finds a zoom state.
        setControlsEnabled(false)

        binding.ivFlash.setOnDebounceClickListener {
            // Only the cached setting and the icon change here; the torch follows it on the next
            // bind or startAnalysis, which both read the cached value.
            CacheControl.setFlashLight(!CacheControl.isFlashLight())
            binding.ivFlash.isActivated = CacheControl.isFlashLight()
        }
        binding.ivFlash.isActivated = CacheControl.isFlashLight()
        binding.ivCamera.setOnDebounceClickListener {
            runWhenReady {
                binding.ivCamera.isActivated = !binding.ivCamera.isActivated
                isBack = !isBack
                startCamera(binding.previewView)
            }
        }
        binding.seekBarZoom.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                // Ignores progress changes not made by the user, such as those applyZoom sets, so
                // zooming does not feed back into itself.
                if (!p2) {
                    return
                }
                // Maps progress 0..100 linearly onto ratio 1..max: progress 50 with max 5 gives 50
                // * 0.01 * 4 + 1 = 3.0.
                applyZoom((p1 * 0.01 * (cameraZoomState.value!!.maxZoomRatio - 1f)) + 1)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })
        binding.ivDecreaseZoom.setOnDebounceClickListener {
            // Steps down from the live ratio; applyZoom then moves the seek bar to match.
            applyZoom((mCamera.cameraInfo.zoomState.value!!.zoomRatio - zoomStep).toDouble())
        }
        binding.ivIncreaseZoom.setOnDebounceClickListener {
            applyZoom((mCamera.cameraInfo.zoomState.value!!.zoomRatio + zoomStep).toDouble())
        }
        // The banner ad id depends on which entrance opened the scanner.
        val adId = when (fromType) {
            "entranceBarcode" -> "Bn_003"
            "entranceQrCode" -> "Bn_002"
            else -> "Bn_011"  //默认食物
        }
        AdControl.showBannerAd(binding.bannerAd, adId)
    }

    override fun observeViewModel() {
        // Observed with the view lifecycle, so no results arrive after the view is destroyed; each
        // result is handled on the IO dispatcher.
        viewModel!!.resultLiveData.observe(viewLifecycleOwner) { result ->
            lifecycleScope.launch(Dispatchers.IO) { handleScannedResult(result) }
        }
    }

    var lastBarcode: Barcode? = null
    /**
     * The isAdded check avoids requireContext throwing if the fragment has detached before the
     * delay ends.
     */
    private val scanTimeoutTask = Runnable {
        if (isAdded) startActivity(Intent(requireContext(), ScanTimeoutActivity::class.java))
    }

    fun resetScanTimeout() {
        val currentTime = System.currentTimeMillis()
        // The remote value is in seconds, e.g. 15 gives a 15000 ms delay; 0 turns the timeout off,
        // and a hidden fragment posts nothing.
        if (FirebaseConfig.getInt("key_scan_timeout") * 1000L == 0L || !isVisible) {
            return
        }
        // Removing first keeps at most one timeout pending, so each call restarts the countdown.
        binding.root?.removeCallbacks(scanTimeoutTask)
        binding.root?.postDelayed(scanTimeoutTask, FirebaseConfig.getInt("key_scan_timeout") * 1000L)
    }

    abstract fun prepareCamera()

    fun startCamera(previewView: PreviewView) {
        PermissionReporter.reportPermissions(CTX.appContext)
        // Without the permission nothing starts; the onStart and onResume flows handle asking for
        // it.
        if (!XXPermissions.isGranted(CTX.appContext, Permission.CAMERA)) return
        ProcessCameraProvider.getInstance(CTX.appContext).run {
            // The listener runs on lightExecutor, the main thread, once the provider future
            // completes.
            addListener(a_2(this@BaseScanFragment, previewView, 6, this), lightExecutor)
        }
        if (!previewLogged) {
            trackEvent("sm_ym_zs")
            previewLogged = true
        }
    }

    fun bindCamera(cameraProvider: ProcessCameraProvider, previewView: PreviewView) {
        val cameraSelector = if (isBack) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            CameraSelector.DEFAULT_FRONT_CAMERA
        }
        val screenAspectRatio = run {
            var displayMetrics: DisplayMetrics
            try {
                displayMetrics = DisplayMetrics()
                previewView.display.getRealMetrics(displayMetrics)
            } catch (e: Exception) {
                displayMetrics = Resources.getSystem().displayMetrics
            }
            // A 2400x1080 display gives 2.22, which is 0.44 from 16:9 and 0.89 from 4:3, so 16:9
            // is chosen; ties go to 4:3.
            val previewRatio = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels).toDouble() /
                    minOf(displayMetrics.widthPixels, displayMetrics.heightPixels).toDouble()
            if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
                AspectRatio.RATIO_4_3
            } else {
                AspectRatio.RATIO_16_9
            }
        }
        // Falls back to natural rotation when the view has no display yet.
        val rotation = previewView.display?.rotation ?: Surface.ROTATION_0
        val previewBuilder = Preview.Builder()
        val imageCaptureBuilder = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
        // Frames that arrive while the analyzer is busy are dropped, and only the newest waits.
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // Extensions are applied to the builders before build so their settings reach the built
        // use cases.
        applyPreviewExtensions(previewBuilder, cameraSelector)
        applyImageCaptureExtensions(imageCaptureBuilder, cameraSelector)
        mPreview = previewBuilder
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()
        imageCapture = imageCaptureBuilder.build()

        // Unbinding first lets a camera switch rebind all three use cases to the other lens.
        cameraProvider.unbindAll()
        try {
            mCamera = cameraProvider.bindToLifecycle(
                this@BaseScanFragment,
                cameraSelector,
                mPreview,
                imageCapture,
                imageAnalysis
            )
            // The torch is reapplied from the cached setting after each bind, since a new binding
            // does not carry it over.
            mCamera.cameraControl.enableTorch(CacheControl.isFlashLight())
            mPreview.setSurfaceProvider(previewView.surfaceProvider)
        } catch (e: Exception) {
            Log.e(TAG, "camera provider bind error:", e)
            // On failure the controls and cameraZoomState keep their earlier state.
            return
        }

        cameraZoomState = mCamera.cameraInfo.zoomState
        if (cameraZoomState.value != null) {
            // Progress 0 matches ratio 1, the zoom a fresh binding starts at.
            binding.seekBarZoom?.max = 100
            binding.seekBarZoom?.progress = 0
            setControlsEnabled(true)
        }
    }

    /**
     * Empty unless hosted by ScanCodeActivity; empty falls into the default branches of the ad and
     * event mappings.
     */
    val entranceType: String
        get() = when (val activity = activity) {
            null -> ""
            is ScanCodeActivity -> activity.fromType
            else -> ""
        }

    abstract fun runWhenReady(runnable: () -> Unit)

    override fun onDestroyView() {
        super.onDestroyView()
        binding.root?.removeCallbacks(scanTimeoutTask)
        // Releases the permission guide together with the view it was inflated into.
        permissionGuide.destroy()
    }

    override fun onStart() {
        super.onStart()
        runWhenReady {
            if (!XXPermissions.isGranted(CTX.appContext, Permission.CAMERA)) {
                // Once the user has chosen never to be asked again, the guide is shown instead of
                // a system dialog.
                if (!Preferences.getBoolean("CAMERA_PER_never", false)) {
                    lifecycleScope.launch {
                        requestCameraPermission()
                    }
                } else {
                    permissionGuide.lazyHolder.value.root.isVisible = true
                }
            } else {
                // Posted so the camera starts after the root view has been laid out.
                binding.root?.post {
                    startCamera(binding.previewView)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returns early if the fragment has already been detached.
        if (!isAdded) return
        val isLightOn = CacheControl.isFlashLight()
        prepareCamera()
        Logger.debug("=onResume=", TAG)

        ActivityStackManager.getCurrentActivity()?.let {
            PermissionReporter.reportPermissions(it)
        }

        if (!XXPermissions.isGranted(CTX.appContext, Permission.CAMERA)) {
            if (Preferences.getBoolean("CAMERA_PER_never", false)) {
                permissionGuide.lazyHolder.value.root.isVisible = true
            }
        } else {
            // A shown guide plus a granted permission means the user granted it from the guide or
            // settings, so the camera restarts once and the flag is cleared.
            if (permissionGuideShown) {
                permissionGuideShown = false
                startCamera(binding.previewView)
                permissionGuide.lazyHolder.value.root.isVisible = false
            } else {
                // Otherwise the camera is assumed to be running, and only the timeout countdown
                // restarts.
                resetScanTimeout()
            }
        }

        if (permissionSettingsOpened) {
            permissionSettingsOpened = false
            if (XXPermissions.isGranted(CTX.appContext, Permission.CAMERA)) {
                trackEvent("sm_sxtqx_kq")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // A pending timeout must not open its screen while the fragment is stopped.
        binding.root?.removeCallbacks(scanTimeoutTask)
    }

    fun setControlsEnabled(enable: Boolean) {
        binding.ivFlash.isEnabled = enable
        binding.ivCamera.isEnabled = enable
        binding.ivIncreaseZoom.isEnabled = enable
        binding.ivDecreaseZoom.isEnabled = enable
        binding.seekBarZoom.isEnabled = enable
        // The thumb drawable changes along with the enabled state.
        binding.seekBarZoom.thumb = ContextCompat.getDrawable(
            CTX.appContext, if (enable) R.drawable.seekbar_thumb
            else R.drawable.seekbar_thumb_white30
        )
    }

    private fun applyZoom(ratio: Double) {
        // Returns without zooming while cameraProvider is null.
        if (cameraProvider == null) return
        val zoomRatio = ratio.toFloat()
        mCamera.cameraControl.setZoomRatio(zoomRatio)
        cameraZoomState.value?.run {
            // The inverse of the seek-bar mapping: ratio 3 with max 5 gives (2 / 4) * 100 = 50.
            binding.seekBarZoom?.progress = ((zoomRatio - 1f) / (maxZoomRatio - 1f) * 100).toInt()
        }
    }

    fun requestCameraPermission() {
        if (!Preferences.getBoolean("CAMERA_PER_never", false)) {
            XXPermissions.with(this@BaseScanFragment)
                .permission(Permission.CAMERA)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        PermissionReporter.reportPermissions(requireActivity())
                        if (!XXPermissions.isGranted(CTX.appContext, Permission.CAMERA)) return
                        // The camera is restarted here only when the guide had been shown.
                        if (permissionGuideShown) {
                            permissionGuide.lazyHolder.value.root.isVisible = false
                            startCamera(binding.previewView)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        PermissionReporter.reportPermissions(requireActivity())
                        if (never) {
                            // Persisted, so later onStart and onResume calls show the guide
                            // without asking again.
                            Preferences.putBoolean("CAMERA_PER_never", true)
                            permissionGuide.lazyHolder.value.root.isVisible = true
                        }
                    }
                })
        } else {
            // Both flags are set so that onResume, after the return from settings, restarts the
            // camera, hides the guide and reports the grant.
            permissionGuideShown = true
            permissionSettingsOpened = true
            XXPermissions.startPermissionActivity(requireActivity(), Permission.CAMERA)
        }
    }

    fun startAnalysis() {
        resetScanTimeout()
        val barcodeAnalyzer = BarcodeAnalyzer(this, object : ScanCallback {
            override fun onScanned(scanResult: ScanResult) {
                // Results without a barcode are ignored.
                val barcode = scanResult.barcode ?: return
                synchronized(lock) {
                    // After one result is accepted, all later frames are ignored until
                    // startAnalysis raises the flag again.
                    if (!scanning) return
                    ScanApp.appConfig.refresh()

                    // A null lastBarcode makes the comparison null, which fails != true, so the
                    // first barcode is always accepted.
                    if (lastBarcode?.equal(barcode) != true) {
                        binding.root?.removeCallbacks(scanTimeoutTask)
                        scanning = false
                        // Zoom resets to 1 so the next session starts unzoomed.
                        applyZoom(1.0)
                        lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                            viewModel?.processResult(scanResult)
                        }
                    }
                }
            }

            // Lets the analyzer drive zoom through the same path as the controls, which keeps the
            // seek bar in sync.
            override fun onZoom(ratio: Double) = applyZoom(ratio)
        })
        imageAnalysis?.run {
            setAnalyzer(analysisExecutor, barcodeAnalyzer)
            // Raised only after the analyzer is attached; if imageAnalysis is null, scanning stays
            // false.
            synchronized(lock) {
                scanning = true
            }
            mCamera.cameraControl.enableTorch(CacheControl.isFlashLight())
        }
    }

    fun trackEvent(event: String) {
        // Every event carries a Function parameter taken from the entrance; any entrance not
        // listed here counts as food scanning.
        val pair = when (entranceType) {
            "entranceBarcode" -> Pair("Function", "BCScan")
            "entranceQrCode" -> Pair("Function", "QRScan")
            else -> Pair("Function", "FoodScan")
        }
        EventReport.reportEvent(event, pair)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
