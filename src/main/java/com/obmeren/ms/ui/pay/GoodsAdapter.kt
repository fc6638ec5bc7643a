/*
 * Shows the purchasable goods as fixed-size cards in a two-column grid and tracks which one card
 * is selected. ItemClickHandler changes selectedIndex and asks for the old and new rows to be
 * redrawn. Each bind colours the card by whether its position equals selectedIndex. Binding the
 * selected card also reports its goods to the registered OnGoodsSelectListener. Card size and text
 * size limits come from the screen width, so every card is the same size.
 */
package com.obmeren.ms.ui.pay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.resp.ProductGoods
import com.obmeren.ms.ui.widget.AutoResizeTextView
import app.util.DensityUtils
import app.ui.view.setOnDebounceClickListener

class GoodsAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list directly, and the adapter only reads it, so a caller must call a
     * notify method after changing it.
     */
    val goods = ArrayList<ProductGoods>()
    /**
     * NO_POSITION (-1) means no card is highlighted, so the listener is not called until a card is
     * clicked.
     */
    var selectedIndex = RecyclerView.NO_POSITION

    interface OnGoodsSelectListener {
        fun onGoodsSelected(goods: ProductGoods)
    }

    /**
     * While this is null, selections still redraw the cards but are not reported anywhere.
     */
    private var listener: OnGoodsSelectListener? = null

    fun setOnGoodsSelectListener(l: OnGoodsSelectListener) {
        listener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vip_pay_price, parent, false)
        return GoodsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates GoodsViewHolder; the adapter
        // has a single view type.
        val h = holder as GoodsViewHolder
        val item = goods[position]
        h.priceText.text = item.getPrice()
        h.dateText.text = item.name
        if (selectedIndex == position) {
            // 选中状态
            h.dateText.setTextColor(0xFFC28D62.toInt())
            h.priceText.setTextColor(0xFFC28D62.toInt())
            h.selectLayout.visibility = View.VISIBLE
            // This runs on every bind of the selected row, including rebinds caused by scrolling,
            // not only on the click itself.
            listener?.onGoodsSelected(item)
        } else {
            // 未选中状态 - 使用t1颜色
            h.dateText.setTextColor(h.itemView.context.resources.getColor(R.color.t1))
            h.priceText.setTextColor(h.itemView.context.resources.getColor(R.color.t1))
            h.selectLayout.visibility = View.GONE
        }
        
        // 设置自适应文字大小
        // 基于条目宽度设置 AutoResizeTextView 的自适应尺寸
        val screenWidth = h.itemView.context.resources.displayMetrics.widthPixels.toFloat()
        // For example, on a 1080 px screen where 48 dp is 144 px, the card width is (1080 - 144) /
        // 2 = 468 px, matching the width set in GoodsViewHolder.
        val itemWidth = ((screenWidth - DensityUtils.dp2px(48f, h.itemView.context)) / 2).toInt().toFloat() // 两列布局
        // With the same numbers and 30 dp at 90 px, the text may use at most 468 - 90 = 378 px
        // before it shrinks.
        val maxWidth = (itemWidth - DensityUtils.dp2px(30f, h.itemView.context)).toInt()
        
        h.dateText.apply {
            resizeText(18f, 12f, maxWidth) // 原尺寸18sp自适应到12sp
        }
        h.priceText.apply {
            resizeText(30f, 15f, maxWidth) // 原尺寸30sp自适应到15sp
        }
        
        // 使用扩展函数添加点击事件防抖
        h.itemView.setOnDebounceClickListener(ItemClickHandler(this, position))
    }

    override fun getItemCount(): Int = goods.size

    class GoodsViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val selectLayout: RelativeLayout = itemView.findViewById(R.id.rl_select)
        val dateText: AutoResizeTextView = itemView.findViewById(R.id.tv_date)
        val priceText: AutoResizeTextView = itemView.findViewById(R.id.tv_price)

        init {
            // 设置item宽度为屏幕宽度减去间距后的一半
            val params = itemView.layoutParams
            // The card size is fixed once here, when the holder is created, and stays the same
            // through later rebinds.
            val screenWidth = itemView.context.resources.displayMetrics.widthPixels.toFloat()
            val itemWidth = ((screenWidth - DensityUtils.dp2px(48f, itemView.context)) / 2).toInt() // 两列布局
            params.width = itemWidth
            // 高度为宽度的 94 / 156
            params.height = (itemWidth * 94) / 156
            itemView.layoutParams = params
        }
    }
}
