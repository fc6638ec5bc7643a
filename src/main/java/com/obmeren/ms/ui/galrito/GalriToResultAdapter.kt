/*
 * RecyclerView adapter for coin identification results. Each entry is bound into a card with
 * circle-cropped obverse and reverse thumbnails, the title, the issuer and a year range.
 * selectedPosition picks the row that shows the best-match label. currency supplies the favourite
 * state drawn on every row's bottom bar, and bottom-bar clicks reach listener through
 * CoinBottomViewListener.
 */
package com.obmeren.ms.ui.galrito

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.model.currency.Currency
import com.obmeren.ms.network.entity.resp.IdentifyContent
import com.obmeren.ms.ui.widget.ScanResultCommonBottomView
import util.DrawableUtils

class GalriToResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ResultActionListener? = null

    /**
     * Typed as Any, but onBindViewHolder casts each entry to IdentifyContent, so any other type
     * throws when its row is bound.
     */
    val items = mutableListOf<Any>()

    /**
     * NO_POSITION (-1) matches no row, so by default no best-match label is visible.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Shared by all rows; a null value draws every row as not collected.
     */
    var currency: Currency? = null

    interface ResultActionListener {
        fun onCollect()
        fun onSave()
        fun onAdUnlock()
        fun onShare()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_scan_coin_result, parent, false)
        return ResultViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as ResultViewHolder
        val currencyResult = items[position] as IdentifyContent

        // One options instance serves both thumbnail loads.
        val options = RequestOptions().circleCrop()

        // Loading into a recycled ImageView replaces whatever request Glide had running for that
        // view.
        Glide.with(viewHolder.itemView.context)
            .load(currencyResult.obverseThumbnail)
            .apply(options)
            .into(viewHolder.obverseImage)

        Glide.with(viewHolder.itemView.context)
            .load(currencyResult.reverseThumbnail)
            .apply(options)
            .into(viewHolder.reverseImage)

        viewHolder.titleText.text = currencyResult.title
        viewHolder.issuerText.text = currencyResult.issuer.name
        // For example, minYear 1990 and maxYear 2005 give "1990~2005".
        viewHolder.yearText.text = "${currencyResult.minYear}~${currencyResult.maxYear}"
        // Visibility is set in both branches because holders are recycled; otherwise a reused row
        // could keep a stale best-match label.
        viewHolder.bestMatchView.visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE

        viewHolder.bottomView.apply {
            ScanApp.getInstance().isDarkTheme()
            setForceDarkTheme(false)
            eventKey = "CoinScan"
            ScanApp.getInstance().isDarkTheme()
            val color = DrawableUtils.getColor(R.color.t1)
            setTintColor(color)
            binding?.apply {
                textOne.setTextColor(color)
                textTwo.setTextColor(color)
                textFour.setTextColor(color)
                textThree.setTextColor(color)
            }
            // For example, with currency null the check is false and the collect state is drawn
            // unselected.
            setCollectState(color, currency?.isFavorite == true)
            setOnClickListener(CoinBottomViewListener(this@GalriToResultAdapter))
        }
    }

    /**
     * Views are looked up once per holder. Each id must exist in item_scan_coin_result, or the
     * non-null properties throw on construction.
     */
    class ResultViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val obverseImage: ImageView =
            itemView.findViewById(R.id.iv_observe_img)

        val reverseImage: ImageView =
            itemView.findViewById(R.id.iv_reverse_img)

        val titleText: TextView =
            itemView.findViewById(R.id.tv_coin_name)

        val issuerText: TextView =
            itemView.findViewById(R.id.tv_issuer)

        val yearText: TextView =
            itemView.findViewById(R.id.tv_time_range)

        val bestMatchView: TextView =
            itemView.findViewById(R.id.tv_best_match)

        val bottomView: ScanResultCommonBottomView =
            itemView.findViewById(R.id.view_bottom_container)
    }
}
