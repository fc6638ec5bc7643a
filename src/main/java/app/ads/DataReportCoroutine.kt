package app.ads

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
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

/**
 * dataReportCoroutine as the coroutine block RewardedAdapter launches for an allowed unit (its last argument,
 * the completion, is null there: the launch supplies the continuation).
 */
class DataReportCoroutine(
    private val context: Context,
    private val adUnitId: String,
    private val reporter: RewardedAdapter,
    private val conditionMap: Map<*, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { dataReportCoroutine(context, adUnitId, reporter, conditionMap) }).startCoroutineUninterceptedOrReturn(continuation)
}
