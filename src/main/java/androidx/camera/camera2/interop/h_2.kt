/*
 * Handles UI callbacks for several screens, each casting target and payload to the types its
 * branch expects, so a mismatched pair throws ClassCastException. A refresh is skipped while the
 * food-info fragment is loading more; otherwise it reloads. A confirm deletes a PDF off the main
 * thread. An item-child click either opens barcode creation for a schema item or, on the lock news
 * screen, resets a cached push flag, reports a click event and opens the news detail.
 */
package androidx.camera.camera2.interop

import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import analytics.EventReport
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.CurrencyInfoItemBinding
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.model.news.NewsInfoDetailEntity
import com.obmeren.ms.model.pdf.PdfDoc
import com.obmeren.ms.notify.Constants
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.ui.create.CreateBarcodeActivity
import com.obmeren.ms.ui.create.CreateFragment
import com.obmeren.ms.ui.lock.LockNewsActivity
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity
import kotlinx.coroutines.Dispatchers
import fensatix.CrashGuard
import app.create.SectionData
import app.create.SchemaItem
import dialogs.ConfirmCallback
import app.foodinfo.FoodInfoItemFragment
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import dradetia.DeletePdfCoroutine
import kotlin.Pair

// One callback object for several interfaces; kind selects the branch where an interface is shared.
class h_2(val kind:Int, val target:Any?, val payload:Any?):OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, ConfirmCallback{
  // onOptionMatched and attachCompleter (CameraX, privacy-sandbox coroutine adapter) and then(Task) (FirebaseMessaging
  // request deduplicator) ran library/SDK internals: taken out
  override fun onRefresh(){val fragment=target as FoodInfoItemFragment;val binding=payload as CurrencyInfoItemBinding;if(fragment.isLoadingMore){binding.refreshLayout.isRefreshing=false}else{fragment.refreshData()}}
  /**
   * Runs in the activity's lifecycleScope on Dispatchers.IO, so the deletion is cancelled if the
   * activity is destroyed first; onConfirm ignores kind.
   */
  override fun onConfirm(){val activity=target as DradeTiaActivity;val pdf=payload as PdfDoc;activity.lifecycleScope.launch(Dispatchers.IO) { DeletePdfCoroutine(pdf,activity).run() }}
  // execute ran DataTransport internals (batch upload): taken out
  override fun onItemChildClick(adapter:BaseQuickAdapter<*, *>,view:View,position:Int){when(kind){
    // Only kind 7 takes this branch; every other kind falls to the lock-news branch.
    7->{val fragment=target as CreateFragment;val category=payload as SectionData
    // The position indexes category.items directly, so the adapter rows must line up with that
    // list; a position past its end throws.
    val context:Context=fragment.requireContext();val itemType:SchemaItem=category.items[position];val intent= Intent(context, CreateBarcodeActivity::class.java)
    intent.putExtra("KEY_ITEM", itemType); context.startActivity(intent)}
    else->{val activity=target as LockNewsActivity;val newsAdapter=payload as LockNewsActivity.NewsAdapter
    // Only WEATHER_EVENING picks the evening flag and event; any other push type takes the morning
    // ones.
    if (activity.pushType== PushType.WEATHER_EVENING) {
      CacheControl.setPushWeatherEveningShowContent(0)
      // The param is the item's newsId as text, or "" when the item or its id is null.
      EventReport.reportEvent(
        "Weather_Night_Act_News_Click",
        Pair("param", (newsAdapter.getItem(position) as (NewsInfoDetailEntity?))?.newsId?.toString() ?: ""))
    } else {
      CacheControl.setPushWeatherMorningShowContent(0)
      EventReport.reportEvent(
        "Weather_Morning_Act_News_Click",
        Pair("param", (newsAdapter.getItem(position) as (NewsInfoDetailEntity?))?.newsId?.toString() ?: ""))
    }
    // The id here is not defaulted, so null reaches goto when the item or its newsId is missing.
    activity.goto(
      true,
      Constants.ChildType.NEWSDETAIL,
      (newsAdapter.getItem(position) as (NewsInfoDetailEntity?))?.newsId?.toString()
    )
    }
  }
  }
  // apply (DataTransport event store query) and logAppActivation (Facebook SDK activation logging) ran SDK internals: taken out
}
