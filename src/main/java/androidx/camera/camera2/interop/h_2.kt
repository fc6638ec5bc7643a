package androidx.camera.camera2.interop

import kotlinx.coroutines.launch
import adapter.ItemAdapter
import analytics.EventReport
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.Config
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.lifecycleScope
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import appevents.ActivationLogger
import appevents.SettingsFetcher
import app.binding.CurrencyInfoItemBinding
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.w_2
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.model.news.NewsInfoDetailEntity
import com.obmeren.ms.model.pdf.PdfDoc
import com.obmeren.ms.notify.Constants
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.ui.create.CreateBarcodeActivity
import com.obmeren.ms.ui.create.CreateFragment
import com.obmeren.ms.ui.lock.LockNewsActivity
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity
import coroutines.DeferredResult
import kotlinx.coroutines.Dispatchers
import fensatix.CrashGuard
import app.create.SectionData
import app.create.SchemaItem
import dialogs.ConfirmCallback
import app.foodinfo.FoodInfoItemFragment
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import persistence.EventStore
import runtime.EventContext
import dradetia.DeletePdfCoroutine
import scheduling.BatchUploader
import sdk.SdkCore
import sdk.UserSettings
import sync.SyncGuard
import java.util.concurrent.atomic.AtomicReference
import kotlin.Pair

// One callback object for several interfaces; kind selects the branch where an interface is shared.
class h_2(val kind:Int, val target:Any?, val payload:Any?):Config.OptionMatcher, CallbackToFutureAdapter.Resolver<Any?>, SettingsFetcher.Callback, SyncGuard.Section, EventStore.Operation, Continuation<Any?, Any?>, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, ConfirmCallback{
  override fun onOptionMatched(option:Config.Option<*>):Boolean=CaptureRequestOptions.Builder.a(target as CaptureRequestOptions.Builder,payload as Config,option)
  /**
   * Kind 1 completes through SurfaceRequest. Any other kind completes through the coroutine
   * adapter.
   */
  override fun attachCompleter(completer:CallbackToFutureAdapter.Completer<Any?>):Any?=(when(kind){1->SurfaceRequest.g(target as AtomicReference<*>,payload as String,completer);else->CoroutineAdapterKt.a(target as DeferredResult,payload,completer)})
  /**
   * Removes the key while holding the w_2 instance's lock, then returns the task itself, so the
   * chain sees the original result.
   */
  override fun then(task:Task<Any?>):Any?=(target as w_2).let{synchronized(it){it.b.remove(payload as String)};task}
  /**
   * While more items are loading, the refresh is cancelled by clearing the spinner, so two loads
   * never overlap.
   */
  override fun onRefresh(){val fragment=target as FoodInfoItemFragment;val binding=payload as CurrencyInfoItemBinding;if(fragment.isLoadingMore){binding.refreshLayout.isRefreshing=false}else{fragment.refreshData()}}
  /**
   * The delete runs off the main thread in lifecycleScope, so it is cancelled if the activity is
   * destroyed.
   */
  override fun onConfirm(){val activity=target as DradeTiaActivity;val pdf=payload as PdfDoc;activity.lifecycleScope.launch(Dispatchers.IO, block = DeletePdfCoroutine(pdf,activity,null))}
  override fun execute():Any?{val uploader=target as BatchUploader;val items=payload as Iterable<*>;uploader.store.processAll(items);return null}
  override fun onItemChildClick(adapter:ItemAdapter,view:View,position:Int){when(kind){
    7->{val fragment=target as CreateFragment;val category=payload as SectionData
    // Throws if position is outside category.items.
    val context:Context=fragment.requireContext();val itemType:SchemaItem=category.items[position];val intent= Intent(context, CreateBarcodeActivity::class.java)
    intent.putExtra("KEY_ITEM", itemType); context.startActivity(intent)}
    else->{val activity=target as LockNewsActivity;val newsAdapter=payload as LockNewsActivity.NewsAdapter
    // Any push type other than WEATHER_EVENING is counted as morning.
    if (activity.pushType== PushType.WEATHER_EVENING) {
      CacheControl.setPushWeatherEveningShowContent(0)
      // A missing item or newsId is reported as an empty string, but passed as null to
      // gotoWithChildType.
      EventReport.reportEvent(
        "Weather_Night_Act_News_Click",
        Pair("param", (newsAdapter.getItem(position) as (NewsInfoDetailEntity?))?.newsId?.toString() ?: ""))
    } else {
      CacheControl.setPushWeatherMorningShowContent(0)
      EventReport.reportEvent(
        "Weather_Morning_Act_News_Click",
        Pair("param", (newsAdapter.getItem(position) as (NewsInfoDetailEntity?))?.newsId?.toString() ?: ""))
    }
    activity.gotoWithChildType(
      true,
      Constants.ChildType.NEWSDETAIL,
      (newsAdapter.getItem(position) as (NewsInfoDetailEntity?))?.newsId?.toString()
    )
    }
  }
  }
  /**
   * True only when a context id exists and at least one event row references it. The && skips the
   * query when the id is null, LIMIT 1 stops at the first match, and use closes the cursor.
   */
  override fun apply(input:Any?):Any?{val store=target as EventStore;val eventContext=payload as EventContext;val database= input as SQLiteDatabase;val contextId:Long?=EventStore.findContextId(database, eventContext);return (contextId!=null)&&store.database.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf<String>(contextId.toString())).use{it.moveToNext()} }

  /**
   * Every stage is either skipped when CrashGuard shields it or has its exception reported rather
   * than thrown, so activation logging never fails the caller.
   */
  override fun logAppActivation(){val settings=target as com.facebook.internal.h_2?;val appId=payload as String;if (CrashGuard.isShielded(ActivationLogger::class.java)) {
    return
  }
    try {
      // Null settings count as disabled.
      val settingsEnabled:Boolean= ((settings != null) && settings.g)
      var autoLogEnabled = false
      if (!CrashGuard.isShielded(UserSettings::class.java)) {
        try {
          UserSettings.instance.ensureLoaded();
          // Stays false if UserSettings is shielded or loading throws.
          autoLogEnabled = UserSettings.autoLogging.isEnabled()
        } catch (th: Throwable) {
          CrashGuard.report(UserSettings::class.java, th)
        }
      }
      if (settingsEnabled) {
        if (autoLogEnabled) {
          val logger = ActivationLogger.instance
          if (CrashGuard.isShielded(logger)) {
            return
          }
          try {
            // Runs only once per process.
            if (!ActivationLogger.started) {
              // The flag is set before submitting, so a later call never submits again, even if
              // execute throws.
              ActivationLogger.started = true
              SdkCore.getExecutor().execute(androidx.camera.core.impl.e(appId, 12))
            }
          } catch (th2: Throwable) {
            CrashGuard.report(logger, th2)
          }
        }
      }
    } catch (th3: Throwable) {
      CrashGuard.report(ActivationLogger::class.java, th3)
    }

    }
}
