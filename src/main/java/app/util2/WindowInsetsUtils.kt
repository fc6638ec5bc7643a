/*
 * Makes room for the status and navigation bars by setting a view's top or bottom margin, or its
 * top padding, to the bar height plus an extra dp amount. Heights come from the decor view's root
 * insets, which are only available once a view is attached. So each apply method works at once on
 * an attached view, and otherwise registers a one-shot attach listener that does the same work
 * later. Heights are cached after the first non-zero inset read, and resource lookups are used
 * when there is no activity or no insets.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type

/**
 * 用 WindowInsets API 为状态栏、导航栏留出距离
 *
 */
object WindowInsetsUtils {
    /**
     * 是否启用，默认启用
     */
    var enabled: kotlin.Boolean = true

    /**
     * These are cached heights in pixels. A value of 0 means not yet known, so the getters keep
     * querying until an inset read gives a non-zero height.
     */
    private var statusBarHeight = 0
    private var navigationBarHeight = 0

    /**
     * 添加在有状态栏的上方
     */
    fun applyStatusBarTopMargin(view: View, dp: Int) {
        // A view whose layout params cannot hold margins is skipped, whether or not it is
        // attached.
        if (view.layoutParams !is MarginLayoutParams) {
            return
        }
        if (ViewCompat.isAttachedToWindow(view)) {
            val height = getStatusBarHeight(view.context)
            val params = view.layoutParams as MarginLayoutParams
            // The top margin is replaced, not added to. For example, dp 8 at density 2 with a 63
            // px bar gives 16 + 63 = 79 px.
            params.topMargin = DpUtils.dpToPx(view.context, dp) + height
            view.layoutParams = params
            return
        }

        view.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself, so the deferred margin is not set again on later
                // attaches.
                view.removeOnAttachStateChangeListener(this)
                val height = getStatusBarHeight(view.context)
                val params = view.layoutParams as MarginLayoutParams
                params.topMargin = DpUtils.dpToPx(v.context, dp) + height
                view.layoutParams = params
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }

    /**
     * With dp 0, the top margin equals the status bar height alone.
     */
    fun applyStatusBarTopMargin(view: View) = applyStatusBarTopMargin(view, 0)

    /** Top margin of the status bar height plus [dp]. */
    fun applyInsets(view: View, dp: Int) = applyStatusBarTopMargin(view, dp)

    fun applyNavigationBarBottomMargin(view: ViewGroup, dp: Int) = applyNavBarBottomMargin(view, dp)

    /**
     * This method and fitStatusBar both pass the view group straight to applyStatusBarPadding.
     */
    fun addStatusBarPadding(viewGroup: ViewGroup) = applyStatusBarPadding(viewGroup)

    fun fitStatusBar(viewGroup: ViewGroup) = applyStatusBarPadding(viewGroup)

