package androidx.camera.core.processing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailScrollBinding
import app.cache.KeyCache
import app.adapter.module.LoadMoreModule
import app.util2.DpUtils
import com.android.billingclient.api.Purchase
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.resp.CouponsItem
import com.obmeren.ms.ui.coupons.CouponsDetailActivity
import com.obmeren.ms.ui.galrito.GalriToBaseFragment
import com.obmeren.ms.ui.widget.CircleFrameView
import coupons.CouponsRepository
import paylistener.RestoreListener
import app.billing.BillingManager
import util.ScreenUtils

/**
 * Runnable that picks its action by n, with two arguments. u and v must match the casts of the
 * chosen branch.
 */
class b_2(
    val n: Int,
    val u: Any?,
    val v: Any?
) : Runnable {

    override fun run() {
        when (n) {
            // kinds 0-4, 6, 7, 10, 18-22 and else ran library/SDK internals (CameraX DefaultSurfaceProcessor, Fragment strict mode, Room MultiInstanceInvalidationClient/TransactionExecutor, WorkManager WorkerWrapper, Facebook request batch progress and app events, FirebaseMessaging, Vungle ads/initializer/ActivityManager/ImageLoader): taken out
            5 -> {
                val loadMore: LoadMoreModule = u as LoadMoreModule
                val manager: RecyclerView.LayoutManager = v as RecyclerView.LayoutManager
                val linearManager: LinearLayoutManager = manager as LinearLayoutManager
                // This is true when the last fully visible row is the adapter's final item. For
                // example, with itemCount 20 and last position 19, 19 + 1 == 20.
                if (linearManager.findLastCompletelyVisibleItemPosition() + 1 == loadMore.adapter.itemCount) {
                    linearManager.findFirstCompletelyVisibleItemPosition()
                }
            }
            /* taken out: 8, billing helper setup behind the crash shield (Facebook SDK in-app purchase internals); 9 and 11, a
               future completed after its runnable and a result event handed to its callback (futures library internals)
            8 -> {
                val billingClientVersion = u as AdHolder.BillingClientVersion
                val context = v as Context
                val helperInstance = BillingHelper

                if (!CrashGuard.isShielded(BillingHelper::class.java)) {
                    try {
                        val helper = BillingHelper
                        val string = context.packageName
                        helper.setup(billingClientVersion, string)
                    } catch (e1: Throwable) {
                        CrashGuard.report(BillingHelper::class.java, e1)
                    }
                }
            }
            9 -> {
                val runnable = u as Runnable
                val listener = v as TaskFuture.Listener
                try {
                    // The future completes with null after the runnable returns, or with its
                    // Exception. Only Exception subclasses are caught here.
                    runnable.run()
                    (listener as TaskFuture.ResultListener).outer.set(null)
                } catch (e1: Exception) {
                    (listener as TaskFuture.ResultListener).outer.setException(e1)
                }
            }
            11 -> {
                (u as ResultCallback).onResult(v as ResultEvent)
            }
            */
            12 -> {
                val manager = u as BillingManager
                manager.handlePurchase(
                    v as Purchase,
                    "subs",
                    true,
                    false
                )
            }
            13 -> {
                val listener = u as RestoreListener
                listener.onRestored(v as List<*>)
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val function = u as Function1<Any?, Any?>?
                val list = v as List<*>
                // A null function makes this branch do nothing.
                function?.invoke(list.toList())
            }
            15 -> {
                val activity = u as CouponsDetailActivity
                val scrollBinding = v as DetailScrollBinding

                val repository: CouponsRepository = CouponsRepository
                // couponsItem must be set before this runs, or !! throws.
                val item: CouponsItem = activity.couponsItem!!
                val type: Int = item.type

                val drawableRes: Int = CouponsRepository.getTypeDrawable(type)

                // -1 means the type has no bundled drawable. In that case the image is loaded from
                // imgUrl, with bg_radius8_c2 applied through both option calls.
                if (drawableRes != -1) {
                    scrollBinding.detailImage.setImageResource(drawableRes)
                } else {
                    val requestManager: com.bumptech.glide.RequestManager = com.bumptech.glide.Glide.with(activity)

                    val currentItem: CouponsItem? = activity.couponsItem

                    val baseOptions: com.bumptech.glide.request.RequestOptions = com.bumptech.glide.request.RequestOptions()
                    val options = baseOptions.placeholder(R.drawable.bg_radius8_c2) as com.bumptech.glide.request.RequestOptions
                    requestManager.load(currentItem?.imgUrl)
                        .apply(options.error(R.drawable.bg_radius8_c2))
                        .into(scrollBinding.detailImage)
                }
            }
            16 -> {
                val fragment = u as GalriToBaseFragment
                val view = v as CircleFrameView


                val binding = fragment.binding

                // The radius is half the smaller of 45% of the preview height and 65% of the
                // screen width. With a height of 1000 px and a width of 720 px, min(450, 468) =
                // 450, so the radius is 225.
                val heightU = binding.previewView.height * 0.45
                val scaledHeight = heightU
                val scaledHeightF = scaledHeight.toFloat()
                val minSize: Float = Math.min(scaledHeightF, ScreenUtils.screenWidth() * 0.65f)
                val radius = minSize / 2

                val strokeOffset = DpUtils.dpToPx(view, 140)

                view.radius = radius
                view.strokeOffset = strokeOffset.toFloat()
                view.invalidate()

                val binding2 = fragment.binding

                val topBarHeight: Int = binding2.rlTopOptContainer.height

                val offset = fragment.getLayoutResId() + topBarHeight

                // The margin is one fifth of offset minus radius. With an offset of 400 and a
                // radius of 225, it is 35 px, and toInt then truncates it.
                val margin: Float = (offset - radius) / 5.toFloat()

                val binding3 = fragment.binding

                val x: View = binding3.ivDecreaseZoom

                val marginLayoutParams = x.layoutParams as ViewGroup.MarginLayoutParams

                marginLayoutParams.bottomMargin = margin.toInt()

                // Assigning layoutParams again is what requests a layout with the new bottom
                // margin.
                x.layoutParams = marginLayoutParams
            }
            17 -> {
                val cache = u as KeyCache

                val s = v as String
                cache.notifyListeners(s)

            }
        }
    }
}
