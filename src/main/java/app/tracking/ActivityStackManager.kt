/*
 * Process-wide registry of activities kept in three ordered lists, newest at the end:
 * activityStack holds started, not yet stopped ones, while aliveActivities and resumedActivities
 * keep them until destruction. onActivityAdded and onActivityRemoved update the lists and compare
 * foreground state before and after each change, calling listeners only on a transition. Top and
 * current lookups read the end of the stack, falling back to foregroundActivity.
 */
package app.tracking

import android.annotation.SuppressLint
import android.app.Activity
import app.collection.ArrayUtils
import app.util2.Logger
import java.util.LinkedList

@SuppressLint("StaticFieldLeak")
object ActivityStackManager {
    /**
     * 生命周期活跃的activity
     */
    val activityStack = LinkedList<Activity>()
    val aliveActivities = LinkedList<Activity>()
    val resumedActivities = LinkedList<Activity>()

    /**
     * Set to the current time on every add and on create or start events; reset to 0 when the app
     * leaves the foreground.
     */
    var lastChangeTime = 0L

    /**
     * Keeps each activity once and moves a re-added one to the end, so last is the most recent;
     * e.g. [A, B] plus A gives [B, A].
     */
    fun addOrMoveToEnd(list: LinkedList<Activity>, requestedItem: Activity) {
        if (list.contains(requestedItem)) {
            if (list.last == requestedItem) {
                return
            } else {
                list.remove(requestedItem)
                list.add(requestedItem)
            }
        } else {
            list.add(requestedItem)
        }
    }

    @get:JvmName("topActivityValue")
    val topActivity: Activity?
        get() {
            return if (activityStack.isEmpty()) {
                foregroundActivity
            } else activityStack.last
        }


    var excludedClassNames: Array<String>? = null

    var foregroundActivity: Activity? = null

    // 等于null的时候不生效
    @get:JvmName("currentActivityValue")
    val currentActivity: Activity?
        get() {
            // Unlike topActivity, a non-null foregroundActivity wins even when the stack has
            // entries.
            foregroundActivity?.let { return it }
            return if (activityStack.isEmpty()) {
                foregroundActivity
            } else activityStack.last
        }

    fun getTopActivity(): Activity? = topActivity

    fun getCurrentActivity(): Activity? = currentActivity

    val activities: LinkedList<Activity> get() = aliveActivities

    fun containsActivity(act: String): Boolean = hasActivityNamed(act)

    fun isTopActivity(act: String): Boolean = topActivity?.javaClass?.name == act

    fun isInBackground(checkExcluded: Boolean): Boolean = !isForeground(checkExcluded)

    fun finishActivity(clazz: Class<*>) {
        for (activity in aliveActivities) {
            if (activity.javaClass == clazz) {
                aliveActivities.remove(activity)
                activity.finish()
                // Stops after the first match: removing from the list while the for-each iterator
                // continued would throw ConcurrentModificationException.
                break
            }
        }
    }

    fun finishAllExceptMain() {
        try {
            aliveActivities.forEach {
                // By name (MainActivity is final), so this class, which the ad layer and every
                // screen use, does not depend on the main screen's whole class graph.
                if (it.javaClass.name != "com.obmeren.ms.MainActivity") {
                    it.finish()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun hasActivityNamed(act: String): Boolean {
        // Searches a copy, so changes to aliveActivities during the search do not disturb it.
        return LinkedList(aliveActivities).any { it.javaClass.name == act }
    }

    /**
     * 监听app前后台改变
     */
    val listeners = ArrayList<ActivityStackListener>()


    /**
     * 当前Activity是否处于前台可见状态
     */
    fun isForeground(checkExcluded: Boolean): Boolean {
        Logger.logScanner("isForeground ${activityStack.size}")
        // An empty stack counts as background; with a non-empty exclusion list, checkExcluded true
        // needs at least one entry whose class name is not excluded, e.g. excluded [X] with stack
        // [X] gives false but [X, Y] gives true, and checkExcluded false gives true.
        if (activityStack.isEmpty()) {
            return false
        }

        val excluded = excludedClassNames
        if (excluded != null && excluded.isNotEmpty()) {
            if (checkExcluded) {
                // 只要有一个不在排除列表中的activity就算前台
                var hasIncluded = false
                for (activity in LinkedList(activityStack)) {
                    try {
                        if (ArrayUtils.indexOf(activity.javaClass.name, excludedClassNames!!) == -1) {
                            hasIncluded = true
                        }
                    } catch (e: Exception) {
                    }
                }
                return hasIncluded
            }
            return true
        }
        return activityStack.isNotEmpty()
    }

    fun onActivityAdded(activity: Activity) {
        lastChangeTime = System.currentTimeMillis()
        // State is read before and after the insert, so listeners fire only when this add moves
        // the app from background to foreground.
        val isForegroundOld = isForeground(true)
        addOrMoveToEnd(activityStack, activity)
        addOrMoveToEnd(aliveActivities, activity)
        addOrMoveToEnd(resumedActivities, activity)
        if (!isForegroundOld && isForeground(true)) {
            listeners.forEach {
                it.onForegroundChanged(activity, true)
            }
        }
        Logger.logScanner("isForeground== ${activityStack.size}")
    }

    fun onActivityRemoved(activity: Activity, forceClear: Boolean) {
        val isForegroundOld = isForeground(true)
        activityStack.remove(activity)
        if (forceClear) {
            aliveActivities.remove(activity)
            resumedActivities.remove(activity)
        }
        // Listeners hear false only on a foreground-to-background transition, and they receive the
        // removed activity.
        if (isForegroundOld && !isForeground(true)) {
            lastChangeTime = 0L

            listeners.forEach {
                it.onForegroundChanged(activity, false) //移除的activity，状态为非前台
            }
        }
    }
}
