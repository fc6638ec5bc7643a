/*
 * Displays banknote identification results as a list, one row per item with both sides'
 * thumbnails, title, issuer and year range. Only the row at selectedPosition shows the best-match
 * badge. Every row's bottom bar shows the favorite state of the single selectedCurrency rather
 * than of its own item. Callers fill items and set the selection fields, then must notify the
 * adapter themselves, because changing these fields does not redraw anything.
 */
package com.obmeren.ms.ui.scanbanknotes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.model.currency.Currency
import com.obmeren.ms.network.entity.resp.IdentifyContent
import com.obmeren.ms.ui.widget.ScanResultCommonBottomView
import util.DrawableUtils

/**
 * 纸币识别结果列表适配器。
 */
class BanknoteResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list; getItemCount and binding read it directly by position.
     */
    val items = ArrayList<IdentifyContent>()
    /**
     * -1 matches no position, so no badge appears until a selection is set.
     */
    var selectedPosition: Int = -1
    var listener: BanknoteResultCallback? = null
    /**
     * Shared by all rows; a null value shows as not favorited because binding compares isFavorite
     * with true.
     */
    var selectedCurrency: Currency? = null

    /**
     * onCreateViewHolder：创建列表项 ViewHolder。
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_scan_banknotes_result, parent, false)
        return BanknoteViewHolder(view)
    }

    /**
     * onBindViewHolder：绑定具体数据到视图。
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BanknoteViewHolder.
        val holder = viewHolder as BanknoteViewHolder
        val item = items[position]

        Glide.with(holder.itemView.context)
            .load(item.obverseThumbnail)
            .into(holder.obverseImage)

        Glide.with(holder.itemView.context)
            .load(item.reverseThumbnail)
            .into(holder.reverseImage)

        holder.coinName.text = item.title
        holder.issuer.text = item.issuer.name
        // Example: minYear 1990 and maxYear 2005 are shown as 1990~2005.
        holder.timeRange.text = "${item.minYear}~${item.maxYear}"
        // GONE rather than INVISIBLE, so rows without the badge do not keep its space; it must be
        // set on every bind because holders are reused.
        holder.bestMatch.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE

        holder.bottomView.eventKey = "Banknotes"
        // Runs on every bind, before the t1 color is looked up below.
        ScanApp.getInstance().updateTheme()
        val textColor = DrawableUtils.getColor(R.color.t1)
        holder.bottomView.setTintColor(textColor)
        // When binding is null, the four labels keep whatever color they had before.
        holder.bottomView.binding?.run {
            textOne.setTextColor(textColor)
            textTwo.setTextColor(textColor)
            textFour.setTextColor(textColor)
            textThree.setTextColor(textColor)
        }
        holder.bottomView.setCollectState(textColor, selectedCurrency?.isFavorite == true)
        // A new listener holding this adapter is created on each bind.
        holder.bottomView.setOnClickListener(BanknotesBottomViewListener(this))
    }

    override fun getItemCount(): Int = items.size

    /**
     * 纸币识别结果列表单项的 ViewHolder。
     */
    class BanknoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * 正面图。
         */
        val obverseImage: ImageView = view.findViewById(R.id.iv_observe_img)
        /**
         * 反面图。
         */
        val reverseImage: ImageView = view.findViewById(R.id.iv_reverse_img)
        /**
         * 名称。
         */
        val coinName: TextView = view.findViewById(R.id.tv_coin_name)
        /**
         * 发行方。
         */
        val issuer: TextView = view.findViewById(R.id.tv_issuer)
        /**
         * 年份范围。
         */
        val timeRange: TextView = view.findViewById(R.id.tv_time_range)
        /**
         * Best Match 角标，仅在选中位置显示。
         */
        val bestMatch: TextView = view.findViewById(R.id.tv_best_match)
        /**
         * 底部操作条。
         */
        val bottomView: ScanResultCommonBottomView = view.findViewById(R.id.view_bottom_container)
    }

    /**
     * BanknoteResultCallback：结果页面交互回调。
     */
    interface BanknoteResultCallback {
        fun onSaveBitmap()
        fun onUnlockByAd()
        fun onCaptureClick()
        /**
         * 切换收藏状态。
         */
        fun onCollectClick()
    }

}