    /** Lays the content out under a transparent status bar. */
    fun transparentStatusBar(activity: Activity) {
        val decorView: View = activity.window.decorView
        // OR-ing keeps the flags already set. The two layout flags let content extend under the
        // status bar, which the transparent color then shows.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    // 布局延伸到状态栏下方，状态栏透明，并隐藏 ActionBar
    fun hideSystemBars(activity: Activity) {
        val decorView: View = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        activity.window.statusBarColor = Color.TRANSPARENT
        // Only the framework action bar is hidden. When the activity has none, nothing happens.
        activity.actionBar?.hide()
    }

    /**
     * 导航栏可见时添加底部外边距，隐藏了返回
     */
    fun applyNavBarBottomMargin(view: ViewGroup, dp: Int) {
        // A context that does not unwrap to an Activity has no decor view to read insets from, so
        // the method returns without changing the view.
        val c = getActivity(view.context) ?: return
        if (ViewCompat.isAttachedToWindow(view)) {
            val navigationBars: Int = Type.navigationBars()
            val insets = ViewCompat.getRootWindowInsets(c.window.decorView)
            // The margin is set only when insets exist, the navigation bar is visible and the
            // params can hold margins. Otherwise the view is left as it is.
            if (insets != null && insets.isVisible(navigationBars)
                && view.layoutParams is MarginLayoutParams
            ) {
                val height = getNavigationBarHeight(view.context)
                val params = view.layoutParams as MarginLayoutParams
                params.bottomMargin = DpUtils.dpToPx(view.context, dp) + height
                view.layoutParams = params
            }
        } else {
            // The same view is passed as both host and target, so the listener removes itself from
            // the view it adjusts.
            view.addOnAttachStateChangeListener(NavBarMarginListener(view, c, view, dp))
        }
    }

    /**
     * 顶部 padding 状态栏的距离
     */
    fun applyStatusBarPadding(viewGroup: ViewGroup) {
        if (ViewCompat.isAttachedToWindow(viewGroup)) {
            val height = getStatusBarHeight(viewGroup.context)
            // dpToPx with 0 returns 0, so the top padding equals the status bar height, and
            // repeated calls set the same value instead of adding to it.
            val top = DpUtils.dpToPx(viewGroup.context, 0) + height
            viewGroup.setPadding(
                viewGroup.paddingLeft,
                top,
                viewGroup.paddingRight,
                viewGroup.paddingBottom
            )
            return
        }
        viewGroup.addOnAttachStateChangeListener(
            StatusBarPaddingListener(
                viewGroup,
                0,
                viewGroup
            )
        )
    }


    /**
     * 得到状态栏高度，除了刘海儿的
     */
    fun getStatusBarHeight(context: Context): Int {
        // Once a non-zero height is stored, it is returned directly. Heights from the resource
        // fallbacks below are never cached.
        if (statusBarHeight > 0) {
            return statusBarHeight
        }

        val c = getActivity(context)
        if (c == null) {
            return getStatusBarHeightFromResources(context)
        }
        try {
            if (statusBarHeight == 0) {
                val insets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(
                    c.window.decorView
                )
                if (insets == null) {
                    return getStatusBarHeightFromResources(context)
                }
                // Reading insets while ignoring visibility gives the bar height even when the
                // status bar is hidden. A result of 0 leaves the cache empty, so the next call
                // queries again.
                val statusBars = insets
                    .getInsetsIgnoringVisibility(Type.statusBars())
                statusBarHeight = statusBars.top
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight
    }

    fun getNavigationBarHeight(c: Context): Int {
        val wm = c.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        // 获取屏幕原始尺寸高度（包括虚拟功能键高度）
        val dpi = Point()
        display.getRealSize(dpi)
        val deviceHeight = dpi.y
        // 获取屏幕可用区域高度，当应用非全屏状态时，这个值会因为任务bar大小的不同而不同
        val display2 = wm.defaultDisplay
        val dpi2 = Point()
        display2.getSize(dpi2)
        // The real size includes the system bars, while getSize excludes them. So a real size of
        // 1080x2400 against a usable 1080x2280 means a navigation bar is present. Equal sizes on
        // both axes return 0 without touching the cache.
        val contentHeight = dpi2.y
        // 计算获取虚拟功能键高度
        if ((deviceHeight != contentHeight) || (dpi2.x != dpi.x)) {
            if (navigationBarHeight > 0) {
                return navigationBarHeight
            }

            val context = getActivity(c)
            if (context == null) {
                return getNavigationBarHeightFromResources(c)
            }
            try {
                if (navigationBarHeight == 0) {
                    val insets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(
                        context.window.decorView
                    )
                    if (insets == null) {
                        return getNavigationBarHeightFromResources(c)
                    }
                    val navBars = insets.getInsetsIgnoringVisibility(
                        Type.navigationBars()
                    )
                    // Only the bottom inset is stored, so a bar on a side edge gives 0, and the
                    // cache stays empty.
                    navigationBarHeight = navBars.bottom
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return navigationBarHeight
        }
        return 0
    }

    fun getStatusBarHeightFromResources(context: Context): Int {
        var statusBarHeight = 0
        try {
            val system = "android"
            val id: Int = context.getResources()
                .getIdentifier("status_bar_height", "dimen", system)
            // A missing resource gives id 0, so getDimensionPixelSize throws and the catch returns
            // 0.
            statusBarHeight = context.getResources().getDimensionPixelSize(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight
    }

    fun getNavigationBarHeightFromResources(context: Context): Int {
        var navBarHeight = 0
        try {
            val system = "android"
            val id: Int = context.getResources()
                .getIdentifier("navigation_bar_height", "dimen", system)
            navBarHeight = context.getResources().getDimensionPixelSize(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return navBarHeight
    }

    fun getActivity(context: Context?): Activity? {
        var c = context
        // Follows the chain of wrappers through baseContext. If the chain ends at a non-wrapper
        // context before reaching an Activity, the result is null, and a null argument also gives
        // null.
        while (c is ContextWrapper) {
            if (c is Activity) {
                return c
            }
            c = c.baseContext
        }
        return null
    }
}
