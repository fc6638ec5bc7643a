/*
 * Lets the user pick, share or view an image, shows it in a crop view, re-crops it after touches,
 * and saves the crop. onCreate takes the image from an ACTION_SEND stream or ACTION_VIEW data, or
 * else opens the content picker, and loadImage loads that URI into the crop view on an IO thread.
 * Each crop result is kept in croppedBitmap and, when ignoreCrop is set, saved straight away. The
 * OK button saves croppedBitmap, and isSaving both blocks a second save and stops onDestroy from
 * recycling that bitmap.
 */
package com.obmeren.ms.ui.file

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.hjq.permissions.XXPermissions
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import app.binding.ScanFromFileBinding
import app.ui.view.setOnDebounceClickListener
import app.util2.BitmapUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.DrawableUtils
import app.scan.tasks.CroppedImageSaver
import app.scan.tasks.PhotoAlbumRefreshTask
import tasks.StoragePermissionCallback
import java.util.concurrent.TimeUnit

class PhotoAlbumActivity : BaseActivity() {
    private lateinit var binding: ScanFromFileBinding
    var imageUri: Uri? = null
    var croppedBitmap: Bitmap? = null
    /**
     * Read from the "ignoreCrop" intent extra; when true, every crop result is saved as soon as it
     * arrives instead of waiting for OK.
     */
    private var ignoreCrop = false
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so that starting a new crop cancels only the previous crop, not
     * the image load or the touch subscription.
     */
    private val cropDisposables = CompositeDisposable()
    /**
     * Set before any save starts; it also makes onDestroy leave croppedBitmap alone.
     */
    private var isSaving = false
    /**
     * Lets only finger-lift events through, so a crop runs once per gesture rather than on every
     * move.
     */
    private object ActionUpPredicate: Function1<MotionEvent, Boolean> {
        override fun invoke(e: MotionEvent): Boolean = e.action == MotionEvent.ACTION_UP
    }
    /**
     * Receives errors from the image load in loadImage.
     */
    private class ErrorHandler(private val activity: PhotoAlbumActivity) : Function1<Throwable, Unit> {
        override fun invoke(openException: Throwable) {
            activity.apply {
                // Only a SecurityException leads to a storage permission request; other load
                // errors close the activity.
                if (openException is SecurityException) {
                    XXPermissions.with(activity).permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(StoragePermissionCallback(activity))
                } else {
                    finish()
                }
            }
        }
    }
    /**
     * Runs on the main thread with each crop result; the bitmap replaces croppedBitmap whether or
     * not it is saved here.
     */
    private class ScanCroppedImageHandler(private val activity: PhotoAlbumActivity) : Function1<Bitmap, Unit> {
        override fun invoke(croppedBitmap: Bitmap) {
            activity.croppedBitmap = croppedBitmap
            if (activity.ignoreCrop) {
                activity.isSaving = true
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    CroppedImageSaver(activity).saveCroppedImage()
                }
            }
        }
    }
    /**
     * A null URI means the picker was cancelled, so the activity closes.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                loadImage(it)
            } ?: finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanFromFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ignoreCrop = intent.getBooleanExtra("ignoreCrop", false)
        (application as ScanApp).photoAlbumOpen = true
        val iconDrawable = DrawableUtils.navigationIcon(DrawableUtils.resolveColor(com.healthapplines.scanner.ai.R.color.i1))
        binding.toolbar.apply {
            navigationIcon = iconDrawable
            setNavigationOnClickListener { finish() }
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    com.healthapplines.scanner.ai.R.id.i2 -> pickImageLauncher.launch("image/*")
                }
                true
            }
        }
        // The debounce listener and the isSaving check both guard against starting a second save.
        binding.tvOk.setOnDebounceClickListener {
            if (!isSaving) {
                isSaving = true
                // When no crop has arrived yet, for example when OK is tapped without touching the
                // image, the crop view is drawn as shown at its current size, e.g. 1080x1440, into
                // a new ARGB_8888 bitmap.
                if (croppedBitmap == null) {
                    val width = binding.ivCropView.width
                    val height = binding.ivCropView.height
                    val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
                    val canvas = android.graphics.Canvas(bitmap)
                    binding.ivCropView.draw(canvas)
                    croppedBitmap = bitmap
                }
                if (croppedBitmap != null) {
                    lifecycleScope.launch(Dispatchers.IO) { saveBitmap(this@PhotoAlbumActivity) }
                } else {
                    finish()
                }
            }
        }

        // Three releases within 200 ms produce a single crop, run 200 ms after the last one.
        val cropObservable = binding.ivCropView.touchEventSubject
            .filter(ActionUpPredicate::invoke)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        cropObservable.subscribe {
            cropAndScan()
        }.addTo(disposables)

        // 检查 Intent 数据
        val intent = intent
        var uri: Uri? = null
        if (intent != null) {
            if (Intent.ACTION_SEND == intent.action && intent.type?.startsWith("image/") == true) {
                val imageUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                if (imageUri is Uri) {
                    uri = imageUri
                }
            } else if (Intent.ACTION_VIEW == intent.action && intent.type?.startsWith("image/") == true) {
                uri = intent.data
            }
        }
        uri?.let { loadImage(it) } ?: pickImageLauncher.launch("image/*") // 如果没有 Intent 数据则打开选择器
    }

    override fun initViews() {
    }

    /**
     * 裁剪图片并进行扫描
     *
     */
    fun cropAndScan() {
        // Disposes any crop still in flight so that an older result cannot overwrite a newer one.
        cropDisposables.clear()
        // Exceptions thrown by cropAsSingle and errors passed to the empty error callback are both
        // ignored, so croppedBitmap keeps its last value.
        try {
            // 获取裁剪区域的 Bitmap 并处理
            binding.ivCropView.cropAsSingle()
                .subscribeOn(Schedulers.io()) // 在 IO 线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ScanCroppedImageHandler(
                    this
                )::invoke, { }).addTo(cropDisposables)
        } catch (e: Exception) {
            // 裁剪失败时忽略
        }
    }

    /**
     * If the region check or the load setup throws, the activity closes and imageUri stays as it
     * was.
     */
    fun loadImage(uri: Uri) {
        try {
            BitmapUtils.checkRegionDecodable(application, uri)
            imageUri = uri
            binding.ivCropView?.apply {
                setInitialFrameScale(0f)
                // The load runs on IO; completion goes to PhotoAlbumRefreshTask and failure goes
                // to ErrorHandler, both on the main thread.
                val progressOb = load(uri)
                    .executeAsCompletable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PhotoAlbumRefreshTask(this@PhotoAlbumActivity), ErrorHandler(
                        this@PhotoAlbumActivity
                    )::invoke)
                // Tracked so that onDestroy cancels a load that is still running.
                progressOb.addTo(disposables)
            }
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (application as ScanApp).photoAlbumOpen = false
        cropDisposables.clear()
        // A save started from OK or from ScanCroppedImageHandler may still be using the bitmap, so
        // it is recycled only when no save has begun.
        if (!isSaving) {
            croppedBitmap?.recycle()
            croppedBitmap = null
        }
        disposables.clear()
    }
}
