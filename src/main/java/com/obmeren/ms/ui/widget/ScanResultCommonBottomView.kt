/*
 * Shows a row of four action buttons for a scan result: collect, reset scan, save image and save
 * PDF. init inflates the layout and collects its icons, containers and labels into
 * QuickActionsBinding. It then wires each container's click to the matching BottomActionListener
 * method and gives each container a fixed quarter width. Callers set the listener through
 * setOnClickListener(BottomActionListener). They recolor icons with setTintColor and
 * setCollectState, and both of these act on iconOne.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.QuickActionsBinding
import com.healthapplines.scanner.ai.R
import app.util2.DpUtils
import util.ScreenUtils
import util.DrawableUtils

class ScanResultCommonBottomView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    val binding: QuickActionsBinding
    /**
     * Stays null until setOnClickListener(BottomActionListener) runs. The click lambdas read it at
     * tap time with ?., so taps before then do nothing, and a listener set later still takes
     * effect.
     */
    internal var listener: BottomActionListener? = null
    var eventKey = ""

    init {
        // 1. 加载布局
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.layout_scan_result_common_bottom, this, false)
        addView(view)

        // 2. 绑定子视图，缺失时抛出异常
        // 图标
        val ivCollect = view.requireChildView<ImageView>(R.id.iv_collect)
        val ivReset = view.requireChildView<ImageView>(R.id.iv_reset_scan)
        val ivSaveImg = view.requireChildView<ImageView>(R.id.iv_save_into_album)
        val ivSavePdf = view.requireChildView<ImageView>(R.id.iv_save_pdf)

        // 按钮容器
        val llCollect = view.requireChildView<LinearLayout>(R.id.ll_collect)
        val llReset = view.requireChildView<LinearLayout>(R.id.ll_reset_scan)
        val llSaveImg = view.requireChildView<LinearLayout>(R.id.ll_save_img)
        val llSavePdf = view.requireChildView<LinearLayout>(R.id.ll_save_pdf)

        // 文字
        val tvCollect = view.requireChildView<TextView>(R.id.tv_collect)
        val tvReset = view.requireChildView<TextView>(R.id.tv_reset_scan)
        val tvSaveImg = view.requireChildView<TextView>(R.id.tv_save_into_album)
        val tvSavePdf = view.requireChildView<TextView>(R.id.tv_save_pdf)

        // 3. 绑定到 Binding
        this.binding = QuickActionsBinding(
            view as HorizontalScrollView,
            ivCollect,
            ivReset,
            ivSaveImg,
            ivSavePdf,
            llCollect,
            llReset,
            llSaveImg,
            llSavePdf,
            tvCollect,
            tvReset,
            tvSaveImg,
            tvSavePdf
        )


        // 4. 初始化业务逻辑
        eventKey = ""

        // 设置点击监听
        binding.containerFour.setOnClickListener {
            listener?.onSavePdf()
        }

        // containerOne to containerFour map to collect, reset scan, save image and save PDF, in
        // the order their views were passed to QuickActionsBinding.
        binding.containerOne.setOnClickListener {
            listener?.onCollect()
        }

        binding.containerTwo.setOnClickListener {
            listener?.onResetScan()
        }

        binding.containerThree.setOnClickListener {
            listener?.onSaveImage()
        }

        // Runs during init, before any layout pass, so the widths come from the screen size and
        // not from this view's measured width.
        adjustButtonWidth(binding.containerThree)
        adjustButtonWidth(binding.containerFour)
        adjustButtonWidth(binding.containerOne)
        adjustButtonWidth(binding.containerTwo)
    }

    fun setForceDarkTheme(forceDarkTheme: Boolean) {
        // 无操作
    }

    fun setTintColor(color: Int) {
        binding.iconFour.setColorFilter(color)
        binding.iconThree.setColorFilter(color)
        binding.iconOne.setColorFilter(color)
        binding.iconTwo.setColorFilter(color)
    }

    /**
     * When collected, shows svg_collect2_c5 tinted with R.color.c6 and ignores color; otherwise
     * shows svg_collect tinted with color. If DrawableUtils returns null, iconOne keeps its
     * current image.
     */
    fun setCollectState(color: Int, isCollect: Boolean) {

        if (isCollect) {
            val drawable: Drawable? = DrawableUtils.getDrawable(R.drawable.svg_collect2_c5)
            if (drawable != null) {
                // mutate gives this drawable its own state, so setTint does not recolor other
                // users of the same resource.
                val writableDrawable: Drawable? = drawable.mutate()
                if (writableDrawable != null) {
                    writableDrawable.setTint(DrawableUtils.getColor(R.color.c6))
                    binding.iconOne.setImageDrawable(writableDrawable)
                }
            }
            return
        } else {
            val drawable: Drawable? = DrawableUtils.getDrawable(R.drawable.svg_collect)
            if (drawable != null) {
                val writableDrawable: Drawable? = drawable.mutate()
                if (writableDrawable != null) {
                    writableDrawable.setTint(color)
                    binding.iconOne.setImageDrawable(writableDrawable)
                }
            }
            return
        }
    }

    fun setOnClickListener(listener: BottomActionListener) {
        this.listener = listener
    }

    interface BottomActionListener {
        fun onCollect()
        fun onResetScan()
        fun onSaveImage()
        fun onSavePdf()
    }

    /**
     * Example: a 1080 px screen at density 3 gives 1080 - 72 - 96 = 912 px, and 912 / 4 = 228 px
     * per button; integer division drops any remainder. Throws ClassCastException if llButton's
     * layoutParams are not LinearLayout.LayoutParams.
     */
    fun adjustButtonWidth(llButton: LinearLayout) {
        // 可用总宽度 = 屏幕宽度 - 24dp - 32dp
        val parentWidth = ScreenUtils.getScreenWidth() - DpUtils.dpToPx(this, 24) - DpUtils.dpToPx(this, 32)

        // 每个按钮宽度 = 可用总宽度 ÷ 4
        val buttonWidth = parentWidth * 1 / 4

        // 设置固定宽度
        val params = llButton.layoutParams as LinearLayout.LayoutParams
        params.width = buttonWidth
        // Assigning layoutParams back, rather than only editing the object, makes the view request
        // a new layout with the new width.
        llButton.layoutParams = params
    }

    // 查找子视图，找不到时按资源名抛出异常
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    // 为按钮设置固定宽度
    companion object {
        fun setFixedButtonWidth(llButton: LinearLayout) {
            val params = llButton.layoutParams as LinearLayout.LayoutParams
            // 每个按钮宽度 = 屏幕宽度 ÷ 4
            params.width = ScreenUtils.getScreenWidth() * 1 / 4
            llButton.layoutParams = params
        }
    }
}
