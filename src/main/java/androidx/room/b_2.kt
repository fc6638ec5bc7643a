package androidx.room

import adsdk.AdModule
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.gson.JsonElement
import com.obmeren.ms.network.entity.resp.FoodInfoItem
import com.obmeren.ms.network.entity.resp.FoodInfoListResp
import com.obmeren.ms.ui.foodinfo.FoodInfoRepository
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2 as BankNoteCameraFragment
import app.upload.EventUploader
import app.util2.Logger

/**
 * A Runnable whose three untyped arguments are cast according to `kind`. A mismatch throws
 * ClassCastException inside run().
 */
class b_2 : Runnable {

    val kind: Int
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?

    constructor(arg0: Any?, arg1: Any?, nei: Int, arg2: Any?) {
        kind = nei
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2

    }

    override fun run() {
        when (kind) {
            // kinds 0, 1, 2, 3, 4, 8 and else ran SDK internals (Room QueryInterceptorDatabase, AppsFlyer AFi1kSDK, Facebook in-app-purchase wrapper and app settings/gatekeepers, l5 executor task, Vungle DefaultAdLoader / VungleWebClient): taken out
            /* Kind 5 is the page-load callback of a food list screen (FoodInfoListFragment, with pageNo, hasMore and
               FoodInfoRepository.saveFoodList) that the app no longer has in this form: the food list is
               app.foodinfo.FoodInfoItemFragment, which applies its pages in refreshData. Kept as written, out of the build:
            5 -> {
                val fragment = arg0 as FoodInfoListFragment
                val resp = arg1 as FoodInfoListResp
                @Suppress("UNCHECKED_CAST")
                val items = arg2 as List<FoodInfoItem>
                fragment.binding.llEmpty.visibility = View.GONE
                fragment.binding.swipeRefresh.isRefreshing = false
                fragment.binding.swipeRefresh.visibility = View.VISIBLE
                // With pageNo 2, a nextPageNo of 3 sets hasMore and moves pageNo to 3. A
                // nextPageNo of 2 or less ends paging and leaves pageNo unchanged.
                val hasMore = resp.nextPageNo > fragment.pageNo
                fragment.hasMore = hasMore
                if (hasMore) {
                    fragment.pageNo = resp.nextPageNo
                }
                fragment.isLoading = false
                fragment.adapter.n(items)
                // adapter.p() must return an ArrayList or this cast throws. The page number is
                // updated before saving, so the saved number is the new one.
                val list = fragment.adapter.p() as ArrayList<FoodInfoItem>
                FoodInfoRepository.saveFoodList(fragment.pageNo, list, fragment.hasMore)
                // The follow-up runs on a later pass of the main looper, after these view changes.
                fragment.binding.root.post(androidx.core.widget.a_2(fragment, 23))
                return
            }
            */

            6 -> {
                val fragment = arg0 as BankNoteCameraFragment
                val previewView = arg1 as PreviewView
                val cameraProviderFuture = arg2 as com.google.common.util.concurrent.ListenableFuture<*>
                try {
                    Logger.debug("=initCamera=1", "BankNoteCameraFragment")
                    // A hidden fragment gets no camera. get() blocks this thread unless the future
                    // has already completed.
                    if (!fragment.isHidden) {
                        fragment.cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
                        Logger.debug("=initCamera=2", "BankNoteCameraFragment")
                        // The provider was just assigned, so this assertion cannot fail.
                        val provider = fragment.cameraProvider!!
                        fragment.startCamera(provider, previewView)
                    }
                } catch (exception: Exception) {
                    // Failures from get, binding or onCameraBound are only printed. cameraProvider
                    // may already be set when binding fails.
                    exception.printStackTrace()
                }
                return
            }

            7 -> {
                (arg0 as EventUploader).onUploadFinished(arg1 as JsonElement, arg2 as AdModule)
                return
            }

        }
    }

}
