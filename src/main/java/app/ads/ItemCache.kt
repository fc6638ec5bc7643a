/*
 * Holds loaded ad loaders per placement id, each list in descending price order, and hands out the
 * highest-priced one that is ready. Placements in the same config group share loaders: addItem
 * inserts a loader into every placement list of its group, then wakes one listener waiting in each
 * such placement's pool. recycle queues waiting listeners as soft references, newest first, so a
 * collected listener is simply skipped. obtain, countValid and removeExpired prune stale entries
 * as they scan.
 */
package app.ads

import app.ads2.RewardedAdListener
import com.google.gson.internal.j_2
import java.lang.ref.SoftReference
import java.util.concurrent.LinkedBlockingDeque

class ItemCache<T : AdLoader2> {

    /**
     * Per placement, listeners waiting for a loaded ad, with the most recent at the front.
     */
    val pools = HashMap<String, LinkedBlockingDeque<SoftReference<RewardedAdListener>>>()
    val conditions = HashMap<String, ItemFilter>()
    /**
     * Group name to its placement ids; loaders without a group fall under the empty name.
     */
    var groups: MutableMap<String, MutableList<String>> = HashMap()
    val items = HashMap<String, MutableList<T>>()

    @Synchronized
    fun addItem(s: String, q: T) {
        try {
            val group = q.config?.group ?: ""
            val groupList = groups.getOrPut(group) { ArrayList() }
            // Keeps each placement id listed once in its group.
            if (groupList.isEmpty() || !groupList.contains(s)) {
                groupList.add(s)
            }
            // The same loader object goes into every placement list of the group, so any of them
            // can obtain it.
            for (id in groupList) {
                val list = items.getOrPut(id) { ArrayList() }
                synchronized(items) {
                    insertSorted(list, q)
                }
            }
            for (id in groupList) {
                val byId = items[id]
                val size = byId?.size ?: 0
                if (size > 0) {
                    // Only one listener per placement is polled; a cleared soft reference uses up
                    // the entry without a call.
                    val pool = pools[id]
                    if (pool != null) {
                        val poll = pool.pollFirst()
                        if (poll != null) {
                            val ref = poll.get()
                            ref?.onVideoStart()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun remove(q: T) {
        val id = q.config?.condition ?: ""
        val cond = conditions[id]
        if (cond == null || !cond.accepts(q.config?.priority ?: 0)) {
            val list = q.config?.group?.let { groups[it] }
            if (list != null) {
                for (key in list) {
                    if (key == id) {
                        continue
                    }
                    val condition = conditions[key]
                    if (condition != null && condition.accepts(q.config?.priority ?: 0)) {
                        return
                    }
                }
            }
        }
    }

    interface ItemFilter {
        fun accepts(priority: Int): Boolean
    }

    @Synchronized
    fun removeExpired() {
        synchronized(items) {
            for (items in items.entries) {
                val iterator = items.value.iterator()
                while (iterator.hasNext()) {
                    val q = iterator.next()
                    // Keeps a loader only if it is unexpired, has a config, and j_2.a for its
                    // priority returns an object whose isReady is true; every other case falls
                    // through to removal.
                    if (!q.isExpired()) {
                        val config = q.config
                        if (config != null) {
                            val obj = j_2.a(config.priority)
                            if (obj == null || !obj.isReady()) {
                                iterator.remove()
                            }
                            continue
                        }
                    }
                    iterator.remove()
                }
            }
        }
    }

    @Synchronized
    fun obtain(s: String): T? {
        // Scanning in price order makes the first unexpired, ready loader the highest-priced one,
        // and it stays in the list. Expired and config-less loaders are dropped on the way, while
        // unready ones are kept.
        val list = items[s] ?: return null
        val iterator = list.iterator()
        synchronized(items) {
            while (iterator.hasNext()) {
                val q = iterator.next()
                if (q.isExpired()) {
                    iterator.remove()
                } else {
                    val config = q.config
                    if (config != null) {
                        val obj = j_2.a(config.priority)
                        val z = obj != null && obj.isReady()
                        if (z) {
                            return q
                        }
                    } else {
                        iterator.remove()
                    }
                }
            }
        }
        return null
    }

    /** The ready loaded ad a show of the placement would take (LoadResultCoroutine). */
    fun getLastLoadedAd(s: String): T? = obtain(s)

    @Synchronized
    fun recycle(s: String, listener: RewardedAdListener) {
        val pool = pools.getOrPut(s) {
            // Bounded at 30; when full, the oldest entry at the tail is dropped so the new
            // listener always goes in front.
            LinkedBlockingDeque(30)
        }
        if (pool.remainingCapacity() <= 0) {
            pool.pollLast()
        }
        pool.offerFirst(SoftReference(listener))
    }

    @Synchronized
    fun countValid(s: String): Int {
        // Readiness is not checked here, so the count can exceed what obtain can return.
        val list = items[s] ?: return 0
        var count = 0
        synchronized(items) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().isExpired()) {
                    iterator.remove()
                } else {
                    count++
                }
            }
        }
        return count
    }

    @Synchronized
    fun getOrCreateList(s: String): List<T> {
        // Returns the live list, not a copy, so the caller's changes show in the cache.
        return items.getOrPut(s) { ArrayList() }
    }

    companion object {
        // Keeps the list ordered by descending price
        fun <T : AdLoader2> insertSorted(list: MutableList<T>, q: T) {
            // Each insert is followed by break, so the iterator never advances after the list
            // changes. With prices [5, 3], inserting 4 lands at index 1 giving [5, 4, 3];
            // inserting 2 reaches the last index and is appended.
            if (list.isEmpty()) {
                list.add(q)
                return
            }
            val d1 = q.config?.price
            val iterator = list.iterator()
            var i = 0
            while (iterator.hasNext()) {
                val i1 = i + 1
                val next = iterator.next()
                val d2 = next.config?.price
                // A null price never wins and is appended; an equal price goes after the existing
                // loaders with that price.
                if (d1 != null && d2 != null && d1 > d2) {
                    list.add(i, q)
                    break
                }
                if (i == list.size - 1) {
                    list.add(q)
                    break
                }
                i = i1
            }
        }
    }
}
