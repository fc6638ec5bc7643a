package app.ads

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 先取得字符串，再切换到主线程交给 reporter 处理
 */
suspend fun dataReportCoroutine(
    context: Context, 
    adUnitId: String, 
    reporter: RewardedAdapter, 
    conditionMap: Map<*, *>
) {
    // The asset text is read on the caller's dispatcher, and only the reporter call runs on the
    // main thread.
    val adUnitIds: String = AdHelper.readAssetText(context, adUnitId)
    withContext(Dispatchers.Main) {
        reporter.loadInternal(adUnitId, adUnitIds, conditionMap)
    }
}
