/*
 * Runs one deferred action chosen by the integer kind n. The action casts the two captured values
 * u and v to the types that kind expects, so a mismatched pair fails with a ClassCastException.
 * Kind 15 starts a billing task, and 16 fills the style template grid. Kind 17 saves bitmaps, 18
 * sizes and shows a cover image, and 19 binds the event uploader to a context, registers a network
 * callback at most once, then uploads. Any kind not listed does nothing.
 */
package androidx.camera.camera2.interop

import kotlinx.coroutines.launch
import app.ui.qrcodestyle.TemplateAdapter

import kotlinx.coroutines.Dispatchers

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.billing.BillingManager

import com.obmeren.googlepay.model.PayTask
import com.obmeren.ms.network.entity.resp.QrcodeStyleTemplate
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateRepository

import app.binding.DialogFoodsDetailsBinding



import kotlin.math.min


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
    override fun run() {
        when (n) {
            // kinds 0-14, 20 and else ran library/SDK internals (CameraX Camera2CameraControl/DeferrableSurface, Room QueryInterceptorDatabase, AppsFlyer, Facebook GraphRequest/app events/codeless indexer, Firebase components (k5), c6 event bus, l5 futures, zxing-android-embedded CaptureManager/CameraInstance, Vungle TpatSender/AndroidPlatform): taken out
            15 -> {
                val manager = u as BillingManager
                val task = v as PayTask
                val productType = task.payParams.productType
                // Only the subs and inapp product types are handled; any other type falls through
                // to the return without starting or clearing anything.
                if ("subs" == productType || "inapp" == productType) {
                    val conn = manager.connection
                    if (!task.activity.isFinishing) {
                        val listener = task.payListener
                        // When billing is disconnected, the listener is told the payment failed
                        // with codes -1, -1. An inapp purchase stops there, but a subs task still
                        // goes on to startTask.
                        if (!conn.connected) {
                            listener?.onPayFailed(-1, -1)
                            if ("inapp" == task.payParams.productType) {
                                return
                            }
                        }
                        manager.startTask(task)
                    } else {
                        // The activity is finishing, so the connection's pending task is dropped
                        // instead of being started.
                        conn.pendingTask = null
                    }
                }
                return
            }
            16 -> {
                val templateActivity = u as QrcodeStyleTemplateActivity
                val templates = v as List<QrcodeStyleTemplate>
                // The barcode's saved style template is used when the repository finds its id;
                // otherwise the first template in the list is used. An empty list makes
                // templates[0] throw.
                templateActivity.selectedTemplate =
                    if (QrcodeStyleTemplateRepository.findById(templateActivity.barcode!!.styleTemplateId) != null)
                        QrcodeStyleTemplateRepository.findById(templateActivity.barcode!!.styleTemplateId)
                    else
                        templates[0]
                val binding = templateActivity.binding
                // Shows the list and the confirm bar and hides the failure container, moving the
                // screen into its loaded state.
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
                // Lays the templates out in a two-column grid.
                val layoutLoader = GridLayoutManager(templateActivity, 2)
                recyclerView.setLayoutManager(layoutLoader)
                recyclerView.setAdapter(templateActivity.listAdapter)
                templateActivity.listAdapter?.notifyDataSetChanged()
                // Index of the first template matching the selected one, or -1
                var position = -1
                val adapter = templateActivity.listAdapter
                if (adapter != null) {
                    val allData = adapter.allData
                    // Matching is by id, so the template returned by the repository matches its
                    // list entry even if it is a different instance. For example, selected id 7
                    // sitting at index 3 gives position 3, and the grid scrolls there; no match
                    // leaves -1 and no scroll happens.
                    for (i in allData.indices) {
                        val template = allData[i]
                        val selected = adapter.selectedTemplate
                        if (selected != null && template.id == selected.id) {
                            position = i
                            break
                        }
                    }
                }
                if (position != -1) {
                    recyclerView.scrollToPosition(position)
                }
                return
            }
            17 -> {
                val activity = u as BaseScanResultActivity
                val bitmaps = v as Array<Bitmap>
                // The spread operator passes the array's elements as separate vararg arguments.
                activity.saveBitmapsToAlbum(*bitmaps)
                return
            }
            18 -> {
                val binding = u as DialogFoodsDetailsBinding
                val image = v as Bitmap
                val imageView = binding.ivCover

                val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
                // The width is pinned to the view's current laid-out width. Before layout that
                // width is 0, which makes the computed height 0 as well.
                layoutParams.width = imageView.width

                val width = layoutParams.width
                // heightRatio is the image width divided by its height. An 800x400 image gives
                // 2.0, so a 300 px wide view gets a height of 150. A 400x1000 image gives 0.4 and
                // a height of 750, which is capped at 300 * 1.3 = 390.
                val heightRatio = image.width.toFloat() / image.height
                val height = width.toFloat() / heightRatio
                layoutParams.height = min(height, width * 1.3f).toInt()

                imageView.layoutParams = layoutParams
                imageView.setImageBitmap(image)
                return
            }
            19 -> {
                val uploader = u as EventUploader
                val cfg = v as Context?
                val s = uploader.store.eventStore
                // The store gets a new database helper and the context before the null check, so
                // both are assigned even when cfg is null.
                s.dbHelper = EventDbHelper(cfg)
                s.context = cfg
                val h = uploader.helper
                if (cfg != null) {
                    val now = System.currentTimeMillis()
                    // The callback is registered only while the helper holds none, so repeated
                    // runs do not add a second one. It records the time at which this run started.
                    if (h.networkCallback == null) {
                        try {
                            val mgr = cfg.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                            if (mgr != null) {
                                h.networkCallback = NetworkRetryCallback(now, cfg)
                                val request = NetworkRequest.Builder().build()
                                mgr.registerNetworkCallback(request, h.networkCallback!!)
                            }
                        } catch (t: Throwable) {
                            // Any failure from the service lookup or the registration is caught
                            // and printed, and execution continues to the upload.
                            t.printStackTrace()
                        }
                    }
                }
                // The batch upload runs whatever happened with the context or the callback, with
                // -100 passed as its argument.
                uploader.uploadBatch(-100)
                return
            }
        }
    }
}
