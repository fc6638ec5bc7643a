/*
 * Supplies a RecyclerView with several row kinds: news entries, push-style recommendations with
 * title and date separator rows, ad placeholder slots, and an optional footer view after the data.
 * getItemViewType maps each NewsLocalBean's itemType to a private view-type constant.
 * onCreateViewHolder inflates the layout and holder for that constant, and onBindViewHolder fills
 * the holder by the same constant. Taps on news and push rows go to itemClickListener with the
 * row's position and bean. setNewsList replaces the whole list and redraws all rows.
 */
package app.news.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.view.setOnDebounceClickListener
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.NewsData

class NewsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids only need to differ from one another; getItemViewType, onCreateViewHolder and
     * onBindViewHolder must all agree on them.
     */
    private val typeRecommend = 1001
    private val typePlaceholder = 1002
    private val typePush = 1003
    private val typePushTitle = 1004
    private val typePushDate = 1005
    private val typeAdPush = 1006
    private val typeTopAdPush = 1007
    private val typeFooter = 1008
    private val typeNativeAd = 1009

    /**
     * Public and mutable; edits made to it directly are only shown once the caller notifies the
     * adapter.
     */
    val newsItems = ArrayList<NewsData.NewsLocalBean>()
    /**
     * Receives taps from news and push rows; when null, taps are ignored.
     */
    var itemClickListener: OnItemClickListener? = null
    /**
     * When set, one extra row is added after the last news item to hold this view.
     */
    var footerView: LinearLayout? = null

    /**
     * Copies the given items into newsItems rather than keeping the passed list, then rebinds
     * every row with notifyDataSetChanged.
     */
    fun setNewsList(newsBeanList: List<NewsData.NewsLocalBean>) {
        newsItems.clear()
        newsItems.addAll(newsBeanList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, 5 news items with a footer give 6 rows, and position 5 is the footer.
        return newsItems.size + if (footerView == null) 0 else 1
    }

    override fun getItemViewType(position: Int): Int {
        // getItemCount adds a row beyond newsItems only when a footer exists, so every other
        // position indexes a real news item.
        return if (position >= newsItems.size && footerView != null) {
            typeFooter
        } else {
            when (newsItems[position].itemType) {
                NewsData.NewsItemType.DATA -> {
                    typeRecommend
                }

                NewsData.NewsItemType.DATA_PUSH -> {
                    typePush
                }

                NewsData.NewsItemType.DATA_PUSH_TITLE -> {
                    typePushTitle
                }

                NewsData.NewsItemType.DATA_PUSH_DATE -> {
                    typePushDate
                }

                NewsData.NewsItemType.AD_PUSH -> {
                    typeAdPush
                }

                NewsData.NewsItemType.TOP_AD_PUSH -> {
                    typeTopAdPush
                }

                NewsData.NewsItemType.AD_Native1_2 -> {
                    typeNativeAd
                }

                else -> {
                    // Any item type not listed above gets the generic placeholder layout.
                    typePlaceholder
                }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeFooter) {
            // footerView is non-null here because typeFooter is only returned while it is set; the
            // same view instance is wrapped each time.
            FooterViewHolder(footerView!!)
        } else if (viewType == typePlaceholder) {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.layout_native_1_placeholder,
                    parent,
                    false
                )
            // Ad slot rows use a plain BaseViewHolder, since binding at most adjusts their
            // margins.
            BaseViewHolder(view)
        } else if (viewType == typeNativeAd) {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.layout_native_1_2_placeholder,
                    parent,
                    false
                )
            BaseViewHolder(view)
        } else if (viewType == typeRecommend) {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_news_recommend,
                    parent,
                    false
                )

            NewsViewHolder(view)
        } else if (viewType == typePush) {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_news_details_recommend_push,
                    parent,
                    false
                )

            RecommendPushViewHolder(view)
        } else if (viewType == typePushTitle) {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_news_details_recommend_title,
                    parent,
                    false
                )

            RecommendTitleViewHolder(view)
        } else if (viewType == typePushDate) {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_news_details_recommend_date,
                    parent,
                    false
                )

            RecommendDateViewHolder(view)
        } else if (viewType == typeTopAdPush) {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.layout_native_11_placeholder,
                    parent,
                    false
                )
            BaseViewHolder(view)
        } else {
            // Only typeAdPush reaches this branch, and it gets the left-line placeholder layout.
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.layout_native_left_line_placeholder,
                    parent,
                    false
                )
            BaseViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemViewType is the value getItemViewType gave this holder, so each cast below matches
        // the holder class onCreateViewHolder built for it.
        val itemType = holder.itemViewType
        if (itemType == typeRecommend) {
            holder as NewsViewHolder
            val newsBean = newsItems[position]
            newsBean?.run {
                // The row is bound only when the bean carries newsInfo.
                newsBean.newsInfo?.let { newsInfo ->

                    if (newsInfo.isHasImage()) {
                        // Visibility is set on every bind because holders are recycled between
                        // rows with and without images.
                        holder.imageContainer.visibility = View.VISIBLE
                        holder.imageView.let {
                            Glide.with(it.context)
                                .load(newsInfo.getListPreImage())
                                .into(it)
                        }
                    } else {
                        holder.imageContainer.visibility = View.GONE
                    }
                    holder.titleView.text = newsInfo.title
                    val content = newsInfo.content
                    holder.contentView.text = content
                    // The listener receives the position captured at this bind together with the
                    // bean.
                    holder.viewRoot.setOnDebounceClickListener {
                        itemClickListener?.onItemClick(position, newsBean)
                    }
                }
            }

        } else if (itemType == typePush) {
            holder as RecommendPushViewHolder
            val newsBean = newsItems[position]
            newsBean?.run {

                newsBean.newsInfo?.let { newsInfo ->
                    if (newsInfo.isHasImage()) {
                        holder.imageContainer.visibility = View.VISIBLE
                        holder.imageView.let {
                            Glide.with(it.context)
                                .load(newsInfo.getListPreImage())
                                .into(it)
                        }
                    } else {
                        holder.imageContainer.visibility = View.GONE
                    }
                    // pushDataResId, resolved inside the bean's run block, replaces the default
                    // rounded background when non-null; a null value keeps bg_radius12_c2.
                    var bgResId = R.drawable.bg_radius12_c2
                    if (pushDataResId != null) {
                        bgResId = pushDataResId!!
                    }
                    holder.viewRoot.setBackgroundResource(bgResId)

                    holder.titleView.text = newsInfo.title
                    val content = newsInfo.content

                    holder.contentView.text = content
                    // A null or empty media icon shows a plain oval drawable instead of starting a
                    // Glide load, which also overwrites an icon left from a recycled row.
                    val isSourceIconEmpty = newsInfo.mediaIcon.isNullOrEmpty()
                    if (isSourceIconEmpty) {
                        holder.sourceIcon.let {
                            it.setImageResource(R.drawable.bg_oval_c2)
                        }
                    } else {
                        holder.sourceIcon.let {
                            Glide.with(it.context)
                                .load(newsInfo.mediaIcon)
                                .into(it)
                        }
                    }
                    holder.sourceName.text = newsInfo.mediaName
                    holder.viewRoot.setOnDebounceClickListener {
                        itemClickListener?.onItemClick(position, newsBean)
                    }
                }
            }
        } else if (itemType == typePushTitle) {
            holder as RecommendTitleViewHolder
            val newsBean = newsItems[position]
            // Title and date rows read the bean's own title and date fields rather than newsInfo,
            // and they get no click handling.
            holder.titleView.text = newsBean.title
        } else if (itemType == typePushDate) {
            holder as RecommendDateViewHolder
            val newsBean = newsItems[position]
            holder.dateView.text = newsBean.date

            // The top connector line is hidden when the previous item is the title
            val previousPosition = holder.layoutPosition - 1
            // For example, a date at index 1 after a title at index 0 hides its top line, a date
            // after a push row shows it, and a date at index 0 hides it.
            if (previousPosition >= 0 && newsItems[holder.layoutPosition - 1].itemType != NewsData.NewsItemType.DATA_PUSH_TITLE) {
                holder.lineTopView.visibility = View.VISIBLE
            } else {
                holder.lineTopView.visibility = View.GONE
            }
        } else if (itemType == typeAdPush) {

        } else if (itemType == typeTopAdPush) {

        } else if (itemType == typePlaceholder) {
            // Placeholder rows get 8dp start and end margins; the other ad rows keep their
            // inflated margins.
            val view = holder.itemView
            val option = view.layoutParams as ViewGroup.MarginLayoutParams
            option.marginStart = SizeUtils.dp2px(8.toFloat())
            option.marginEnd = SizeUtils.dp2px(8.toFloat())
            view.layoutParams = option
        }
    }

    /**
     * Views are looked up once per created holder rather than on every bind; these ids must exist
     * in item_news_recommend.
     */
    inner class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerView = view
        val viewRoot = view.findViewById<View>(R.id.view_root)
        val imageContainer = view.findViewById<FrameLayout>(R.id.fl_image)
        val imageView = view.findViewById<ImageView>(R.id.iv_image)
        val contentView = view.findViewById<TextView>(R.id.tv_content)
        val titleView = view.findViewById<TextView>(R.id.tv_title)
    }

    /**
     * Has the same views as NewsViewHolder plus the source icon and name, all looked up in
     * item_news_details_recommend_push.
     */
    inner class RecommendPushViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerView = view
        val viewRoot = view.findViewById<View>(R.id.view_root)
        val imageContainer = view.findViewById<FrameLayout>(R.id.fl_image)
        val imageView = view.findViewById<ImageView>(R.id.iv_image)
        val contentView = view.findViewById<TextView>(R.id.tv_content)
        val titleView = view.findViewById<TextView>(R.id.tv_title)
        val sourceIcon = view.findViewById<ImageView>(R.id.iv_source)
        val sourceName = view.findViewById<TextView>(R.id.tv_source)
    }

    inner class RecommendTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerView = view
        val titleView = view.findViewById<TextView>(R.id.tv_title)
    }

    /**
     * Binding changes only dateView and lineTopView; the dot and the bottom line keep their state
     * from the layout.
     */
    inner class RecommendDateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerView = view
        val leftDotView = view.findViewById<ShapeableImageView>(R.id.iv_dot)
        val dateView = view.findViewById<AppCompatTextView>(R.id.tv_date)
        val lineTopView = view.findViewById<AppCompatImageView>(R.id.iv_line_top)
        val lineBottomView = view.findViewById<AppCompatImageView>(R.id.iv_line_bottom)
    }

    /**
     * Called for taps on news and push rows, with the bind-time position and that row's bean.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, newsBean: NewsData.NewsLocalBean)
    }

    /**
     * Holds footerView as it is; onBindViewHolder has no footer branch, so the footer's content is
     * whatever was put into that view.
     */
    inner class FooterViewHolder(itemView: LinearLayout) : RecyclerView.ViewHolder(itemView)
}
