/*
 * Shows one entrance tile: init inflates the item layout, checks that its icon and label exist,
 * and keeps them with the root in IconLabelBinding. bindItem fills both from EntranceConfig by
 * type and sends taps on the root back to the caller with that same type; setEntrance only
 * forwards to it.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.IconLabelBinding
import app.ui.view.setOnDebounceClickListener
import com.healthapplines.scanner.ai.R
import app.quavaro.EntranceConfig as QuavaRoManager

class QuavaRoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: IconLabelBinding

    init {
        // 1. 加载布局
        val view =
            LayoutInflater.from(getContext()).inflate(R.layout.layout_scan_entrance_item, this, false)
        // Passing this as parent with attachToRoot false lets the item's layout attributes be read
        // as ConstraintLayout params before addView attaches it as the only child.
        addView(view)

        // 2. 绑定子视图，缺失时抛出异常
        val iv = view.requireChildView<ImageView>(R.id.iv_entrance_icon)
        val tv = view.requireChildView<TextView>(R.id.tv_entrance_name)
        // Throws ClassCastException if the item layout's root is not a LinearLayout.
        val root = view as LinearLayout

        binding = IconLabelBinding(root, iv, tv)
    }

    /**
     * 对外暴露的 API：绑定数据和点击事件
     * @param type 业务标识
     * @param clickItem 点击回调
     */
    fun bindItem(type: String, clickItem: (String) -> Unit) {

        // 获取配置
        val iconRes = QuavaRoManager.entranceIcons[type] ?: 0

        // 更新 UI
        binding.imageView.setImageResource(iconRes)
        // A type missing from entranceIcons gives resource 0 above, which leaves the icon empty.
        binding.textView.text = QuavaRoManager.getTitle(type)

        // 设置防抖点击
        binding.rootLayout.setOnDebounceClickListener {
            clickItem(type)
        }
    }

    /** The scan tab's name for [bindItem]. */
    fun setEntrance(type: String, clickItem: (String) -> Unit) {
        bindItem(type, clickItem)
    }

    // 查找子视图，找不到时按资源名抛出异常
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
