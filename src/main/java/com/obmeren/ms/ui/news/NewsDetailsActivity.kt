/*
 * Shows one news article. It decodes the article passed as JSON in the launch intent, fetches a
 * fuller record in the background, and then fills the header, a media area and a paragraph list.
 * The media area is one of three ViewStubs, inflated lazily through the video, voice or image
 * holder, and the lifecycle callbacks touch the video web view or voice player only after the
 * matching stub has been inflated. A recommendation list below is loaded by a path chosen from the
 * launch source. Native ads in both lists are requested only for rows that are on screen, and each
 * row's view tag records that its ad was already asked for. Voice playback state is shared between
 * the lifecycle callbacks and togglePlayback through pausedByUser, voiceFinished and voicePlayer.
 */
package com.obmeren.ms.ui.news

import app.news.ui.NewsDetailMultiAdapter
import app.news.ui.NewsListAdapter
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdListener2
import analytics.EventReport
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.model.NewsData
import com.obmeren.ms.network.news.entity.NewsInfo
import com.obmeren.ms.ui.weather.WeatherParticularsActivity
import databinding.ActivityNewsDetailsBinding
import databinding.LayoutNewsImageBinding
import databinding.LayoutNewsVideoBinding
import app.binding.SeekBarRowBinding
import app.tracking.ActivityStackManager
import app.ui.view.AppScope
import app.ui.view.setOnDebounceClickListener
import java.io.IOException
import app.ads.GsonHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import poly.ad.model.Platform
import app.news.loadNewsInfo
import app.news.NewsParagraphSplitter
import time.TimeFormatUtils
import app.ui.insets.DimensionUtils
import app.util2.WindowInsetsUtils
import voice.VoiceCompletionListener
import voice.VoicePlayer
import voice.VoicePreparedListener
import voice.VoiceProgressRunnable

/**
 * initViews is left empty, so all setup of this screen happens in onCreate and in the lazy holders
 * below.
 */
class NewsDetailsActivity : BaseActivity() {

    lateinit var binding: ActivityNewsDetailsBinding
    val recommendPresenter: NewsRecommendPresenter = NewsRecommendPresenter()
    /**
     * Resolves the launch source from the ordinal stored under KEY_SOURCE, falling back to INFO
     * when the extra is absent. For example, start with WEATHER stores 2, and entries[2] is
     * WEATHER again, so sender and receiver must use the same enum order.
     */
    val sourceType: Lazy<Launcher.NewsSource> = lazy {
        val sources = Launcher.NewsSource.entries
        val i = intent.getIntExtra(Launcher.KEY_SOURCE, Launcher.NewsSource.INFO.ordinal)
        sources[i]
    }


    /**
     * Filled from the KEY_DATA JSON in onCreate and replaced by the record passed to updateInfo.
     * The media holders dereference it with !!, so it must be set before any of them is first
     * read.
     */
    var newsInfo: NewsInfo? = null
    /**
     * Created on first use, which also attaches a vertical LinearLayoutManager and this adapter to
     * rvRecommend, so the list is wired only once results arrive. Row clicks go to
     * NewsDetailsItemClickListener.
     */
    val recommendAdapter: Lazy<NewsListAdapter> = lazy {
        val adapter = NewsListAdapter()
        binding.rvRecommend.layoutManager = LinearLayoutManager(this)
        binding.rvRecommend.adapter = adapter
        adapter.itemClickListener = NewsDetailsItemClickListener(this)
        adapter
    }
    /**
     * Same lazy wiring for rvContent. Its items are read back in loadVisibleContentAds as
     * NewsContentMulti entries, by position.
     */
    val contentAdapter: Lazy<NewsDetailMultiAdapter> = lazy {
        val adapter = NewsDetailMultiAdapter()
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        adapter
    }

    override fun initViews() {

    }

    fun getVideoBinding(): LayoutNewsVideoBinding {
        return videoHolder.value
    }
    fun getSource(): Launcher.NewsSource {
        return sourceType.value
    }

