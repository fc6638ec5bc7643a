/*
 * Shows the subscription page and reports a show event with the page it was opened from. It draws
 * behind the status bar, mirrors two images in right-to-left layouts, and sizes several layouts
 * from the screen width. Goods appear in a two-column grid through GoodsAdapter, with
 * PriceTextUpdater writing the selected price into titleText, which also acts as the purchase
 * button. For users who are not lifetime VIPs, the goods are loaded in the background by
 * initGoods. Starter builds the intent whose "fromPage" extra is read in onCreate.
 */
package com.obmeren.ms.ui.pay

import kotlinx.coroutines.launch
import analytics.EventReport
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseActivity
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.resp.ProductGoods
import kotlinx.coroutines.Dispatchers
import app.util.DensityUtils
import app.ui.view.setOnDebounceClickListener
import app.binding.GalleryPageBinding
import app.subscribe.CloseClickListener
import app.subscribe.DismissClickListener
import app.subscribe.initGoods
import app.subscribe.PurchaseClickListener
import app.subscribe.RestoreClickListener
import app.util2.UserControl
import app.util2.WindowInsetsUtils

@Suppress("DEPRECATION")
class SubscribeActivity : BaseActivity() {
    /**
     * Public because PriceTextUpdater writes into binding.titleText from outside the activity.
     */
    lateinit var binding: GalleryPageBinding
    lateinit var goodsAdapter: GoodsAdapter
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GalleryPageBinding.inflate(layoutInflater)

        // 获取从哪个页面跳转过来的参数
        val fromPage = intent.getStringExtra("fromPage") ?: ""

        // 上报页面展示的埋点
        EventReport.logEvent("Ms_Ss_Show", Pair("From", fromPage))

        setContentView(binding.rootLayout)
        
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        // These flags let the content draw under the transparent status bar, which is why
        // layoutOne and layoutTwo are pushed down by the status bar height at the end of onCreate.
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )

        // 设置图片镜像
        val isRtl = CTX.app.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // A scaleX of -1 flips the image horizontally so it faces the right way in right-to-left
        // layouts.
        binding.imageFour.scaleX = if (isRtl) -1f else 1f
        binding.avatarImage.scaleX = if (isRtl) -1f else 1f

        updateLifetimeVisibility()
        
        // 调整 layoutFive 高度
        binding.layoutFive.apply {
            val screenWidth = this@SubscribeActivity.resources.displayMetrics.widthPixels
            // For example, a 1080 px wide screen gives 1131 px, and 720 px gives 754 px; integer
            // division drops any remainder.
            val targetHeight = (screenWidth * 1131) / 1080
            
            val params = layoutParams
            params.height = targetHeight
            layoutParams = params
        }
        
        // 调整 layoutThree 高度
        binding.layoutThree.apply {
            val screenWidth = this@SubscribeActivity.resources.displayMetrics.widthPixels
            // For example, 1080 px minus 36 dp at 108 px leaves 972 px, so the target height is
            // 972 * 798 / 972 = 798 px.
            val availableWidth = screenWidth - DensityUtils.dp2px(36f, this@SubscribeActivity)
            // 高度 = 宽度 * 798 / 972
            val targetHeight = (availableWidth * 798 / 972).toInt()
            val params = layoutParams
            params.height = targetHeight
            layoutParams = params
        }

        goodsAdapter = GoodsAdapter()
        
        binding.listView.apply {
            adapter = goodsAdapter
            // Two columns match GoodsAdapter, which sizes each card to half of the screen width
            // minus 48 dp.
            layoutManager = GridLayoutManager(this@SubscribeActivity, 2)
        }
        
        // 触发刷新
        goodsAdapter.notifyDataSetChanged()
        goodsAdapter.setOnGoodsSelectListener(PriceTextUpdater(this))
        
        // 非终身 VIP 用户
        if (!UserControl.isLifetimeVip()) {
            // lifecycleScope cancels the load when the activity is destroyed. Lifetime VIPs get no
            // goods, and for them layoutFour, the goods section, is hidden by
            // updateLifetimeVisibility.
            lifecycleScope.launch(Dispatchers.IO) { initGoods(this@SubscribeActivity) }
        }
        
        // 购买按钮点击
        binding.titleText.setOnDebounceClickListener(PurchaseClickListener(this))

        // 关闭按钮点击
        binding.imageOne.setOnDebounceClickListener(CloseClickListener(this))

        // 关闭按钮点击
        binding.imageTwo.setOnDebounceClickListener(DismissClickListener(this))
        // 恢复购买按钮点击
        binding.subtitleText.setOnDebounceClickListener(RestoreClickListener(this))
        // 给 layoutTwo 的 layoutParams 设置 topMargin 为状态栏高度
        binding.layoutTwo.apply {
            (layoutParams as RelativeLayout.LayoutParams).also {
                // Moves the bar below the status bar, since the window content now starts at the
                // top of the screen.
                it.topMargin = WindowInsetsUtils.getStatusBarHeight(this@SubscribeActivity)
                layoutParams = it
            }
        }
        
        // 给 layoutOne 的 layoutParams 设置 topMargin 为状态栏高度
        binding.layoutOne.apply {
            (layoutParams as RelativeLayout.LayoutParams).also {
                it.topMargin = WindowInsetsUtils.getStatusBarHeight(this@SubscribeActivity)
                layoutParams = it
            }
        }
    }

    /**
     * All view setup happens in onCreate, so this override is empty.
     */
    override fun initViews() {}
    
    /**
     * layoutTwo and layoutFour are shown as alternatives: lifetime VIPs see layoutTwo, and
     * everyone else sees layoutFour.
     */
    fun updateLifetimeVisibility() {
        binding.layoutTwo.visibility = if (UserControl.isLifetimeVip()) View.VISIBLE else View.GONE
        binding.layoutFour.visibility = if (UserControl.isLifetimeVip()) View.GONE else View.VISIBLE
    }

    /**
     * Pairs with the show event sent in onCreate, so each page visit logs an open and a close.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 上报页面关闭的埋点
        EventReport.logEvent("Ms_Ss_C")
    }

    companion object {

        const val DEFAULT_STATE = 0

        /**
         * Runs after a lifetime purchase (productType 2) with the purchase's texts. The full-screen ad
         * the app shows there goes through the ad facade (AdControl), which is not in the build yet;
         * until it is, only the event is reported.
         */
        fun showFullscreenAd(context: Context, name: String?, price: String?, format: String?, schema: String?, sourceType: String?) {
            // Only sourceType is used here; null becomes an empty string.
            EventReport.logEvent("Ms_Ss_Lifetime_Ad", Pair("From", sourceType ?: ""))
        }

        /**
         * Maps monthType to an English label. A null goods or any value other than 0, 1 or 12
         * gives "Alllife".
         */
        fun monthTypeLabel(goods: ProductGoods?): String = when (goods?.monthType) {
            0 -> "Weekly"
            1 -> "Month"
            12 -> "Year"
            else -> "Alllife"
        }
    }

    object Starter {
        /**
         * Stores fromPage under the same "fromPage" key that onCreate reads for the show event.
         */
        fun start(context: Context, fromPage: String) {
            val intent = Intent(context, SubscribeActivity::class.java)
            intent.putExtra("fromPage", fromPage)
            context.startActivity(intent)
        }
    }
}
