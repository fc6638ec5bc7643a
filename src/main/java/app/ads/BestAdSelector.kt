/*
 * Runs a parallel bid across BidManager's waterfall items that have no cached loader and returns
 * the best-priced result. Each bid registers a pending request and suspends until BidLoadCallback
 * resumes it or five seconds pass.
 */
package app.ads

import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class BestAdSelector(private val adManager: BidManager) {

    /**
     * 最高价选择：
     * 1) 收集所有 waterfall 项；
     * 2) 过滤掉缓存中已有对应加载器的项；
     * 3) 对剩余项并行发起竞价加载（互不等待），每条最多等待 5s，超时结果为 null；
     * 4) 返回 first 值最高的结果（null 结果按 -1 计）。
     */
    suspend fun select(scope: CoroutineScope): Any? {
        val items = adManager.waterfallItems

        // 过滤掉缓存中已有加载器的项，避免重复发起加载
        val candidates = items.filter { item ->
            val entries = adManager.loaderCache.getLoaders(adManager.placementId)
            val matchingEntry = entries.find { entry ->
                entry.adInfo?.id == item.id
            }
            val hasEntry = matchingEntry != null
            com.google.gson.internal.j_2.d(hasEntry) { }
            return@filter hasEntry.not()
        }

        val deferredList = candidates.map { item ->
            scope.async(Dispatchers.IO + NonCancellable) {
                withTimeoutOrNull(5000L) {
                    // Jitter of 50 to 99 ms, counted inside the 5 s timeout.
                    delay(Random.nextLong(50L, 100L))

                    val requestId = UUID.randomUUID().toString()
                    // The wrapper carries item.id, not requestId; AdInfoMatcher compares that
                    // field with an AdInfo2 id.
                    adManager.pendingRequests.add(BidManager.DeferredWrapper(item.id))
                    suspendCancellableCoroutine<Pair<Double, Any?>?> { cont ->
                        adManager.state.createLoader(item, -1.0, BidLoadCallback(adManager, item, cont, requestId)).load(requestId)
                    }
                }
            }
        }
        val allResults = deferredList.awaitAll()
        // E.g. [null, (1.2, a), (0.8, b)] gives (1.2, a); no candidates or all-null results give
        // null.
        return allResults.maxByOrNull { it?.first ?: -1.0 }
    }

}