    /**
     * Requests native ads for the AD rows of the article body that are at least partly on screen.
     * getLocalVisibleRect returns false when the scroll view itself is hidden, and then nothing is
     * requested. The same Rect is then overwritten for each row by that row's visible part.
     */
    fun loadVisibleContentAds() {
        val rect = Rect()
        binding.viewScroll.getHitRect(rect)
        if (!binding.viewScroll.getLocalVisibleRect(rect)) {
            return
        }
        val layoutManager = binding.rvContent.layoutManager
        var visibility: Boolean
        contentAdapter.value.data.forEachIndexed { index, bean ->
            val contentMulti = bean as NewsData.NewsContentMulti
            if (contentMulti.itemType != NewsData.ContentItemType.AD.ordinal) {
                return@forEachIndexed
            }
            // Adapter position equals list index here, so this gives the row for each entry, or
            // null if that row is not laid out.
            val visibleView = layoutManager?.findViewByPosition(index)
            visibility = visibleView?.getLocalVisibleRect(rect) ?: false
            if (visibility) {
                showAdInHolder(
                    visibleView,
                    index,
                    contentMulti.placeId,
                    binding.rvContent,
                    AdPlacement.Native6
                )
            } else {
                // Clearing the tag on a row that has scrolled away lets showAdInHolder request
                // again the next time the row becomes visible. Entries with no laid-out view are
                // left untouched.
                visibleView?.tag = false
            }
        }
    }
    /**
     * Same visibility check for the recommendation list, where the AD_Native1, AD_PUSH and
     * TOP_AD_PUSH rows map to placements Native1, Native9_3 and Native11.
     */
    fun loadVisibleRecommendAds() {
        val rect = Rect()
        binding.viewScroll.getHitRect(rect)
        val localVisibleRect = binding.viewScroll.getLocalVisibleRect(rect)
        if (!localVisibleRect) {
            return
        }
        val layoutManager = binding.rvRecommend.layoutManager
        var visibility: Boolean
        recommendAdapter.value.newsItems.forEachIndexed { index, bean ->
            when {
                bean.itemType == NewsData.NewsItemType.AD_Native1 -> {
                    val visibleView = layoutManager?.findViewByPosition(index)
                    visibility = visibleView?.getLocalVisibleRect(rect) ?: false
                    if (visibility) {
                        // The ad id is a prefix plus the item's adPosition, and the prefix depends
                        // on whether WeatherParticularsActivity is in the activity stack. With
                        // adPosition 2 and no weather screen open, it becomes
                        // News_Details_Recommend_2.
                        val prefix =
                            if (ActivityStackManager.containsActivity(WeatherParticularsActivity::class.java.name)) "Weather_NewsDetail_Recommend_List_" else "News_Details_Recommend_"
                        showAdInHolder(
                            visibleView,
                            index,
                            prefix + bean.adPosition,
                            binding.rvRecommend,
                            AdPlacement.Native1
                        )
                    } else {
                        visibleView?.tag = false
                    }
                }

                bean.itemType == NewsData.NewsItemType.AD_PUSH -> {
                    val visibleView1 = layoutManager?.findViewByPosition(index)
                    visibility = visibleView1?.getLocalVisibleRect(rect) ?: false
                    if (visibility) {
                        val prefix =
                            if (ActivityStackManager.containsActivity(WeatherParticularsActivity::class.java.name)) "Weather_NewsDetail_Recommend_List_" else "News_Details_Recommend_"
                        showAdInHolder(
                            visibleView1,
                            index,
                            prefix + bean.adPosition,
                            binding.rvRecommend,
                            AdPlacement.Native9_3
                        )
                    } else {
                        visibleView1?.tag=false
                    }
                }
                bean.itemType == NewsData.NewsItemType.TOP_AD_PUSH -> {
                    val visibleView2 = layoutManager?.findViewByPosition(index)
                    visibility = visibleView2?.getLocalVisibleRect(rect) ?: false
                    if (visibility) {
                        val prefix =
                            if (ActivityStackManager.containsActivity(WeatherParticularsActivity::class.java.name)) "Weather_NewsDetail_Recommend_List_" else "News_Details_Recommend_"
                        showAdInHolder(
                            visibleView2,
                            index,
                            prefix + bean.adPosition,
                            binding.rvRecommend,
                            AdPlacement.Native11
                        )
                    } else {
                        visibleView2?.tag=false
                    }
                }
            }
        }
    }



    override fun isVersionUpdateScreen(): Boolean {
        return true
    }

    /**
     * A ViewStub leaves its parent once inflated, so a null parent means videoHolder has already
     * run. Callers check this so that pausing or destroying never inflates the video layout.
     */
    fun isVideoDetached(): Boolean {
        return binding.vsVideo.parent == null
    }

