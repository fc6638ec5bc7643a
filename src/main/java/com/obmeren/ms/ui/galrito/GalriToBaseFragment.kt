/*
 * Runs a camera capture screen that collects two images: it requests the camera permission or
 * guides the user to it, binds CameraX preview, still capture and analysis to this fragment's
 * lifecycle, and shows picked or captured images in a two-slot strip. onResume checks the
 * permission, and once it is granted, startCamera fetches the camera provider. bindCamera then
 * binds the use cases on the main executor and enables the capture controls. Click handlers are
 * separate listener classes that receive this fragment and work through its public fields. When
 * both slots hold a path, openResultPage hands them on. Subclasses supply the layout id, the
 * visibility gate, the state refresh and the preview-started hook.
 */
package com.obmeren.ms.ui.galrito

import analytics.EventReport
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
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
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import camera.applyImageCaptureExtensions
import camera.applyPreviewExtensions
import com.healthapplines.scanner.ai.R
import com.hjq.permissions.XXPermissions
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import common.lazyUnSafe
import util.DrawableUtils
import app.binding.PermissionGuideBinding
import app.binding.ScanHomeBinding
import app.ui.view.setOnDebounceClickListener
import app.galrito.AlbumClick
import app.galrito.BackPressClick
import app.galrito.CameraPermissionCallback
import app.galrito.CameraToggleClick
import app.galrito.FlashToggleClick
import app.galrito.SopClick
import app.galrito.TakePictureCallback
import app.galrito.ZoomInAction
import app.galrito.ZoomOutAction
import app.galrito.ZoomSeekBarListener
import java.util.concurrent.Executor
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import statusbar.StatusBarHelper
import app.util2.Logger
import app.util2.PermissionReporter
import app.util2.Preferences

/**
 * State is kept in public fields so the listener classes can read and change it. binding,
 * mPreview, mCamera, lightExecutor and cameraZoomState are lateinit, so they must be assigned in
 * onCreateView, bindCamera or setupViews before anything reads them.
 */
@ExperimentalGetImage
abstract class GalriToBaseFragment : BaseFragment() {

    lateinit var binding: ScanHomeBinding
    /**
     * Assigned in startCamera's provider listener just before bindCamera runs.
     */
    var cameraProvider: ProcessCameraProvider? = null
    lateinit var mPreview: Preview
    /**
     * Assigned only when bindToLifecycle succeeds; if binding throws, it stays uninitialized.
     */
    lateinit var mCamera: Camera
    /**
     * Null until the first bindCamera. KEEP_ONLY_LATEST drops older frames when analysis falls
     * behind. updateTorch uses a non-null value as its sign that the camera was configured.
     */
    var imageAnalysis: ImageAnalysis? = null
    var imageCapture: ImageCapture? = null
    private val tag = "ScanPlantFragment"
    val zoomStep = 0.1f
    /**
     * Read only when bindCamera picks the selector, so a change takes effect on the next bind.
     */
    var isBack: Boolean = true
    var selectedImageAdapter: SelectImageAdapter? = null
    /**
     * Main-thread executor, so the provider listener and capture callbacks run where they may
     * touch views.
     */
    lateinit var lightExecutor: Executor

    /**
     * Building the guide tracks an event, sets permissionRequested, and binds the inflated guide
     * view with open and close handlers. It is shown through lazyHolder.value and released by
     * destroy() in onDestroyView.
     */
    val permissionGuide = lazyUnSafe {
        trackEvent("sm_sxtqx_zs")
        permissionRequested = true
        PermissionGuideBinding.bind(binding.viewPermissionGuide.inflate()).apply {
            tvOpen.setOnDebounceClickListener(GuideOpenClick(this@GalriToBaseFragment))
            ivPermissionGuideClose.setOnDebounceClickListener(AdUnlockClick(this@GalriToBaseFragment))
        }
    }

    /**
     * Once true, onResume starts the camera directly whenever the permission is granted. It is set
     * by the settings path and by building the guide.
     */
    var permissionRequested = false
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * While the "CAMERA_PER_never" preference is false, it asks through XXPermissions and
     * CameraPermissionCallback receives the outcome. Otherwise it opens the system permission
     * page, because a normal request would not show a dialog.
     */
    fun requestCameraPermission() {
        if (!Preferences.getBoolean("CAMERA_PER_never", false)) {
            XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(CameraPermissionCallback(this))
        } else {
            // 已被永久拒绝，跳转到系统权限设置页
            permissionRequested = true
            // Consumed by the next onResume, which reports the event if the user granted access in
            // settings.
            returnedFromSettings = true
            XXPermissions.startPermissionActivity(requireActivity(), "android.permission.CAMERA")
        }
    }

