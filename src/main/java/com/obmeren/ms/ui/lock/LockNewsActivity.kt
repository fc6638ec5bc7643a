/*
 * Shows a full-screen weather page opened from a push, listing either news or coupons under a
 * morning or evening weather card. The push type and the news flag come from intent extras and
 * decide the layout, titles, analytics event, cache field and news category. During initView,
 * initToolbar reads one lazy stub binding; inflating it sets up its header, attaches the matching
 * adapter and fills news with placeholders. initView then loads the real list on the IO dispatcher
 * and hands it to the adapter on the main thread. Taps go to details, to the app's launch screen
 * through backToApp, or simply finish.
 */
package com.obmeren.ms.ui.lock

import com.blankj.utilcode.util.SizeUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.SleepWeatherBinding
import app.binding.StubContainerBinding
import app.binding.WeatherScrollBinding
import app.news.NewsCategory
import app.ui.view.setOnDebounceClickListener
import analytics.EventReport
import coupons.CouponsRepository
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.model.news.NewsInfoDetailEntity
import com.obmeren.ms.network.entity.resp.CouponsItem
import com.obmeren.ms.notify.act.BasePushActivity
import com.obmeren.ms.ui.news.NewsDetailsActivity
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.ui.coupons.CouponsDetailActivity
import com.obmeren.ms.ui.coupons.CouponsItemFragment
import com.obmeren.ms.ui.news.NewsRepository
import com.obmeren.ms.ui.widget.AlarmWeatherView
import com.obmeren.ms.ui.widget.BoldTextView
import com.obmeren.ms.ui.widget.SleepNewWeatherView
import app.ads.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.DrawableUtils
import ui.news.NewsImageSizer
import ui.news.ScrollTouchListener
import app.util2.DpUtils
import app.util2.Logger
import app.util2.WindowInsetsUtils

@SuppressLint("SetTextI18n")
class LockNewsActivity : BasePushActivity() {

    /**
     * Assigned in getContentViewBind; it is lateinit, so the stub bindings and initToolbar need
     * that call to have happened first.
     */
    private lateinit var binding: StubContainerBinding

    /**
     * Parsed from the JSON string in the "key_type" extra; WEATHER_EVENING selects the evening
     * branches everywhere, and any other value falls to the morning branches except in
     * initToolbar, where only WEATHER_MORNING picks the wakeup layout.
     */
    internal val pushType by lazy {
        GsonHolder.getGson().fromJson(intent.getStringExtra("key_type"), PushType::class.java)
    }

    /**
     * Defaults to false, so a push without this extra shows the coupon list.
     */
    private val isNews by lazy {
        intent.getBooleanExtra(
            "KEY_PUSH_WEATHER_IS_NEWS", false
        )
    }

    private val isCoupons by lazy {
        intent.getBooleanExtra(
            "KEY_PUSH_WEATHER_IS_COUPONS", false
        )
    }


