package androidx.camera.camera2.interop

import kotlinx.coroutines.launch
import app.ui.qrcodestyle.TemplateAdapter

import kotlinx.coroutines.Dispatchers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup

import androidx.activity.j_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.QueryInterceptorDatabase

import app.billing.BillingManager

import com.appsflyer.internal.AFi1kSDK
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
import com.facebook.appevents.x_2
import com.facebook.internal.u_2
import com.obmeren.googlepay.model.PayTask
import com.obmeren.ms.network.entity.resp.QrcodeStyleTemplate
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateRepository
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.platform.AndroidPlatform

import app.binding.DialogFoodsDetailsBinding

import e9.k_2

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Callable

import kotlin.math.min
import kotlin.text.Charsets

import com.google.zxing.ResultMetadataType

import scan.result.BaseScanResultActivity

import app.upload.EventDbHelper
import app.upload.EventUploader
import app.upload.NetworkRetryCallback

/**
 * Runs one of several deferred actions; [n] selects the action, [u] and [v] are its captured values.
 */
class g_2(
    @JvmField val n: Int,
    @JvmField val u: Any?,
    @JvmField val v: Any?
) : Runnable {
    /**
     * Dispatches on n. Values 0 to 20 pick a case, and any other value falls through to the
     * AndroidPlatform call at the end.
     */
    override fun run() {
        when (n) {
            0 -> return Camera2CameraControl.b(u as Camera2CameraControl?, v as CallbackToFutureAdapter.Completer<Void>?)
            1 -> return DeferrableSurface.a(v as String?, u as DeferrableSurface?)
            2 -> return QueryInterceptorDatabase.m(u as QueryInterceptorDatabase?, v as String?)
            3 -> return AFi1kSDK.c(u as AFi1kSDK?, v as Runnable?)
            4 -> {
                val progress = u as i2.e
                j_2.j(v)
                progress.a()
                return
            }
            5 -> {
                val callbacks = u as ArrayList<Pair<GraphRequest.b_2, Any>>
                val requests = v as i2.p_2
                // All paired callbacks run first, each with its own second value cast to i2.q_2.
                // Only then is each callback in requests.w told about requests.
                for (pair in callbacks) {
                    val first = pair.first
                    val second = pair.second
                    first.a(second as i2.q_2)
                }
                for (callback in requests.w) {
                    callback.b(requests)
                }
                return
            }
            6 -> {
                val access = u as com.facebook.appevents.a_2
                val app = v as x_2
                val table = i_2.a
                // The action runs only when b3.a_2.b returns false for the class. Any Throwable
                // goes to b3.a_2.a instead of escaping run().
                if (!b3.a_2.b(i_2::class.java)) {
                    try {
                        com.facebook.appevents.j_2.a(access, app)
                    } catch (t: Throwable) {
                        b3.a_2.a(i_2::class.java, t)
                    }
                }
                return
            }
            7 -> {
                val arg = u as String
                val bundle = v as Bundle
                val logger = l2.a_2.a
                if (!b3.a_2.b(l2.a_2::class.java)) {
                    try {
                        val appContext = i2.i_2.a()
                        m_2(appContext, (null as String?)).d(bundle, arg)
                    } catch (t: Throwable) {
                        b3.a_2.a(l2.a_2::class.java, t)
                    }
                }
                return
            }
            8 -> {
                val json = u as String
                val indexer = v as l2.f
                val manifest = l2.f.e_3
                if (!b3.a_2.b(l2.f::class.java)) {
                    try {
                        val utility = u_2.a
                        val bytes = json.toByteArray(Charsets.UTF_8)
                        val hash = u_2.q("MD5", bytes)
                        val expiry = AccessToken.E
                        val token = AccessToken.b_2.b()
                        // The data is rebuilt and stored only when the MD5 of the JSON differs
                        // from the hash held in indexer.d. A null hash also forces a rebuild.
                        if (hash == null || hash != indexer.d) {
                            indexer.b(l2.f.a_2.a(json, token, i2.i_2.b()), hash)
                        }
                    } catch (t: Throwable) {
                        b3.a_2.a(l2.f::class.java, t)
                    }
                }
                return
            }
            9 -> {
                val callback = u as com.facebook.internal.i_2.b_2
                val registry = com.facebook.internal.i_2.a
                return callback.onSuccess()
            }
            10 -> {
                val instance = u as k5.u_2
                val value = v as f6.b_2
                // A value can be provided only once. If instance.b no longer holds the k5.u_2.d
                // sentinel, this throws before any state changes.
                if (instance.b !== k5.u_2.d)
                    throw IllegalStateException(
                        "provide() can be called only once."
                    )
                var pending: f6.a_2.a_3? = null
                // The pending consumer is taken and cleared and the value is stored in one locked
                // step, so the consumer is handed off exactly once. It is then invoked outside the
                // lock.
                synchronized(instance) {
                    pending = instance.a
                    instance.a = null
                    instance.b = value
                }
                // This requires that a consumer was registered in instance.a. If it was null, the
                // !! throws after the value has already been stored.
                pending!!.a(value)
                return
            }
            11 -> {
                val entry = u as Map.Entry<*, *>
                val event = v as c6.a_2
                (entry.key as c6.b_2).a(event)
                return
            }
            12 -> {
                val callable = u as Callable<*>
                val completer = v as l5.h_2.b_2
                // The callable's result or its Exception completes the future. Errors are not
                // caught and propagate out of run().
                return try {
                    val r = callable.call()
                    (completer as l5.h_2.a).`this$0`.set(r)
                } catch (e: Exception) {
                    (completer as l5.h_2.a).`this$0`.setException(e)
                }
            }
            13 -> {
                val bar = u as com.journeyapps.barcodescanner.b_2.a
                val result = v as d9.b_2
                val view = bar.`this$0`
                val fromLiveScan = view.d
                val act = view.a
                var barcodeImagePath: String? = null
                // Only a live scan captures an image. Otherwise the intent carries no
                // SCAN_RESULT_IMAGE_PATH.
                if (fromLiveScan) {
                    val preview = result.b
                    val sourceData = preview.a
                    // The crop rectangle spans the whole frame, so the full preview is encoded.
                    val rect = Rect(0, 0, sourceData.b, sourceData.c)
                    val yuv = YuvImage(sourceData.a, preview.b, sourceData.b, sourceData.c, null)
                    val out = ByteArrayOutputStream()
                    yuv.compressToJpeg(rect, 90, out)
                    val bytes = out.toByteArray()
                    val options = BitmapFactory.Options()
                    // A sample size of 2 halves each side when decoding. For example, a 1920x1080
                    // frame decodes to 960x540.
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                    val rotation = preview.c
                    // Rotation is applied after decoding, so width and height are swapped for 90
                    // and 270 degrees.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false)
                    }
                    // If the temp file cannot be written, a warning is logged and the result is
                    // still returned without an image path.
                    try {
                        val bitmapFile =
                            File.createTempFile("barcodeimage", ".jpg", act.cacheDir)
                        val bitmapOutputStream = FileOutputStream(bitmapFile)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapOutputStream)
                        bitmapOutputStream.close()
                        barcodeImagePath = bitmapFile.absolutePath
                    } catch (e: IOException) {
                        Log.w("b", "Unable to create temporary file and store bitmap! $e")
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                intent.putExtra("SCAN_RESULT", result.a.a)
                val resH = result.a
                intent.putExtra("SCAN_RESULT_FORMAT", resH.d.toString())
                val rawBytes = resH.b
                // A null or empty raw byte array adds no SCAN_RESULT_BYTES extra.
                if (rawBytes != null && rawBytes.isNotEmpty()) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = resH.e
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[ResultMetadataType.UPC_EAN_EXTENSION].toString())
                    }
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    val byteSegments =
                        metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (byteSegments != null) {
                        // Byte segment extras are numbered from 0 in iteration order:
                        // SCAN_RESULT_BYTE_SEGMENTS_0, _1, and so on.
                        var i = 0
                        for (segment in byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", segment)
                            i++
                        }
                    }
                }
                if (barcodeImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", barcodeImagePath)
                }
                act.setResult(Activity.RESULT_OK, intent)
                view.a()
                return
            }
            14 -> {
                val camera = u as e9.c_2
                val callback = v as k_2
                // A closed camera gets no preview request. The call is only logged.
                if (!camera.f_3) {
                    Log.d(
                        "c",
                        "Camera is closed, not requesting preview"
                    )
                } else {
                    val runnable = androidx.browser.trusted.e(17, camera, callback)
                    camera.a.b(runnable)
                }
                return
            }
            15 -> {
                val manager = u as BillingManager
                val task = v as PayTask
                val productType = task.payParams.productType
                // Product types other than "subs" and "inapp" are ignored.
                if ("subs" == productType || "inapp" == productType) {
                    val conn = manager.billingConnection
                    if (!task.activity.isFinishing) {
                        val listener = task.payListener
                        // Without a connection the listener receives (-1, -1). An "inapp" purchase
                        // stops here, but "subs" still goes on to pay().
                        if (!conn.connected) {
                            listener?.onPayResult(-1, -1)
                            if ("inapp" == task.payParams.productType) {
                                return
                            }
                        }
                        val action = androidx.camera.core.processing.f(conn, task, 1, listener)
                        conn.billingManager.pay(task, action)
                    } else {
                        conn.release()
                    }
                }
                return
            }
            16 -> {
                val templateActivity = u as QrcodeStyleTemplateActivity
                val templates = v as List<QrcodeStyleTemplate>
                // Falls back to the first template when the barcode's styleTemplateId is not
                // found. This requires barcode to be non-null and templates to be non-empty in
                // that case.
                templateActivity.selectedTemplate =
                    if (QrcodeStyleTemplateRepository.findById(templateActivity.barcode!!.styleTemplateId) != null)
                        QrcodeStyleTemplateRepository.findById(templateActivity.barcode!!.styleTemplateId)
                    else
                        templates[0]
                val binding = templateActivity.binding
                binding.rvList.setVisibility(View.VISIBLE)
                binding.llBottomConfirm.setVisibility(View.VISIBLE)
                binding.llFailContainer.setVisibility(View.GONE)
                val recyclerView = templateActivity.binding.rvList
                val listAdapter = TemplateAdapter()
                templateActivity.listAdapter = listAdapter
                templateActivity.barcode!!
                listAdapter.selectedTemplate = templateActivity.selectedTemplate!!
                listAdapter.allData.clear()
                listAdapter.allData.addAll(templates)
                val layoutLoader = GridLayoutManager(templateActivity, 2)
                recyclerView.setLayoutManager(layoutLoader)
                recyclerView.setAdapter(templateActivity.listAdapter)
                templateActivity.listAdapter?.notifyDataSetChanged()
                // Index of the first template matching the selected one, or -1
                var position = -1
                val adapter = templateActivity.listAdapter
                if (adapter != null) {
                    val allData = adapter.allData
                    for (i in allData.indices) {
                        val template = allData[i]
                        val selected = adapter.selectedTemplate
                        if (selected != null && template.id == selected.id) {
                            position = i
                            break
                        }
                    }
                }
                // The list scrolls only when the selected template's id matches an entry.
                if (position != -1) {
                    recyclerView.scrollToPosition(position)
                }
                return
            }
            17 -> {
                val activity = u as BaseScanResultActivity
                val bitmaps = v as Array<Bitmap>
                val none = BaseScanResultActivity.NONE
                val conf = com.lxj.xpopup.core.PopupInfo()
                val dialog = com.lxj.xpopup.impl.LoadingPopupView(activity)
                dialog.S = null
                dialog.q()
                dialog.N = 1
                dialog.q()
                dialog.n = conf
                dialog.n()
                activity.lifecycleScope.launch(
                    Dispatchers.IO, block = BaseScanResultActivity.SaveBitmapsTask(
                        bitmaps, activity, dialog, null
                    ))
                return
            }
            18 -> {
                val binding = u as DialogFoodsDetailsBinding
                val image = v as Bitmap
                val imageView = binding.ivCover

                val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
                // The width comes from the view's current measured width. A view that is not laid
                // out yet gives a width and height of 0.
                layoutParams.width = imageView.width

                val width = layoutParams.width
                // This is the image's aspect ratio, width divided by height, despite the name.
                val heightRatio = image.width.toFloat() / image.height
                val height = width.toFloat() / heightRatio
                // Height follows the aspect ratio but is capped at 1.3 times the width. With a 600
                // px view, an 800x400 image gives 300, while a 400x800 image would give 1200 and
                // is capped at 780.
                layoutParams.height = min(height, width * 1.3f).toInt()

                imageView.layoutParams = layoutParams
                imageView.setImageBitmap(image)
                return
            }
            19 -> {
                val uploader = u as EventUploader
                val cfg = v as Context?
                val s = uploader.store.eventStore
                // The store gets a helper and context even when cfg is null.
                s.dbHelper = EventDbHelper(cfg)
                s.context = cfg
                val h = uploader.helper
                if (cfg != null) {
                    val now = System.currentTimeMillis()
                    // A network callback is registered at most once per helper. Later runs keep
                    // the first callback and its captured start time.
                    if (h.networkCallback == null) {
                        try {
                            val mgr = cfg.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                            if (mgr != null) {
                                h.networkCallback = NetworkRetryCallback(now, cfg)
                                val request = NetworkRequest.Builder().build()
                                mgr.registerNetworkCallback(request, h.networkCallback!!)
                            }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                }
                uploader.uploadBatch(-100)
                return
            }
            20 -> {
                return TpatSender.b(u as TpatSender?, v as String?)
            }
            else -> return AndroidPlatform.b(u as AndroidPlatform?, v as Consumer<Exception?>?)
        }
    }
}
