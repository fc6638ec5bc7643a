package androidx.camera.camera2.internal.compat.workaround

import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import com.loper7.date_time_picker.number_picker.NumberPicker
import com.tradplus.ads.base.common.TPDataCenter
import com.tradplus.ads.base.common.TPDataManager
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import kotlin.text.Charsets
import app.businesscard2.BusinessEditDialog
import m4.d_2
import n4.b_2
import org.json.JSONObject
import com.facebook.appevents.internal.FileDownloadTask
import t2.e

/**
 * Holds a target u and a selector n; each callback casts u to the single type it expects, so a
 * mismatched target throws ClassCastException when that callback fires.
 */
class a_2(@JvmField val u: Any, @JvmField val n: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    NavigationBarView.OnItemSelectedListener,
    FileDownloadTask.a_2,
    b_2.a_2<Any?>,
    NumberPicker.d_2,
    ActivityResultCallback<Any?>,
    TPDataCenter.OnTPNetworkTypeListener {

    /**
     * u must be a List of t2.c_2.b_2. If loading, key remapping or building t2.b_2 fails, no slave
     * is processed.
     */
    override fun a(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = u as List<t2.c_2.b_2>
        val rule = loadModels(file)?.remapKeys()?.let {
            try {
                t2.b_2(it)
            } catch (ex: Exception) {
                null
            }
        } ?: return
        for (slave in slaves) {
            val ruleFile = "${slave.a}_${slave.d}_rule"
            val callback: FileDownloadTask.a_2 = androidx.navigation.ui.c_2(1, slave, rule)
            val local = File(e.a(), ruleFile)
            // With no slave.c the callback gets the local file even if it is absent; otherwise an
            // existing file is reused and only a missing one is fetched first.
            if (slave.c == null || local.exists()) {
                callback.a(local)
            } else {
                FileDownloadTask(slave.c, local, callback).execute(*emptyArray<String>())
            }
        }
    }

    // Layout: little-endian header length, a JSON map of tensor names to shapes, then the float data.
    private fun loadModels(file: File): HashMap<String, t2.a_2>? {
        if (b3.a_2.b(e::class.java)) {
            return null
        }
        return try {
            val fis = FileInputStream(file)
            val size = fis.available()
            val dis = DataInputStream(fis)
            val buffer = ByteArray(size)
            dis.readFully(buffer)
            dis.close()
            // At least four bytes are needed for the header length.
            if (size < 4) return null
            var offset = 0
            // Bytes 10 00 00 00 give a header length of 16.
            val headerSize = ByteBuffer.wrap(buffer, offset, 4).apply {
                order(ByteOrder.LITTLE_ENDIAN)
            }.getInt()
            offset += 4
            if (size < offset + headerSize) return null

            val meta = JSONObject(String(buffer, offset, headerSize, Charsets.UTF_8))
            offset += headerSize

            val names = meta.names()
            val keys = Array<String?>(names.length()) { names.getString(it) }
            // Tensor data is read in sorted key order, so the float blocks in the file must follow
            // the sorted names, not the JSON order.
            if (keys.size > 1) Arrays.sort(keys)

            val models = HashMap<String, t2.a_2>()
            for (key in keys) {
                if (key == null) continue
                val shapeArray = meta.getJSONArray(key)
                val shape = IntArray(shapeArray.length())
                // Shape [2, 3] gives 6 floats, which is 24 bytes.
                var shapeSize = 1
                for (i in shape.indices) {
                    shape[i] = shapeArray.getInt(i)
                    shapeSize *= shape[i]
                }
                val bufferSize = shapeSize * 4
                // Truncated float data rejects the whole file.
                if (offset + bufferSize > size) return null
                ByteBuffer.wrap(buffer, offset, bufferSize).apply {
                    order(ByteOrder.LITTLE_ENDIAN)
                }.asFloatBuffer().get(t2.a_2(shape).also { models[key] = it }.c, 0, shapeSize)
                offset += bufferSize
            }
            models
        } catch (ex: Exception) {
            null
        } catch (t: Throwable) {
            b3.a_2.a(e::class.java, t)
            null
        }
    }

    private fun HashMap<String, t2.a_2>.remapKeys(): HashMap<String, t2.a_2>? {
        val remap = if (!b3.a_2.b(t2.b_2::class.java)) {
            try {
                t2.b_2.m
            } catch (ex: Throwable) {
                b3.a_2.a(t2.b_2::class.java, ex)
                null
            }
        } else {
            null
        }
        val remapped = HashMap<String, t2.a_2>()
        for ((key, value) in this) {
            var remappedKey = key
            // Keys absent from the remap table keep their name.
            if (remap!!.containsKey(key)) {
                // A key that maps to null rejects the whole map.
                remappedKey = remap[key] as String? ?: return null
            }
            // When two keys map to the same name, whichever is iterated later wins.
            remapped[remappedKey] = value
        }
        return remapped
    }

    override fun onActivityResult(result: Any?) {
        val dialog = u as BusinessEditDialog
        // A null result leaves the dialog as it was.
        val uri = result as Uri?
        if (uri != null) {
            dialog.selectedImageUri = uri
            dialog.binding?.ivImage?.setImageURI(uri)
            dialog.binding?.groupImage?.visibility = View.VISIBLE
            dialog.binding?.viewAddImage?.visibility = View.GONE
            dialog.setSaveEnabled(true)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Selector 0 resolves through WaitForRepeatingRequestStart; every other value resolves
        // through Camera2CameraControl.
        return when (n) {
            0 -> WaitForRepeatingRequestStart.a(u as WaitForRepeatingRequestStart, completer)
            else -> Camera2CameraControl.h(u as Camera2CameraControl, completer)
        }
    }

    override fun execute(): Any? {
        return (u as d_2).A()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return NavigationUI.e(u as NavController, item)
    }

    override fun onResult(errorCode: Int) {
        TPDataManager.a(u as TPDataManager, errorCode)
    }
}