    /**
     * Keeps the inflated container in binding as well as returning it.
     */
    override fun getContentViewBind(): ViewBinding {
        binding = StubContainerBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * The lazy wrapper makes sure the wakeup ViewStub is inflated at most once, since a stub can
     * only be inflated a single time. initWakeupView attaches the adapter before loadItems, so the
     * placeholders go into the list that is on screen.
     */
    private val wakeupBindingLazy = lazy {
        val viewBinding = WeatherScrollBinding.bind(binding.viewWakeup.inflate())
        val secondBinding = viewBinding.apply {
            initWakeupView(recyclerView, viewWeather, tvTitle)
        }
        loadItems()
        // Both the weather card and the OK button dismiss the lock screen and open the app.
        secondBinding.viewWeather.setOnDebounceClickListener { _ ->
            Logger.debug("view_weather_Click==")
            backToApp()
        }
        secondBinding.tvOk.setOnDebounceClickListener {
            backToApp()
        }
        secondBinding
    }

    /**
     * Same setup as the wakeup binding, for the sleep ViewStub and its SleepNewWeatherView card.
     */
    private val sleepBindingLazy = lazy {
        val viewBinding = SleepWeatherBinding.bind(binding.viewSleep.inflate())
        val firstBinding = viewBinding.apply {
            initSleepView(recyclerView, viewSleepWeather, tvTitle)
        }
        loadItems()
        firstBinding.viewSleepWeather.setOnDebounceClickListener { _ ->
            Logger.debug("view_weather_Click==")
            backToApp()
        }
        firstBinding.tvOk.setOnDebounceClickListener {
            backToApp()
        }
        firstBinding
    }

    /**
     * Overridden without calling super, so the base class's window setup does not run; initToolbar
     * sets the system UI flags instead.
     */
    override fun initWindow() {}

    /**
     * In night mode the light-status-bar flag is left out; in day mode it is added. Both keep the
     * layout drawn under the status bar.
     */
    private fun initToolbar() {
        val isNightMode =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        window.decorView.systemUiVisibility =  if (isNightMode) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Because content draws under the status bar, the back row is pushed down by the status
        // bar height to stay clear of it.
        val contentParams =
            binding.llBack.layoutParams as ViewGroup.MarginLayoutParams
        val statusHeight = WindowInsetsUtils.getStatusBarHeight(this@LockNewsActivity)
        contentParams.topMargin = statusHeight
        binding.llBack.layoutParams = contentParams

        // Reading .value runs the lazy initializer, so only the chosen stub is ever inflated, and
        // only on the first call.
        val rootView = if (pushType == PushType.WEATHER_MORNING) {
            wakeupBindingLazy.value.root
        } else {
            sleepBindingLazy.value.root
        }
        rootView.visibility = View.VISIBLE
        // The close icon and the title only finish this screen, without the dismiss broadcast or
        // app launch that backToApp does.
        binding.ivToolbarBack.setOnDebounceClickListener {
            finish()
        }
        binding.tvToolbarTitle.setOnDebounceClickListener {
            finish()
        }
    }

    /**
     * A blank 50 dp header view sits above the news rows.
     */
    private val newsAdapterLazy by lazy {
        NewsAdapter().apply {
            val headView = View(this@LockNewsActivity)
            headView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DpUtils.dpToPx(this@LockNewsActivity, 50)
                )
            addHeaderView(headView)
            // The safe cast skips rows whose data is still one of the null placeholders.
            setOnItemClickListener { adapter, _, position ->
                val itemData = adapter.data[position] as? NewsInfoDetailEntity
                    ?: return@setOnItemClickListener
                // An evening push opens details with the evening source; any other push type uses
                // the morning source.
                NewsDetailsActivity.Launcher.start(this@LockNewsActivity, itemData.convert(), if (pushType == PushType.WEATHER_EVENING) NewsDetailsActivity.Launcher.NewsSource.PUSH_EVENING else NewsDetailsActivity.Launcher.NewsSource.PUSH_MORNING)
            }
        }
    }