    @Suppress("SenselessComparison")
    override fun setupViews() {
        // requireActivity and requireContext below throw when the fragment is not attached.
        if (!isAdded) return
        StatusBarHelper.setLightStatusBar(requireActivity(), false)
        // 使用 ContextCompat 获取主线程 Executor
        lightExecutor = ContextCompat.getMainExecutor(requireContext())
        StatusBarHelper.applyBottomInset(binding.rlTopOptContainer)
        binding.viewCircleFrame?.post {
            val rect = android.graphics.Rect()
            binding.viewCircleFrame.getGlobalVisibleRect(rect)
        }
        //相册事件
        binding.ivFile.setOnDebounceClickListener(AlbumClick(this))
        //初始化状态
        setCaptureEnabled(false)
        //闪关灯
        binding.ivFlash.setOnDebounceClickListener(FlashToggleClick(this))
        // 反映真实的闪灯状态
        binding.ivFlash.isActivated = CacheControl.isFlashLight()
        //翻转摄像头
        binding.ivCamera.setOnDebounceClickListener(
            CameraToggleClick(
                this,
                binding
            )
        )
        //缩放
        binding.seekBarZoom.setOnSeekBarChangeListener(ZoomSeekBarListener(this))
        // 缩小
        binding.ivDecreaseZoom.setOnDebounceClickListener(ZoomOutAction(this))
        binding.ivIncreaseZoom.setOnDebounceClickListener(ZoomInAction(this))

        //选择好的图片列表
        val recyclerView = binding.rvSelectImgs
        // 设置适配器
        selectedImageAdapter = SelectImageAdapter().also {
            recyclerView.adapter = it
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Seeds two empty slots, so the total is 2 and the counter reads 0/2 until images are
        // chosen.
        selectedImageAdapter?.let {
            val toList = arrayListOf(
                SelectImageAdapter.SelectItem(),
                SelectImageAdapter.SelectItem()
            )
            it.items.clear()
            it.items.addAll(toList)
        }
        // The item listener is set after the items so that updateCountText sees the seeded slots.
        selectedImageAdapter?.itemListener = ResultItemListener(this)
        selectedImageAdapter?.notifyDataSetChanged()
        updateCountText()

        //返回事件
        binding.ivClose.setOnDebounceClickListener(BackPressClick(this))
        //顶部sop帮助按钮
        binding.ivSop.setOnDebounceClickListener(SopClick(this))
        //广告
        AdControl.showBannerAd(binding.bannerAd, "Bn_006")

        // The launcher is unregistered in onDestroyView.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The album's picked image (AlbumClick launches through this launcher) fills a slot.
            androidx.camera.camera2.interop.c_2(this, 0).onActivityResult(it)
        }
    }


    abstract fun getLayoutResId(): Int
    lateinit var cameraZoomState: LiveData<ZoomState>

