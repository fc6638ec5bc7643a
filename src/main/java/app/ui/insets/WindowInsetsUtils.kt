/*
 * Measures system bar heights, pushes them into view margins, and lets an activity draw under a
 * transparent status bar. Heights come from the activity's root window insets when an Activity is
 * found through the context chain, otherwise from platform dimension resources. A positive result
 * is kept in process-wide fields so later calls skip the lookup. The margin helpers apply at once
 * on an attached view, or defer to a one-shot attach listener because root insets are only
 * available once the view is attached.
 */
package app.ui.insets

import android.annotation.SuppressLint
import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsUtils {
    /**
     * Cached status bar height in pixels; 0 means not yet measured, and once positive it is
     * returned for the rest of the process.
     */
    private var statusBarHeight = 0
    /**
     * Same caching rule for the navigation bar height.
     */
    private var navigationBarHeight = 0

    private var enabled = true

    /**
     * Applies the decor top margin above the current status bar height
     */
    fun applyStatusBarTopMargin(content: View) {
        // Views whose layout params carry no margins are left untouched.
        if (content.layoutParams !is ViewGroup.MarginLayoutParams) return
        if (ViewCompat.isAttachedToWindow(content)) {
            // Set margin immediately since it's already attached
            (content.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The dp offset here is 0, which converts to 0 px, so the margin equals the status
                // bar height.
                topMargin = getStatusBarHeight(content.context) + DimensionUtils.dpToPx(content.context, 0)
                content.layoutParams = this
            }
        } else {
            // Wait for view to be attached to window and set margin
            content.addOnAttachStateChangeListener(TopMarginListener(content, 0, content))
        }
    }

    /**
     * Applies the decor margin bellow the height of the navigation
     */
    fun applyNavigationBarBottomMargin(content: View, bottomOffsetDp: Int) {
        // Without an Activity in the context chain there is no decor view to read insets from, so
        // nothing is applied.
        val activity = getActivity(content.context) ?: return

        if (ViewCompat.isAttachedToWindow(content)) {
            // Set margin immediately since it's already attached
            val navigationBarInsets = WindowInsetsCompat.Type.navigationBars()

            // The margin changes only when root insets exist and report the navigation bars as
            // visible; otherwise the current bottom margin stays.
            ViewCompat.getRootWindowInsets(activity.window.decorView)
                ?.takeIf { it.isVisible(navigationBarInsets) }
                ?.takeIf { content.layoutParams is ViewGroup.MarginLayoutParams }
                ?.let {
                    (content.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin =
                            getNavigationBarHeight(content.context) + DimensionUtils.dpToPx(
                                content.context,
                                bottomOffsetDp
                            )
                        content.layoutParams = this
                    }
                }
        } else {
            // Wait for view to be attached to window and set margin
            content.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Removed on first attach so the margin is set once.
                    content.removeOnAttachStateChangeListener(this)
                    val navigationBarInsets = WindowInsetsCompat.Type.navigationBars()

                    ViewCompat.getRootWindowInsets(activity.window.decorView)
                        ?.takeIf { it.isVisible(navigationBarInsets) }
                        ?.let {
                            if (content.layoutParams is ViewGroup.MarginLayoutParams) {
                                (content.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    bottomMargin =
                                        getNavigationBarHeight(content.context) + DimensionUtils.dpToPx(
                                            view.context,
                                            bottomOffsetDp
                                        )
                                    content.layoutParams = this
                                }
                            }
                        }
                }

                //Silent...
                override fun onViewDetachedFromWindow(view: View) {}

            })
        }
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until an Activity appears; returns null
     * once a non-wrapper context is reached, such as an application's base context.
     */
    fun getActivity(context: Context): Activity? {
        var ctx = context

        while (ctx is ContextWrapper) {
            if (ctx is Activity)
                return ctx
            ctx = ctx.baseContext
        }

        return null
    }

    /**
     * Returns the navigation bar height
     */
    fun getNavigationBarHeight(context: Context): Int {
        // When usable and real display sizes match, the bar takes no space, so 0 is returned and
        // nothing is cached.
        if (isHideNavigationBar(context)) {
            //导航栏未占用屏幕空间
            return 0
        } else if (navigationBarHeight > 0) {
            return  navigationBarHeight
        }
        // Without an Activity the resource value is returned and not cached.
        val activity = getActivity(context) ?: return getNavigationBarHeightFromResources(context)
        try {
            if (navigationBarHeight == 0) {
                // Reads the bottom inset even while the bar is hidden; null insets fall back to
                // resources without caching, and an exception returns the cached value.
                navigationBarHeight = ViewCompat.getRootWindowInsets(activity.window.decorView)
                    ?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())?.bottom
                    ?: return getNavigationBarHeightFromResources(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return navigationBarHeight
    }

    /**
     * Equal usable and real sizes on both axes mean no system decoration reduces the screen area.
     */
    private fun isHideNavigationBar(context: Context): Boolean {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d: Display = wm.defaultDisplay
        val realDisplayMetrics = Point()
        val displayMetrics = Point()
        d.getSize(displayMetrics)
        d.getRealSize(realDisplayMetrics)
        val realHeight = realDisplayMetrics.y
        val realWidth = realDisplayMetrics.x
        val displayHeight = displayMetrics.y
        val displayWidth = displayMetrics.x
        return (realWidth == displayWidth) and (realHeight == displayHeight)
    }

    /**
     * Tries to get the navigation bar height from resources
     * Returns 0 if couldn't get it from the system resources
     */
    @SuppressLint("DiscouragedApi")
    private fun getNavigationBarHeightFromResources(context: Context): Int {
        var result = 0
        try {
            // An unknown name yields identifier 0, which makes the size lookup throw; the catch
            // turns that into 0.
            val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            result = context.resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Returns the status bar height
     */
    fun getStatusBarHeight(context: Context): Int {
        // Only a positive cached value short-circuits, so a measured 0 is retried on the next
        // call.
        if (statusBarHeight > 0) {
            return statusBarHeight
        }
        // Falls back to the platform status_bar_height dimension when no Activity is found; that
        // value is not cached.
        val activity = getActivity(context) ?: return getStatusBarHeightFromResources(context)
        try {
            if (statusBarHeight == 0) {
                // Uses the status bar top inset regardless of visibility, so hiding the bar does
                // not change the result.
                statusBarHeight = ViewCompat.getRootWindowInsets(activity.window.decorView)
                    ?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())?.top
                    ?: return getStatusBarHeightFromResources(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight
    }

    /**
     * Tries to get the status bar height from resources, return 0 for when it fails to get the value
     */
    @SuppressLint("DiscouragedApi")
    private fun getStatusBarHeightFromResources(context: Context): Int {
        var result = 0
        try {
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            result = context.resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    // 布局延伸到状态栏下方，状态栏透明，并隐藏 ActionBar
    fun hideSystemBars(activity: Activity) {
        val decorView: View = activity.window.decorView
        // Flags are ORed into the existing visibility so flags set earlier are kept;
        // LAYOUT_FULLSCREEN lets content extend under the status bar.
        val option: Int = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = decorView.systemUiVisibility or option
        activity.window.statusBarColor = Color.TRANSPARENT
        val actionBar: ActionBar? = activity.actionBar
        // Only the platform ActionBar is hidden, and only when the activity has one.
        actionBar?.hide()
    }


}