    /**
     * Same check for the voice stub: a null parent means voiceHolder has run and voicePlayer was
     * set up there.
     */
    fun isVoiceDetached(): Boolean {
        return binding.vsVoice.parent == null
    }

    // Set once the voice playback reached its end, so the next play restarts from the beginning.
    var voiceFinished = false
    /**
     * Set by togglePlayback when the user pauses and cleared when they press play. onResume reads
     * it to keep a manual pause in place.
     */
    var pausedByUser = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be inflated before anything else here, since the lazy holders and adapters
        // all read it.
        binding = ActivityNewsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsUtils.addStatusBarPadding(binding.llTitle)

        // Without this extra, newsInfo stays null, and the recommendation branch below sends 0 as
        // the news id.
        intent.getStringExtra(KEY_DATA)?.let {
            newsInfo = GsonHolder.getGson().fromJson(it, NewsInfo::class.java)
        }
        binding.ivBack.setOnDebounceClickListener {
            finish()
        }

        // Reports the screen with the source's sourceName, for example from=Weather for WEATHER.
        EventReport.logEvent("Sum_NewsDetail_Show",  "from" to getSource().sourceName)

        binding.viewScroll.setOnScrollChangeListener(androidx.camera.camera2.interop.c_2(this, 20))

        binding.tvViewAll.setOnDebounceClickListener {
            // Opens the original page only when the article has a link URL. It is passed under the
            // literal key_data, which is the same string as KEY_DATA.
            newsInfo?.linkUrl?.let { linkUrl ->
                val intent = Intent(this, NewsOriginalActivity::class.java)
                intent.putExtra("key_data", linkUrl)
                startActivity(intent)
            }
        }
        AdControl.loadBanner(binding.bannerAd, "News_Details")
        // Callback handed to loadNewsInfo. It stores the received record first, so the media
        // holders read the new newsInfo through their !! dereferences.
        val updateInfo: (NewsInfo) -> Unit = { updatedInfo ->
            newsInfo = updatedInfo
            binding.run {
                tvMediaUrl.text = updatedInfo.linkUrl
                tvTitle.text = updatedInfo.title
                if (updatedInfo.mediaIcon.isNotBlank()) {
                    Glide.with(this@NewsDetailsActivity)
                        .load(updatedInfo.mediaIcon).into(ivSource)
                } else {
                    ivSource.setImageResource(R.drawable.bg_oval_c2)
                }
                tvSource.text = updatedInfo.mediaName
                val formattedDate = TimeFormatUtils.formatPublishTime(updatedInfo.publishTime, this@NewsDetailsActivity)
                tvTime.text = formattedDate
                // Reading a holder's value inflates its stub. Video takes priority, then voice,
                // and the image stub is used only when the article has an image. An article with
                // none of these inflates nothing.
                if (updatedInfo.isVideo()) {
                    getVideoBinding()
                } else {
                    if (updatedInfo.isVoice()) {
                        voiceHolder.value
                    } else {
                        if (updatedInfo.isHasImage()) {
                            imageHolder.value
                        }
                    }
                }
                // The parsed paragraphs are wrapped in a reference object and split on the main
                // dispatcher, where the splitter is given this activity.
                val newsContent = Ref.ObjectRef<List<NewsData.NewsContentMulti>>()
                newsContent.element = NewsData.parseContent(updatedInfo.content)
                lifecycleScope.launch(Dispatchers.Main) {
                    NewsParagraphSplitter(newsContent, this@NewsDetailsActivity).split()
                }
                tvViewAll.visibility = View.VISIBLE
            }
        }