    /**
     * All three use cases share one aspect ratio and rotation, so captured and analyzed frames
     * match the preview framing. If binding fails, the method returns before the zoom and capture
     * setup, and the controls stay disabled.
     */
    fun bindCamera(
        cameraProvider: ProcessCameraProvider,
        previewView: PreviewView
    ) {
        // 1. 选择摄像头
        val cameraSelector =
            if (isBack) {
                CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                CameraSelector.DEFAULT_FRONT_CAMERA
            }

        // 2. 计算屏幕比例（16:9 or 4:3）
        val screenAspectRatio = calculateAspectRatio(previewView)
        // Falls back to ROTATION_0 when the preview view is not yet attached to a display.
        val rotation = previewView.display?.rotation ?: Surface.ROTATION_0 // 旋转角度

        val previewBuilder = Preview.Builder()
        val imageCaptureBuilder = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
        // 3. 配置 ImageAnalysis
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(screenAspectRatio)  // 关键：与 Preview 一致
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // The extensions must change the builders before build(), because build() fixes their
        // configuration.
        applyPreviewExtensions(previewBuilder, cameraSelector)
        applyImageCaptureExtensions(imageCaptureBuilder, cameraSelector)

        mPreview = previewBuilder
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        imageCapture = imageCaptureBuilder.build()

        // 4. 解除绑定
        cameraProvider.unbindAll()

        // unbindAll just above releases any earlier binding, so repeated calls replace the
        // previous use cases instead of adding to them.
        try {
            // 5. 绑定所有用例
            mCamera = cameraProvider.bindToLifecycle(
                /* lifecycleOwner= */ this,
                cameraSelector,
                mPreview,
                imageCapture,
                imageAnalysis
            )
            // Re-applies the cached flash setting, since a fresh binding starts with the torch
            // off.
            mCamera.cameraControl.enableTorch(CacheControl.isFlashLight())
            mPreview.setSurfaceProvider(previewView.surfaceProvider)
        } catch (exc: Exception) {
            return
        }

        cameraZoomState = mCamera.cameraInfo.zoomState
        // If the camera has not reported a zoom state yet, the controls stay disabled. Otherwise
        // the zoom bar is reset to 0 on a 0..100 scale.
        cameraZoomState.value?.let {
            binding.seekBarZoom?.max = 100
            binding.seekBarZoom?.progress = 0
            setCaptureEnabled(true) // 摄像表示启动完成，开启使能操作
        }

        //照相
        binding.ivTakePicture.setOnDebounceClickListener {
            // The capture starts right away and does not wait for the 300 ms press animation.
            val btn = binding.ivTakePicture
            // 1. 缩小动画（按下效果）
            val scaleDownX = ObjectAnimator.ofFloat(btn, "scaleX", 1f, 0.7f)
            val scaleDownY = ObjectAnimator.ofFloat(btn, "scaleY", 1f, 0.7f)
            scaleDownX.duration = 150
            scaleDownY.duration = 150

            // 2. 恢复动画（松开效果）
            val scaleUpX = ObjectAnimator.ofFloat(btn, "scaleX", 0.7f, 1f)
            val scaleUpY = ObjectAnimator.ofFloat(btn, "scaleY", 0.7f, 1f)
            scaleUpX.duration = 150
            scaleUpY.duration = 150

            // 3. 组合动画：按下缩小 → 松开放大
            val animatorSet = AnimatorSet()
            animatorSet.play(scaleDownX).with(scaleDownY)
            // The press runs for 150 ms, then the release runs for 150 ms once scaleDownX ends.
            animatorSet.play(scaleUpX).with(scaleUpY).after(scaleDownX)
            animatorSet.start()
            // The callback runs on the main executor. The safe call skips capture if bindCamera
            // never built imageCapture.
            imageCapture?.takePicture(
                lightExecutor,
                TakePictureCallback(this)
            )
        }
    }

    /**
     * Proceeds only when exactly two slots have paths; otherwise nothing happens.
     */
    fun openResultPage() {
        selectedImageAdapter?.let {
            val list = it.getSelectedPaths()
            if (list.size == 2) {
                val context = requireContext()
                val paths = ArrayList<String>().apply {
                    addAll(list)
                }
                val intent = Intent(context, GalriToResultActivity::class.java).apply {
                    putExtra("from_page", 0)
                    putStringArrayListExtra("filePathList", paths)
                }
                context.startActivity(intent)
                // Finishes the host activity so that Back from the result page does not return to
                // the camera.
                requireActivity().finish()
            }
        }
    }

