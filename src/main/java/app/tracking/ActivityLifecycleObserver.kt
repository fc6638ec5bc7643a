/*
 * Lifecycle callbacks that log each activity transition and feed ActivityStackManager: start and
 * resume add the activity or move it to the end of its lists, stop drops it from the visible stack
 * only, and destroy drops it from every list. Create and start also stamp lastChangeTime.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util2.Logger

class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
    /**
     * 创建activity
     * @param activity
     * @param savedInstanceState
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.logScanner("onActivityCreated : ${activity.localClassName}")
        // The let block ignores the list; it only stamps lastChangeTime.
        ActivityStackManager.activityStack.let {
            ActivityStackManager.lastChangeTime = System.currentTimeMillis()
        }
    }

    /**
     * activity是否启动
     * @param activity
     */
    override fun onActivityStarted(activity: Activity) {
        Logger.logScanner("onActivityStarted : ${activity.localClassName}")
        ActivityStackManager.activityStack.let {
            ActivityStackManager.lastChangeTime = System.currentTimeMillis()
        }
        try {
            // Start and resume both add the activity; addOrMoveToEnd keeps a repeat from creating
            // duplicates, and exceptions here are swallowed.
            ActivityStackManager.onActivityAdded(activity)
        } catch (e: Exception) {

        }
    }

    /**
     * activity已经被销毁
     * @param activity
     */
    override fun onActivityDestroyed(activity: Activity) {
        Logger.logScanner("onActivityDestroyed : ${activity.localClassName}")
        try {
            // forceClear true also removes it from the alive and resumed lists.
            ActivityStackManager.onActivityRemoved(activity, true)
        } catch (e: Exception) {

        }
    }

    /**
     * activity暂停
     * @param activity
     */
    override fun onActivityPaused(activity: Activity) {
        Logger.logScanner("onActivityPaused : ${activity.localClassName}")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.logScanner("onActivityResumed : ${activity.localClassName}")
        try {
            ActivityStackManager.onActivityAdded(activity)
        } catch (e: Exception) {
        }
    }

    /**
     * 保存是activity的状态
     * @param activity
     * @param outState
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * activity 停止
     * @param activity
     */
    override fun onActivityStopped(activity: Activity) {
        Logger.logScanner("onActivityStopped : ${activity.localClassName}")
        // forceClear false: a stopped activity leaves the visible stack but stays in the alive and
        // resumed lists until it is destroyed.
        ActivityStackManager.onActivityRemoved(activity, false)
    }
}