        (lifecycleScope ?: AppScope).launch(Dispatchers.IO) {
            // Runs loadNewsInfo on the IO dispatcher with the initial record, which may be null,
            // and the callback above.
            loadNewsInfo(newsInfo, updateInfo)
        }
        // WEATHER, INFO and NEWS use the presenter's paged load with no side padding. The two push
        // sources, Home and HotNewsList, use loadRecommendBySource with the article id and 16dp
        // side padding.
        if (getSource() != Launcher.NewsSource.PUSH_MORNING &&
            getSource() != Launcher.NewsSource.PUSH_EVENING &&
            getSource() != Launcher.NewsSource.Home&& getSource() != Launcher.NewsSource.HotNewsList
        ) {
            binding.rvRecommend.setPaddingRelative(0, 0, 0, 0)
            recommendPresenter.loadRecommendData(20, 1, 3, ArrayList(), this) { contents: List<*> ->
                if (!isFinishing && !isDestroyed) {
                    if (contents.size > 0) {
                        binding.rvRecommend.visibility = View.VISIBLE
                        recommendAdapter.value.setNewsList(contents as MutableList<NewsData.NewsLocalBean>)
                        // Posted so the ad check runs after the new list is set on the adapter,
                        // when its rows can be found by position.
                        binding.viewScroll.post { loadVisibleRecommendAds() }
                    }
                }
            }
        } else {
            // Converts 16dp to pixels for the current screen density.
            val padding = DimensionUtils.dpToPx(this@NewsDetailsActivity, 16)
            binding.rvRecommend.setPaddingRelative(padding, 0, padding, 0)
            val source = getSource()
            val newId = newsInfo?.newsId?:0L
            NewsRecommendPresenter.loadRecommendBySource(
                source,
                newId,
                false,
                this,
                { contents: List<*> ->
                    if (!isFinishing && !isDestroyed) {
                        if (contents.size > 0) {
                            binding.rvRecommend.visibility = View.VISIBLE
                            recommendAdapter.value.setNewsList(contents as MutableList<NewsData.NewsLocalBean>)
                            binding.viewScroll.post { loadVisibleRecommendAds() }
                        }
                    }
                })
        }
    }

    override fun onDestroy() {
        // Guarded by isVideoDetached, so destroying never triggers the lazy inflation and URL load
        // in videoHolder.
        if (newsInfo?.isVideo() == true && isVideoDetached()) {
            getVideoBinding().webView.removeCallbacks(null)
            getVideoBinding().webView.destroy()
        }
        if (newsInfo?.isVoice() == true && isVoiceDetached()) {
            // The queued progress runnable is removed before the MediaPlayer is released, so no
            // seek bar update is posted afterwards.
            voicePlayer?.let { player ->
                player.progressRunnable?.let { player.handler.removeCallbacks(it) }
                player.mediaPlayer.release()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Mirrors onResume. The web view is paused, and for voice the progress runnable is removed
        // so seek bar updates stop while the player is paused.
        if (newsInfo?.isVideo() == true && isVideoDetached()) {
            getVideoBinding().webView.onPause()
        }
        if (newsInfo?.isVoice() == true && isVoiceDetached()) {
            voicePlayer?.let { player ->
                player.progressRunnable?.let { player.handler.removeCallbacks(it) }
                player.mediaPlayer.pause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        // Resumes the web view only when the video stub was inflated, matching the pause in
        // onPause.
        if (newsInfo?.isVideo() == true && isVideoDetached()) {
            getVideoBinding().webView.onResume()
        }
        // A pause made by the user survives leaving and returning to the screen. Otherwise, unless
        // playback already finished, it resumes and both buttons show the pause icon.
        if (newsInfo?.isVoice() == true && isVoiceDetached() && !pausedByUser && !voiceFinished) {
            voicePlayer?.let { player ->
                player.progressRunnable?.let { player.handler.postDelayed(it, 0L) }
                player.mediaPlayer.start()
            }
            voiceHolder.value.iconView.setImageResource(R.drawable.svg_details_pause)
            binding.ivVoice.setImageResource(R.drawable.svg_details_pause)
        }
        super.onResume()
    }

    /**
     * Inflates the video stub on first read, shows the preview image and loads videoUrl in the web
     * view. NewsReadyCallback receives the web view's progress. Requires newsInfo to be non-null.
     */
    val videoHolder: Lazy<LayoutNewsVideoBinding> = lazy {
        val inflated = binding.vsVideo.inflate()
        val videoBinding = LayoutNewsVideoBinding.bind(inflated)
        Glide.with(this).load(newsInfo!!.getListPreImage()).into(videoBinding.ivImage)
        videoBinding.webView.loadUrl(newsInfo!!.videoUrl)
        videoBinding.webView.setProgressListener(NewsReadyCallback(videoBinding))
        videoBinding
    }
    val imageHolder : Lazy<LayoutNewsImageBinding> = lazy {
        val inflater = binding.vsImage.inflate()
        val imageBinding = LayoutNewsImageBinding.bind(inflater)
        var loaded = false
        // A non-null ratio is set directly as the ConstraintLayout dimension ratio, so the view
        // gets its shape before the image arrives.
        val ratio = newsInfo!!.getWHProportion()
        if (ratio != null) {
            loaded = true
            val params = imageBinding.ivImage.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = ratio
            imageBinding.ivImage.layoutParams = params
            Glide.with(this)
                .load(newsInfo!!.getListPreImage())
                .into(imageBinding.ivImage)
        }
        // Without a known ratio the image is loaded as a bitmap so the target can size the view.
        if (!loaded) {
            val bitmapRequest = Glide.with(this).asBitmap()
            val request = bitmapRequest.load(newsInfo!!.getListPreImage())
            val target = ImageRatioTarget(imageBinding)
            request.into(target)
        }
        imageBinding
    }
    /**
     * Created in voiceHolder and kept for the activity's life. It is null until the voice stub is
     * inflated, and the lifecycle calls go through ?.let.
     */
    var voicePlayer: VoicePlayer? = null
    /**
     * Inflates the voice stub, then resets the shared player and prepares voiceUrl asynchronously.
     * The prepared listener gets the play-progress action and the completion listener gets the
     * reset-icon action.
     */
    val voiceHolder: Lazy<SeekBarRowBinding> = lazy {
        val inflater = binding.vsVoice.inflate()
        val voiceBinding = SeekBarRowBinding.bind(inflater)
        if (voicePlayer == null) {
            voicePlayer = VoicePlayer()
        }
        voicePlayer?.let { player ->
            val voiceUrl = newsInfo!!.voiceUrl
            val playProgressAction = PlaybackProgressAction(voiceBinding, this@NewsDetailsActivity)
            val seekBarProgressHandler = VoiceSeekCallback(voiceBinding)
            val resetPlayIconAction = ResetPlayIconAction(voiceBinding, this@NewsDetailsActivity)
            val mediaPlayer = player.mediaPlayer
            try {
                mediaPlayer.reset()
                mediaPlayer.setDataSource(voiceUrl)
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener(VoicePreparedListener(player, playProgressAction))
                mediaPlayer.setOnCompletionListener(VoiceCompletionListener(resetPlayIconAction))
                // The progress runnable is created once and posted at once, so seek bar updates
                // begin before preparation finishes.
                if (player.progressRunnable == null) {
                    player.progressRunnable = VoiceProgressRunnable(player, seekBarProgressHandler)
                }
                player.progressRunnable?.let { player.handler.postDelayed(it, 0L) }
                // Set once preparation has been started. togglePlayback checks it before seeking a
                // finished track back to 0.
                player.isLoaded = true
            } catch (e: IOException) {
                e.printStackTrace()
                resetPlayIconAction.invoke()
            }
        }
        // The row icon and the title bar icon each get their own click handler, and the seek bar
        // gets a listener, each holding this activity.
        voiceBinding.iconView.setOnDebounceClickListener(NewsDetailsClickHandler(this))
        binding.ivVoice.setOnDebounceClickListener(NewsDetailsClickHandlerAlt(this))
        voiceBinding.seekBar.setOnSeekBarChangeListener(NewsSeekBarListener(this))
        voiceBinding
    }

    companion object Launcher {
        const val KEY_SOURCE = "KEY_SOURCE"
        const val KEY_DATA = "key_data"

        /**
         * Requests a native ad into the row at position of recyclerView. It acts only when an ad
         * is ready or the row's placeholder is visible. Otherwise the tag stays unset, and a later
         * visibility pass tries again.
         */
        @JvmStatic
        fun showAdInHolder(
            adContainer: View?,
            position: Int,
            posId: String,
            recyclerView: RecyclerView,
            placement: AdPlacement
        ) {
            // A TRUE tag marks a container whose ad has already been requested.
            if (adContainer != null && adContainer.tag == true) {
                return
            }
            // The holder is looked up by layout position and used as a BaseViewHolder to reach its
            // placeholderAd and rl_ad views.
            val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)
            val holder = viewHolder as BaseViewHolder
            val placeholderView = holder.getView<View>(R.id.placeholderAd)
            val isAdReady = AdControl.isAdReady(AdType.NATIVE, null)
            if (isAdReady || placeholderView != null && placeholderView.visibility == View.VISIBLE) {
                // The tag is set before showing, so repeated scroll passes do not request twice
                // for the same row.
                adContainer?.tag = true
                AdControl.showNativeAd(
                    holder.getView<ViewGroup>(R.id.rl_ad),
                    placement,
                    posId,
                    {
                        // This lambda, given before the listener, hides the row's first child.
                        // onAdShown below makes that child visible again.
                        val adContainer = (holder.itemView as ViewGroup).getChildAt(0)
                        adContainer.visibility = View.GONE
                    },
                    object : AdListener2() {
                        override fun onAdShown() {
                            // Once the ad shows, top and bottom padding are dropped while left and
                            // right padding are kept.
                            holder.itemView.setPadding(
                                holder.itemView.paddingLeft,
                                0,
                                holder.itemView.paddingRight,
                                0
                            )
                            val adContainer = (holder.itemView as ViewGroup).getChildAt(0)
                            adContainer.visibility = View.VISIBLE
                        }

                        override fun onAdFailed() {

                        }

                        override fun onAdImpression(
                            platform: Platform,
                            adId: String,
                            ecpm: Double,
                            homeTest: Boolean
                        ) {
                            super.onAdImpression(platform, adId, ecpm, homeTest)
                            // The placeholder is hidden only on impression. Until then, a visible
                            // placeholder keeps the row eligible in the check above.
                            holder.getView<View>(R.id.placeholderAd).visibility = View.GONE
                        }
                    })
            }
        }
        /**
         * Pauses when the player is playing and plays otherwise, keeping both icons and
         * pausedByUser in step. Reading voiceHolder here inflates the voice stub if it has not
         * been inflated yet.
         */
        @JvmStatic
        fun togglePlayback(activity:NewsDetailsActivity) {
            val isPlaying = activity.voicePlayer?.mediaPlayer?.isPlaying ?: false
            if (isPlaying) {
                activity.voicePlayer?.let { player ->
                    player.progressRunnable?.let { player.handler.removeCallbacks(it) }
                    player.mediaPlayer.pause()
                }
                activity.pausedByUser = true
                activity.voiceHolder.value.iconView.setImageResource(R.drawable.svg_details_play)
                activity.binding.ivVoice.setImageResource(R.drawable.svg_details_play)
            } else {
                activity.pausedByUser = false
                // After completion, playback restarts from 0, but only when the source was loaded.
                // Otherwise, pressing play just clears the flags and switches the icons.
                if (activity.voiceFinished) {
                    activity.voiceFinished = false
                    activity.voicePlayer?.let { player ->
                        if (player.isLoaded) {
                            val mediaPlayer = player.mediaPlayer
                            mediaPlayer.seekTo(0)
                            if (!mediaPlayer.isPlaying) {
                                mediaPlayer.start()
                            }
                        }
                    }
                } else {
                    // A normal resume reposts the progress runnable that was removed at pause
                    // time, then starts the player.
                    activity.voicePlayer?.let { player ->
                        player.progressRunnable?.let { player.handler.postDelayed(it, 0L) }
                        player.mediaPlayer.start()
                    }
                }
                activity.voiceHolder.value.iconView.setImageResource(R.drawable.svg_details_pause)
                activity.binding.ivVoice.setImageResource(R.drawable.svg_details_pause)
            }
        }

        /**
         * Opens the details screen for newsInfo from the given context. Before the intent is sent,
         * InsertNewsCoroutine is launched on AppScope with the same article.
         */
        @JvmStatic
        fun start(
            context: Context,
            newsInfo: NewsInfo,
            source: NewsSource,
            mediaLinkCallback: (() -> Unit)? = null,
        ) {
            ScanApp.getInstance().markInternalJump()

            AppScope.launch { InsertNewsCoroutine(newsInfo).run() }
            // The details screen gets the news as JSON in KEY_DATA and the source's ordinal.
            val intent = Intent(context, NewsDetailsActivity::class.java)
            intent.putExtra(KEY_DATA, GsonHolder.getGson().toJson(newsInfo))
            intent.putExtra(KEY_SOURCE, source.ordinal)
            context.startActivity(intent)

		}

        /**
         * Entries are sent by ordinal and read back by index in sourceType. sourceName is the
         * value reported as from in the show event.
         */
        enum class NewsSource(val sourceName: String) {
            PUSH_EVENING("PushEvening"),
            PUSH_MORNING("PushMorning"),
            WEATHER("Weather"),
            INFO("Info"),
            NEWS("News"),
            Home("Home"),
            HotNewsList("HotNewsList");
        }
    }
}