    /**
     * 根据屏幕分辨率选择合适的比例
     */
    private fun calculateAspectRatio(view: PreviewView): Int {
        // If view.display is null, the call throws and the system display metrics are used
        // instead.
        val metrics = try {
            DisplayMetrics().also { view.display.getRealMetrics(it) }
        } catch (e: Exception) {
            // 获取系统级显示参数
            Resources.getSystem().displayMetrics
        }
        val max = max(metrics.widthPixels, metrics.heightPixels)
        val min = min(metrics.widthPixels, metrics.heightPixels)
        val ratio = max.toDouble() / min

        // 与CameraX的AspectRatio兼容
        return if (abs(ratio - 4.0 / 3.0) <= abs(ratio - 16.0 / 9.0)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = ScanHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resultLauncher?.unregister()
        permissionGuide.destroy()
    }

    var returnedFromSettings = false
    override fun onResume() {
        super.onResume()
        Logger.debug("=onResume=", tag)
        if (!isAdded) return
        CacheControl.isFlashLight()
        refreshState()
        // Stays disabled until startCamera confirms the permission.
        binding.ivTakePicture?.isEnabled = false
        //权限
        runWhenVisible(ResumePermissionCheck(this))
        /*权限状态检测与上报*/
        PermissionReporter.reportPermissions(requireContext()) //检测权限状态并完成上报

        //相机权限状态检测
        if (!XXPermissions.isGranted(requireContext(), "android.permission.CAMERA")) {
            // After a permanent denial, only the guide can lead the user to settings.
            if (Preferences.getBoolean("CAMERA_PER_never", false)) {
                permissionGuide.lazyHolder.value.root.visibility = View.VISIBLE
            }
        } else {
            // Covers a return from the settings page or the permission dialog with access now
            // granted.
            if (permissionRequested) {
                startCamera(binding.previewView)
                permissionGuide.lazyHolder.value.root.visibility = View.GONE
            }
        }
        if (returnedFromSettings) {
            returnedFromSettings = false
            if (XXPermissions.isGranted(requireContext(), "android.permission.CAMERA")) {
                trackEvent("sm_sxtqx_kq")
            }
        }
    }

    /**
     * Runs through runWhenVisible, so the subclass decides when the check happens.
     */
    class ResumePermissionCheck(private val fragment: GalriToBaseFragment) :
        () -> Unit {
        override fun invoke() {
            if (!fragment.isAdded) return
            if (!XXPermissions.isGranted(fragment.requireContext(), "android.permission.CAMERA")) {
                if (!Preferences.getBoolean("CAMERA_PER_never", false)) {
                    // The request is launched in lifecycleScope, which ties it to the fragment's
                    // lifecycle.
                    fragment.lifecycleScope.launch {
                        // 请求相机权限
                        fragment.requestCameraPermission()
                    }
                } else {
                    fragment.permissionGuide.lazyHolder.value.root.visibility = View.VISIBLE
                }
            } else {
                // Posted so the camera starts on a later main-thread pass instead of inside the
                // visibility callback.
                fragment.binding.root?.post {
                    fragment.startCamera(fragment.binding.previewView)
                }
            }
        }
    }

    /**
     * Ensures the preview-shown event is tracked at most once per fragment instance.
     */
    var analyticsSent = false

    abstract fun runWhenVisible(action: () -> Unit)

    abstract fun onPreviewStarted()

    /**
     * Returns without binding when the permission is missing. The take-picture button is enabled
     * before the asynchronous bind finishes.
     */
    fun startCamera(previewView: PreviewView) {
        PermissionReporter.reportPermissions(requireContext()) //检测权限状态并完成上报
        if (!XXPermissions.isGranted(requireContext(), "android.permission.CAMERA")) return
        binding.ivTakePicture?.isEnabled = true
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs after the future completes, so get() returns without blocking.
        // onPreviewStarted follows even when bindCamera returned early.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindCamera(cameraProvider!!, previewView)
            onPreviewStarted()
        }, lightExecutor)
        if (!analyticsSent) {
            trackEvent("sm_ym_zs")
            analyticsSent = true
        }
    }

    abstract fun refreshState()

    /**
     * Disabling also swaps the seek bar thumb for the faded drawable.
     */
    fun setCaptureEnabled(enabled: Boolean) {
        binding.ivFlash.isEnabled = enabled           // 闪光灯按钮
        binding.ivCamera.isEnabled = enabled          // 摄像头按钮
        binding.ivIncreaseZoom.isEnabled = enabled    // 放大按钮
        binding.ivDecreaseZoom.isEnabled = enabled    // 缩小按钮
        binding.seekBarZoom.isEnabled = enabled       // 缩放条
        binding.seekBarZoom.thumb =
            ContextCompat.getDrawable(requireContext(), if (enabled) R.drawable.seekbar_thumb else R.drawable.seekbar_thumb_white30)
    }

    /**
     * It must run after bindCamera, because mCamera is only available after a successful bind.
     */
    fun updateTorch() {
        // 闪关灯   (需放在摄像启动之后)
        if (imageAnalysis != null) {
            mCamera.cameraControl.enableTorch(CacheControl.isFlashLight())
        }
    }

    /**
     * Every event is tagged with the same Function pair.
     */
    fun trackEvent(eventName: String) {
        EventReport.reportEvent(eventName, Pair("Function", "CoinScan"))
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * For example, one selected path in two slots shows "1/2", and the reminder switches to the
     * second text as soon as the count is above zero.
     */
    fun updateCountText() {
        val adapter = selectedImageAdapter ?: return
        val selectedImageUris: List<String> = adapter.getSelectedPaths()

        val selectedCount = selectedImageUris.size
        val totalCount = adapter.itemCount
        val countText =
            selectedCount.toString() + "/" + totalCount
        binding.tvSelectImgCount.text =
            String.format(DrawableUtils.getString(R.string.scan_coin_select_img_count), countText)
        binding.tvRecognitionSelectImgRemind.text =
            DrawableUtils.getString(if (selectedCount == 0) R.string.scan_currency_takepicture_remind else R.string.scan_currency_takepicture_remind2)
    }

}
