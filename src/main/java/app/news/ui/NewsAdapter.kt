/*
 * Picks a layout for each row from its item type, so ad types get the placeholder layout and all
 * other types get the news card. convert fills in only the news cards, using the optional
 * background and colours set on the adapter. Taps are reported through itemClickListener with the
 * item's index in the data list.
 */
package app.news.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.view.setOnDebounceClickListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.NewsData

/**
 * News cards of the weather page and the hot news list: one card per news item (title, text,
 * picture) and the native ad slots (AD_Native9, AD_Native9_1) with their placeholder. A read item
 * shows its title in readColor.
 */
class NewsAdapter : BaseQuickAdapter<NewsData.NewsLocalBean, BaseViewHolder>(R.layout.item_news_recommend) {

    var itemClickListener: OnItemClickListener? = null
    var backgroundRes: Int = 0
    /**
     * A null colour leaves the text colour the layout defines.
     */
    var titleColor: Int? = null
    var readColor: Int? = null
    var contentColor: Int? = null

    override fun getDefItemViewType(position: Int): Int = data[position].itemType.type

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // isAd also counts AD_Native1 as an ad type.
        val layout = if (isAd(viewType)) R.layout.layout_native_7_placeholder else R.layout.item_news_recommend
        return createBaseViewHolder(parent, layout)
    }

    override fun convert(holder: BaseViewHolder, item: NewsData.NewsLocalBean) {
        if (isAd(item.itemType.type)) return
        val root = holder.getView<View>(R.id.view_root)
        // A value of 0 keeps the layout's own background.
        if (backgroundRes != 0) root.setBackgroundResource(backgroundRes)
        // An item with no newsInfo gets no text, no image and no click listener.
        val newsInfo = item.newsInfo ?: return
        val titleView = holder.getView<TextView>(R.id.tv_title)
        titleView.text = newsInfo.title
        (if (item.isReaded) readColor else titleColor)?.let { titleView.setTextColor(it) }
        val contentView = holder.getView<TextView>(R.id.tv_content)
        contentView.text = newsInfo.content
        contentColor?.let { contentView.setTextColor(it) }
        // Both branches set the frame's visibility, because a recycled holder may still show the
        // previous item's image frame.
        if (newsInfo.isHasImage()) {
            holder.getView<View>(R.id.fl_image).visibility = View.VISIBLE
            val imageView = holder.getView<ImageView>(R.id.iv_image)
            Glide.with(imageView.context).load(newsInfo.getListPreImage()).into(imageView)
        } else {
            holder.getView<View>(R.id.fl_image).visibility = View.GONE
        }
        root.setOnDebounceClickListener {
            // The position is read at tap time and has the header count subtracted. With one
            // header, adapter position 3 reports index 2. A negative result, from an unbound
            // holder or a header, is dropped.
            val position = holder.bindingAdapterPosition - headerLayoutCount
            if (position >= 0) itemClickListener?.onItemClick(position, item)
        }
    }

    private fun isAd(type: Int): Boolean =
        type == NewsData.NewsItemType.AD_Native9.type || type == NewsData.NewsItemType.AD_Native9_1.type || type == NewsData.NewsItemType.AD_Native1.type

    interface OnItemClickListener {
        fun onItemClick(position: Int, newLocalBean: NewsData.NewsLocalBean)
    }
}
