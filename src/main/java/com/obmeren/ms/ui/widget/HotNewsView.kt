/*
 * Inflates the hot-news layout into this ConstraintLayout and checks that its list, "more" link
 * and title exist. It wraps the list and the link in a SimpleListBinding, and tapping the link
 * opens HotNewsActivity. The nested HotNewsAdapter turns HotNewsItem entries into rows: type 0
 * binds a NewsInfo into a news card, while types 1 and 2 only inflate placeholder layouts. Nothing
 * in this class assigns the adapter property or sets it on the list.
 */
package com.obmeren.ms.ui.widget

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SimpleListBinding
import blur.BlurTransformation
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.NewsData
import com.obmeren.ms.network.news.entity.NewsInfo
import com.obmeren.ms.ui.news.HotNewsActivity
import app.ui.view.setOnDebounceClickListener
import com.chad.library.adapter.base.entity.MultiItemEntity
import util.ScreenUtils

class HotNewsView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
	
	val binding : SimpleListBinding
	
	init {
		// Inflated with attachToRoot false and then added explicitly, so `view` is the layout's
		// own root, which the binding below casts to ConstraintLayout.
		val view = LayoutInflater.from(context).inflate(R.layout.layout_hot_news, this, false)
		addView(view)
		val rvNews = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_news)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_news))
		val tvMore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_more)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_more))
		// The title is only checked for presence; it is not kept in the binding.
		ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
		binding = SimpleListBinding(view as ConstraintLayout, rvNews, tvMore)
		binding.tvMore.setOnDebounceClickListener {
			context.startActivity(Intent(context, HotNewsActivity::class.java))
		}
	}
	
	var adapter: HotNewsAdapter? = null
	
	/**
	 * itemType returns the type passed in, which picks one of the layouts registered in
	 * HotNewsAdapter; info is only read for type 0.
	 */
	class HotNewsItem(val type: Int, val info: NewsInfo? = null) : MultiItemEntity {
		override val itemType: Int
			get() = type
		
	}
	
	
	class HotNewsAdapter : BaseMultiItemQuickAdapter<HotNewsItem, BaseViewHolder>() {
		init {
			// These keys must match HotNewsItem.type values; types 1 and 2 map to placeholder
			// layouts that convert leaves untouched.
			addItemType(0, R.layout.item_hot_news)
			addItemType(1, R.layout.item_hot_news_placeholder)
			addItemType(2, R.layout.layout_native_1_placeholder)
		}
		
		override fun convert(holder: BaseViewHolder, item: HotNewsItem) {
			
			when (item.itemType) {
				0 -> {
					// A type-0 item without info keeps whatever the inflated or recycled view
					// already shows.
					val newsData = item.info ?: return
					val itemView = holder.itemView
					val layoutParams = itemView.layoutParams
					// item width is 230/360 of the screen width
					layoutParams.width = ScreenUtils.getScreenWidth() * 230 / 360
					itemView.requestLayout()
					
					
					// Both groups are toggled in each branch because holders are recycled and
					// would otherwise keep the previous card's visibility.
					if (newsData.isHasImage()) {
						holder.setVisible(R.id.gp_image, true)
						holder.setVisible(R.id.gp_no_image, false)
						Glide.with(holder.itemView.context).load(newsData.getListPreImage())
							.into(holder.getView<ImageView>(R.id.iv_image))
						// The same image is loaded a second time, with a blur transformation and
						// PlaceholderBgListener, into the background view.
						Glide.with(holder.itemView.context).load(newsData.getListPreImage())
							.transform(BlurTransformation(2, 0))
							.listener(PlaceholderBgListener())
							.into(holder.getView<ImageView>(R.id.iv_placeholder_bg))
						
						
					} else {
						holder.setVisible(R.id.gp_image, false)
						holder.setVisible(R.id.gp_no_image, true)
						
						val iconStr = newsData.mediaIcon
						// The text-only background cycles with the adapter position: position 4
						// gives 4 % 3 = 1, so the entry for 1 is used, and a missing entry falls
						// back to news_text_bg_3.
						holder.setImageResource(
							R.id.iv_content_bg,
							NewsData.mapBgResList[holder.adapterPosition % 3] ?: R.drawable.news_text_bg_3
						)
						holder.setText(R.id.tv_content, newsData.content)
						
						// A null or empty icon gets a fixed oval drawable, which also replaces a
						// stale icon left in a recycled view.
						if (iconStr.isNullOrEmpty()) {
							holder.setImageResource(R.id.iv_source_noimg, R.drawable.bg_oval_c2)
						} else {
							Glide.with(holder.itemView.context).load(newsData.mediaIcon)
								.into(holder.getView<ImageView>(R.id.iv_source_noimg))
						}
						holder.setText(R.id.tv_source_noimg, newsData.mediaName)
					}
					
					
					if (newsData.isHasMedia()) {//是否有视频
						holder.setVisible(R.id.iv_play, true)
						holder.setImageResource(R.id.iv_play, newsData.getMediaIconRes())
					} else {
						// Hidden explicitly so a holder recycled from a video item does not keep
						// its play icon.
						holder.setVisible(R.id.iv_play, false)
					}
					
					holder.setText(R.id.tv_title, newsData.title)
					
					// This source row is filled for every type-0 card, separately from the
					// iv_source_noimg copy in the text-only branch.
					val iconStr = newsData.mediaIcon
					if (iconStr.isNullOrEmpty()) {
						holder.setImageResource(R.id.iv_source, R.drawable.bg_oval_c2)
					} else {
						Glide.with(holder.itemView.context).load(newsData.mediaIcon)
							.into(holder.getView<ImageView>(R.id.iv_source))
					}
					
					
					holder.setText(R.id.tv_source, newsData.mediaName)
					// A new handler is created on each bind, replacing the one from the item this
					// holder showed before.
					holder.itemView.setOnDebounceClickListener(
						NewsItemClickHandler(holder, item)
					)
				}
				
				
				else -> {}
			}
			
			
		}
	}
	
}
