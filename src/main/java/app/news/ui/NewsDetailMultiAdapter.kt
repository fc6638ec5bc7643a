/*
 * Shows a news article's body as a list of mixed rows: text paragraphs, images and ad
 * placeholders. The init block registers one layout per ContentItemType ordinal. The base adapter
 * creates each row from the layout that matches the item's reported type. convert() then fills the
 * row by comparing the holder's view type with those same ordinals.
 */
package app.news.ui

import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.NewsData

class NewsDetailMultiAdapter : BaseMultiItemQuickAdapter<NewsData.NewsContentMulti, BaseViewHolder>() {
    /**
     * Each content type's ordinal is registered as its view type, and convert() branches on the same
     * ordinals.
     */
    init {
        addItemType(
            NewsData.ContentItemType.AD.ordinal,
            R.layout.layout_native_6_placeholder
        )

        addItemType(
            NewsData.ContentItemType.TEXT.ordinal,
            R.layout.item_news_detail_content
        )

        addItemType(
            NewsData.ContentItemType.IMAGE.ordinal,
            R.layout.item_news_details_image
        )
    }

    override fun convert(holder: BaseViewHolder, item: NewsData.NewsContentMulti) {
        val contentItem = item
        // holder.itemViewType is the ordinal registered in init, so adding a ContentItemType needs
        // both an addItemType call and a branch here; a type with no branch is left as inflated.
        if (holder.itemViewType == NewsData.ContentItemType.TEXT.ordinal) {
            holder.setText(
                R.id.tv_content,
                contentItem.content
            )
        } else if (holder.itemViewType == NewsData.ContentItemType.IMAGE.ordinal) {
            // For image rows the content string is the source passed to Glide, and
            // ImageRatioTarget reshapes the view to the bitmap once it arrives.
            val glide = Glide.with(context).asBitmap()
                .load(contentItem.content)

            glide
                .into(ImageRatioTarget(holder))
        } else if (holder.itemViewType == NewsData.ContentItemType.AD.ordinal) {
            val view = holder.itemView
            // RecyclerView's item layout params extend MarginLayoutParams, so this cast holds for
            // rows attached by the RecyclerView.
            val option = view.layoutParams as ViewGroup.MarginLayoutParams
            // Ad rows get 10dp above and below, converted to pixels for the device density, and
            // reassigning the params applies them.
            option.topMargin = SizeUtils.dp2px(10.toFloat())
            option.bottomMargin = SizeUtils.dp2px(10.toFloat())
            view.layoutParams = option
        }
    }
}