    /**
     * A blank 70 dp header view sits above the coupon rows; a bean with no couponsBean ignores the
     * tap.
     */
    private val couponsAdapterLazy by lazy {
        CouponsAdapter().apply {
            val headView = View(this@LockNewsActivity)
            headView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    com.blankj.utilcode.util.SizeUtils.dp2px(70f)
                )
            addHeaderView(headView)
            setOnItemClickListener { adapter, _, position ->
                val bean = adapter.data[position] as CouponsItemFragment.AdapterBean
                val couponsBean = bean.couponsBean ?: return@setOnItemClickListener
                // backToApp sends the dismiss broadcast, starts the app and finishes this screen;
                // the coupon detail is started after it from this activity's context.
                backToApp()
                CouponsDetailActivity.Launcher.start(
                    this@LockNewsActivity, couponsBean
                )
            }
        }
    }

    /**
     * Broadcasts the "LockerTask_Dismiss" action, then relaunches the app's launch intent with
     * CLEAR_TOP. If the package has no launch intent only finish runs; an exception before finish
     * is printed and the screen stays open.
     */
    private fun backToApp() {
        try {
            val applicationContext = applicationContext
            val dismissIntent = Intent("LockerTask_Dismiss")
            applicationContext.sendBroadcast(dismissIntent)

            val intent = this
                .packageManager
                .getLaunchIntentForPackage(packageName)
            intent?.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
            }
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Shows three empty news items until the real list is loaded
    private fun loadItems() {
        // Coupons get no placeholders, so their list shows only the header until data arrives;
        // three placeholders match the count of three that initView requests.
        if (isNews) {
            val datas = arrayListOf<NewsInfoDetailEntity?>(null, null, null)
            newsAdapterLazy.setList(datas)
        }
    }

    /**
     * Items are nullable so the placeholder rows from loadItems can be bound; a null item shows
     * only the cycled background.
     */
    class NewsAdapter : BaseQuickAdapter<NewsInfoDetailEntity?, BaseViewHolder>(R.layout.item_alarm_news, null) {
        private val coverBgs = arrayOf(
            R.drawable.iv_news_lock_bg1,
            R.drawable.iv_news_lock_bg2,
            R.drawable.iv_news_lock_bg3,
        )

        @SuppressLint("CheckResult")
        override fun convert(holder: BaseViewHolder, item: NewsInfoDetailEntity?) {
            // The background cycles through the three drawables by adapter position, e.g. position
            // 4 gives 4 % 3 = 1, the second background.
            val position = holder.bindingAdapterPosition
            val placeResId = coverBgs[position % coverBgs.size]
            holder.setImageResource(R.id.ivCoverBg, placeResId)
            if (item != null) {
                holder.setText(R.id.tvTitle, item.title)
                val wHProportion = item.getWHProportion()
                val ivCoverBg = holder.getView<ImageView>(R.id.ivCoverBg)
                // With no proportion or one above 1, the foreground image is hidden and the
                // picture goes straight into the background view. A still-live soft-referenced
                // bitmap is used first; otherwise the list preview URL is loaded, both with a
                // crossfade and the cycled background as placeholder.
                if (wHProportion == null || wHProportion > 1f) {
                    holder.setVisible(R.id.ivCover, false)
                    val softReference = item.imageBmp
                    val imgBitmap =
                        softReference?.get()

                    (if (imgBitmap == null) {
                        Glide.with(context).load(item.getListPreImage())
                    } else {
                        Glide.with(context).load(imgBitmap)
                    }).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).placeholder(placeResId)
                        .into(ivCoverBg)
                } else {
                    // Otherwise the foreground is shown and cleared first, so a recycled row does
                    // not flash its old image, while the same picture is loaded blurred into the
                    // background.
                    holder.setVisible(R.id.ivCover, true)
                    holder.setImageDrawable(R.id.ivCover, null)
                    val softReference = item.imageBmp
                    val imgBitmap =
                        softReference?.get()

                    (if (imgBitmap == null) {
                        Glide.with(context).load(item.getListPreImage())
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .placeholder(placeResId)
                    } else {
                        Glide.with(context).load(imgBitmap)
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .placeholder(placeResId)
                    }).apply(com.bumptech.glide.request.RequestOptions().transform(blur.BlurTransformation(1, 0)))
                        .into(ivCoverBg)

                    val ivCover = holder.getView<ImageView>(R.id.ivCover)

                    // NewsImageSizer runs once, just before ivCover next draws, when the view has
                    // its measured size; the listener then removes itself.
                    OneShotPreDrawListener.add(
                        ivCover,
                        NewsImageSizer(ivCover, ivCover, wHProportion, item, this)
                    )
                }
            }
        }
    }

    /**
     * Only layout type 0 is registered, so every bean must report item type 0 to be bound with
     * item_coupons.
     */
    inner class CouponsAdapter : BaseMultiItemQuickAdapter<CouponsItemFragment.AdapterBean, BaseViewHolder>() {
        init {
            addChildClickViewIds(R.id.root_code)
            addItemType(0, R.layout.item_coupons)
        }

        override fun convert(holder: BaseViewHolder, item: CouponsItemFragment.AdapterBean) {
            val couponsItem = item.couponsBean
            if (couponsItem != null) {
                holder.setText(R.id.tv_title, couponsItem.title)
                val ivImg = holder.getView<ShapeableImageView>(R.id.iv_left_img)

                ScanApp.Companion.instance.app
                val tag = couponsItem.type
                // A result of -1 means the coupon type has no bundled icon, so the image is loaded
                // from imgUrl with the rounded background as placeholder and error image.
                val typeDrawable = CouponsRepository.getTypeDrawable(tag)
                if (typeDrawable != -1) {
                    ivImg.setImageResource(typeDrawable)
                } else {
                    Glide.with(holder.itemView.context)
                        .load(couponsItem.imgUrl)
                        .apply(
                            com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.drawable.bg_radius8_c2)
                                .error(R.drawable.bg_radius8_c2)
                        )
                        .into(ivImg)
                }
            }
        }
    }

    /**
     * Declared as an extension on WeatherScrollBinding so viewScroll resolves from that binding.
     * The toolbar title and a tinted close icon are styled, the weather card is set up, and news
     * gets 18 dp side margins while coupons get 6 dp, each with its own title and adapter.
     */
    private fun WeatherScrollBinding.initWakeupView(
        recyclerView: RecyclerView,
        viewWeather: AlarmWeatherView,
        tvTitle: BoldTextView
    ) {
        binding.tvToolbarTitle.setTextColor(getColor(R.color.t1))
        // The non-null assertion throws if the close icon drawable cannot be loaded.
        val drawable = getDrawable(R.drawable.icon_close)!!
        DrawableCompat.setTint(
            drawable, getColor(
                R.color.transparent100
            )
        )
        binding.ivToolbarBack.setImageDrawable(drawable)

        viewWeather.setup(this@LockNewsActivity)
        viewScroll.setOnTouchListener(ScrollTouchListener())
        if (isNews) {
            val params = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = DpUtils.dpToPx(this@LockNewsActivity, 18)
            params.marginEnd = DpUtils.dpToPx(this@LockNewsActivity, 18)
            recyclerView.layoutParams = params
            tvTitle.text = DrawableUtils.getString(R.string.App_Alarm_Push_Wakeup)
            recyclerView.adapter = newsAdapterLazy
        } else {
            val params = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = DpUtils.dpToPx(this@LockNewsActivity, 6)
            params.marginEnd = DpUtils.dpToPx(this@LockNewsActivity, 6)
            recyclerView.layoutParams = params
            tvTitle.text = DrawableUtils.getString(R.string.App_Lock_Push_Coupons_Title)
            recyclerView.adapter = couponsAdapterLazy
        }
    }

    /**
     * Same steps as initWakeupView for the sleep layout; only the news title string and the
     * weather view type differ.
     */
    private fun SleepWeatherBinding.initSleepView(
        recyclerView: RecyclerView,
        viewWeather: SleepNewWeatherView,
        tvTitle: BoldTextView
    ) {

        binding.tvToolbarTitle.setTextColor(getColor(R.color.t1))
        val drawable = getDrawable(R.drawable.icon_close)!!
        DrawableCompat.setTint(
            drawable, getColor(
                R.color.transparent100
            )
        )
        binding.ivToolbarBack.setImageDrawable(drawable)

        viewWeather.setup(this@LockNewsActivity)
        viewScroll.setOnTouchListener(ScrollTouchListener())
        if (isNews) {
            val params = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = DpUtils.dpToPx(this@LockNewsActivity, 18)
            params.marginEnd = DpUtils.dpToPx(this@LockNewsActivity, 18)
            recyclerView.layoutParams = params
            recyclerView.adapter = newsAdapterLazy
            tvTitle.text = DrawableUtils.getString(R.string.App_Alarm_Push_Sleep)
        } else {
            val params = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = DpUtils.dpToPx(this@LockNewsActivity, 6)
            params.marginEnd = DpUtils.dpToPx(this@LockNewsActivity, 6)
            recyclerView.layoutParams = params
            recyclerView.adapter = couponsAdapterLazy
            tvTitle.text = DrawableUtils.getString(R.string.App_Lock_Push_Coupons_Title)
        }
    }

    /**
     * The show event is chosen by push type before initToolbar inflates the layout and attaches an
     * adapter.
     */
    override fun initView() {

        if (pushType == PushType.WEATHER_EVENING) {
            EventReport.reportEvent("Weather_Night_Act_Show")
        } else {
            EventReport.reportEvent("Weather_Morning_Act_Show")
        }
        initToolbar()
        if (isNews) {
            if (pushType == PushType.WEATHER_EVENING) {
                // The cache field records 1 when news was shown and 0 when coupons were, under the
                // evening or morning field.
                CacheControl.pushWeatherEveningShowContent = 1
            } else {
                CacheControl.pushWeatherMorningShowContent = 1
            }
            // Runs in lifecycleScope, so the load is cancelled when the activity is destroyed; the
            // list is set back on the main thread and replaces the three placeholders.
            lifecycleScope.launch(Dispatchers.IO) {
                val newsCategory = if (pushType == PushType.WEATHER_EVENING) NewsCategory.PushSleep else NewsCategory.PushWakeUp
                val data = NewsRepository.getPushData(newsCategory, 3, true)
                withContext(Dispatchers.Main) {
                    newsAdapterLazy.setList(data)
                }
            }
        } else {
            if (pushType == PushType.WEATHER_EVENING) {
                CacheControl.pushWeatherEveningShowContent = 0
            }else {
                CacheControl.pushWeatherMorningShowContent = 0
            }
            lifecycleScope.launch(Dispatchers.IO) {
                val couponsData = arrayListOf<CouponsItem>()
                // The repository fills couponsData in place, and each item is then wrapped into an
                // AdapterBean with 0 for both numeric arguments; an empty result leaves only the
                // header on screen.
                CouponsRepository.getPushCouponsList(
                    couponsData,
                    true,
                    false
                )
                val adapterBeans = arrayListOf<CouponsItemFragment.AdapterBean>()
                couponsData.forEach {
                    adapterBeans.add(
                        CouponsItemFragment.AdapterBean(
                            it,
                            0,
                            0
                        )
                    )
                }
                withContext(Dispatchers.Main) {
                    couponsAdapterLazy.setList(adapterBeans)
                }
            }
        }
    }

    /**
     * Only logs before the activity goes away; the coroutines end with lifecycleScope.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("onDestroy==", "ScannerLog")
    }

    /** Whether the screen lists news (true) or coupons (false), for the detail click handlers. */
    @JvmName("isNewsList")
    fun isNews(): Boolean = isNews

    /** The news list (MorningDetailClick and NightDetailClick open its first item). */
    val newsAdapter: NewsAdapter get() = newsAdapterLazy

    companion object {
        /** The content type a detail click starts from before it picks news or coupons. */
        const val DEFAULT_INDEX = 0
    }

    /**
     * The pushType argument is not used; the style depends only on the news flag.
     */
    override fun getPushStyle(pushType: PushType): String {
        return if (isNews) {
            "News"
        } else {
            "Coupons"
        }
    }
}
