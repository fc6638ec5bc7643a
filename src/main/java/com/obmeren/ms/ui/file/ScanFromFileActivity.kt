/*
 * Gets an image from a share or view intent or from the system picker, shows it in a crop view,
 * and scans the cropped region for a barcode. The image loads into ivCropView on an IO thread, and
 * each finger lift on the crop frame crops and scans again. loadDisposables holds the image load
 * and the touch subscription. scanDisposables holds only the latest crop-and-scan and is cleared
 * before each new one. The app-wide isScanningFromFile flag is true from onCreate until onDestroy.
 */
package com.obmeren.ms.ui.file

import app.scan.analysis.BarcodeScanner
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.healthapplines.scanner.ai.R
import com.hjq.permissions.XXPermissions
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import com.obmeren.ms.model.Barcode
import app.binding.ScanFromFileBinding
import app.ui.view.setOnDebounceClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.DrawableUtils
import app.scan.tasks.BarcodeUpdateCallback
import tasks.PermissionCallback
import app.scan.tasks.SaveScanResultCoroutine
import app.scan.tasks.ScanFromFileRefreshTask
import app.util2.BitmapUtils
import java.util.concurrent.TimeUnit

class ScanFromFileActivity : BaseActivity() {
    lateinit var binding: ScanFromFileBinding
    var imageUri: Uri? = null

    private val loadDisposables = CompositeDisposable()
    private val scanDisposables = CompositeDisposable()

    /**
     * Registered as a field so that it is in place before the activity starts. A cancelled pick
     * gives a null URI, which is ignored and leaves the current image in place.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                loadImage(it)
            }
        }

    /**
     * Never assigned in this class. It is read to decide whether the OK button saves anything and
     * whether cropAndScan disables that button.
     */
    var barcode: Barcode? = null

    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScanFromFileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (application as ScanApp).isScanningFromFile = true

        val resId: Drawable? =
            DrawableUtils.toDrawable(DrawableUtils.resolveColor(R.color.i1))

        binding.toolbar.also {
            it.setNavigationIcon(resId)

            it.setNavigationOnClickListener {
                finish()
            }
            it.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.i2 -> {
                        pickImage()
                        true
                    }
                    else -> false
                }
            }
        }

        binding.tvOk.also {
            it.isEnabled = false
            // The save runs on the IO dispatcher and only when barcode is non-null, so clicks
            // before a barcode exists do nothing.
            it.setOnDebounceClickListener {
                barcode?.let {
                    lifecycleScope.launch(Dispatchers.IO) {
                        SaveScanResultCoroutine(this@ScanFromFileActivity).saveScanResult()
                    }
                }
            }
        }

        // Scan again whenever the user lifts the finger from the crop frame
        binding.ivCropView.touchEventSubject.filter {
            it.action == MotionEvent.ACTION_UP
        }
            .timestamp(TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread because of the observeOn above. The crop itself is then
                // moved to IO inside cropAndScan.
                cropAndScan()
            }
            .addTo(loadDisposables)

        // ACTION_SEND takes the stream extra, and only if it is a Uri. ACTION_VIEW takes the data
        // URI. Both require a MIME type starting with "image/", and a missing type counts as not
        // an image.
        var uri: Uri? = null
        val currentIntent = intent
        if (currentIntent != null) {
            if (currentIntent.action == Intent.ACTION_SEND) {
                if ((currentIntent.type ?: "").startsWith("image/")) {
                    val parcelableExtra = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                    if (parcelableExtra is Uri) {
                        uri = parcelableExtra
                    }
                }
            }
            if (currentIntent.action == Intent.ACTION_VIEW) {
                if ((currentIntent.type ?: "").startsWith("image/")) {
                    uri = intent.data
                }
            }
        }

        // With no usable URI from the launching intent, the picker opens at once.
        uri?.let {
            loadImage(it)
        } ?: pickImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        (application as ScanApp).isScanningFromFile = false
        // Disposing both sets stops pending load and scan callbacks from reaching this destroyed
        // activity.
        scanDisposables.clear()
        loadDisposables.clear()
    }

    private fun pickImage() {
        imagePicker.launch("image/*")
    }

    fun loadImage(uri: Uri) {
        try {
            // Any exception from this check, or from starting the load, finishes the activity
            // instead of showing an image.
            BitmapUtils.checkRegionDecodable(CTX.app, uri)

            imageUri = uri
            if (binding.ivCropView != null) {
                binding.ivCropView.setInitialFrameScale(0f)
                // On success ScanFromFileRefreshTask runs on the main thread. Failures go to
                // dealError.
                binding.ivCropView.load(uri)
                    .executeAsCompletable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ScanFromFileRefreshTask(this),
                        ::dealError
                    )
                    .addTo(loadDisposables)
            }
        } catch (e: Exception) {
            finish()
        }
    }

    fun cropAndScan() {
        // The button is disabled only while no barcode is held. Once barcode is set, a new crop
        // leaves the button as it is.
        if (barcode == null) {
            binding.tvOk.isEnabled = false
        }
        // Disposes any crop or scan still running, so only the newest crop is scanned.
        scanDisposables.clear()

        try {
            binding.ivCropView.cropAsSingle()
                .subscribeOn(Schedulers.io())
                .subscribe(::scanCroppedImage, {})
                .addTo(scanDisposables)
        } catch (e: Exception) {}
    }

    // Shrinks the cropped image so that its longer side is at most 500 px before scanning
    private fun scanCroppedImage(bitmap: Bitmap) {
        try {
            var scaledBitmap = bitmap
            val width = scaledBitmap.width
            val height = scaledBitmap.height
            val limit = 500
            // Only images with both sides under 500 px are kept as they are. A longest side of
            // exactly 500 goes through scaling with a factor of 1.
            if (width < limit && height < limit) {
            } else {
                // Scale is 500 divided by the longer side, so 2000x1000 gives 0.25 and a 500x250
                // bitmap.
                val scale = limit / (if (width > height) width else height).toFloat()
                val matrix = Matrix().also { it.postScale(scale, scale) }
                scaledBitmap = Bitmap.createBitmap(
                    scaledBitmap,
                    0,
                    0,
                    width,
                    height,
                    matrix,
                    true
                )
            }
            // The scan result goes to BarcodeUpdateCallback. Any exception here is silently
            // ignored.
            BarcodeScanner(this@ScanFromFileActivity).scanBitmap(
                scaledBitmap,
                BarcodeUpdateCallback(this@ScanFromFileActivity)
            )
        } catch (e: Exception) {}
    }

    private fun dealError(throwable: Throwable) {
        // Only SecurityException leads to an action, which is a request for read-storage
        // permission. Every other load error is ignored.
        when (throwable) {
            is SecurityException -> {
                XXPermissions.with(this).permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(PermissionCallback(this))
            }
        }
    }
}
