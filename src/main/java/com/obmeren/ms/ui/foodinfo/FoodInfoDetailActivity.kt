/*
 * Shows the detail screen for one food product passed in the launching intent, and closes at once
 * when that item is missing. onCreate marks the item as read, fills the score badges, ingredients,
 * quantity, quote link and photos from the item, and starts the related food list from the cached
 * page number. A coroutine shows a loading animation while waitAd runs, then hides it and requests
 * the native ad. Back presses go through an interstitial check instead of closing directly.
 */
package com.obmeren.ms.ui.foodinfo

import com.obmeren.ms.ad.AdPlacement
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import scan.result.BaseScanResultActivity
import blur.BlurTransformation
import com.bumptech.glide.Glide
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.resp.FoodInfoItem
import com.tencent.mmkv.MMKV
import app.binding.FoodDetailBinding
import app.ui.view.setOnDebounceClickListener
import app.foodinfo.BackAdCallback
import app.foodinfo.BackClickAction
import app.foodinfo.FoodInfoAdListener
import app.foodinfo.HideAdAction
import app.foodinfo.OpenQuoteAction
import app.foodinfo.ScrollChangeListener
import app.foodinfo.ShareResultAction
import kotlinx.coroutines.launch
import app.util2.Preferences
import util.DrawableUtils

class FoodInfoDetailActivity : BaseScanResultActivity() {
    /**
     * Assigned in onCreate before any other use, and handed to the share, scroll and ad helpers.
     */
    lateinit var binding: FoodDetailBinding
    private var foodItem: FoodInfoItem? = null

    /**
     * Left empty because all view setup happens in onCreate.
     */
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = FoodDetailBinding.inflate(layoutInflater)
        binding = inflate
        setContentView(inflate.rootLayout)

        // The cast yields null when the extra is absent, which leads to the early finish below.
        foodItem = intent.getSerializableExtra("key_food_item") as FoodInfoItem?
        intent.getStringExtra("key_source")
        if (foodItem == null) {
            // 只有业务数据缺失时才销毁自己
            finish()
            // Returning stops the ad request and view binding from running on a screen that is
            // already finishing.
            return
        }

        // Any exception from MMKV is only printed, so a storage failure does not stop the screen
        // from opening.
        try {
            val mmKv = MMKV.defaultMMKV()
            mmKv.encode("key_is_enter_currency_detail", true)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }

        //记录已读
        foodItem?.let {
            val foodInfoReadedIdsList: MutableList<String> =
                CacheControl.getFoodInfoReadedIdsList()
            // The key is added and saved only when absent, so reopening the same item neither
            // duplicates the entry nor rewrites storage.
            if (!foodInfoReadedIdsList.contains(it.getUniqueKey())) {
                foodInfoReadedIdsList.add(it.getUniqueKey())
                Preferences.putObjectSync(
                    foodInfoReadedIdsList,
                    "key_food_info_readed_ids_list",
                    false
                )
            }
        }

        // lifecycleScope cancels this work if the activity is destroyed while waiting for the ad.
        lifecycleScope.launch {
            //等待广告加载，期间显示loading
            waitAd(
                0L, false, true,
                onWaitAction = {
                    binding.loadingView.setLottieName("json_scan_loading_food.json")
                    binding.loadingView.setLoadingText(this@FoodInfoDetailActivity.getString(R.string.App_Food_Info_Loading))
                    binding.loadingView.binding.rootLayout.visibility = View.VISIBLE
                    binding.loadingView.binding.animationView.playAnimation()
                },
            )
            // Runs only after waitAd returns, so the loading view covers the wait and the ad is
            // requested afterwards.
            binding.loadingView.binding.rootLayout.visibility = View.GONE
            binding.loadingView.binding.animationView.cancelAnimation()

            AdControl.showNativeAd(
                binding.includedBinding.rlAd,
                AdPlacement.Native2,
                "Food_Details_Top",
                HideAdAction(this@FoodInfoDetailActivity),
                FoodInfoAdListener(this@FoodInfoDetailActivity),
            )
        }

        binding.thirdBadge.setOnDebounceClickListener(ShareResultAction(this, binding))
        binding.foodImage.setOnDebounceClickListener(BackClickAction(this@FoodInfoDetailActivity))

        foodItem?.let {
            binding.proteinText.text = it.productName

            // A null grade stays null, so both map lookups miss. For example, "b" becomes "B" and
            // uses the B entries.
            val grade = it.nutriscoreGrade?.uppercase()
            binding.carbText.text = grade
            val nutiScoreDesTextRes = FoodInfoRepository.nutriScoreLabels[grade]
            val nutiScoreDesText =
                if (nutiScoreDesTextRes == null) DrawableUtils.getString(R.string.App_Food_NONE) else DrawableUtils.getString(
                    nutiScoreDesTextRes
                )
            // An unknown or missing grade shows the App_Food_NONE text and the svg_nutri_score_na
            // icon.
            binding.fatText.text = nutiScoreDesText
            //设置nutriscore图标
            val nutriScoreDrawableResId =
                FoodInfoRepository.nutriScoreDrawables[grade] ?: R.drawable.svg_nutri_score_na
            binding.firstBadge.setImageResource(nutriScoreDrawableResId)

            val novaTextRes = FoodInfoRepository.novaLabels[it.novaGroup]

            // A NOVA group with no entry shows "-" here and falls back to the svg_nova_5 icon.
            val nova = if (novaTextRes == null) "-" else DrawableUtils.getString(novaTextRes)
            binding.energyText.text = nova
            //设置nova图标
            val novaDrawableResId =
                FoodInfoRepository.novaDrawables[it.novaGroup] ?: R.drawable.svg_nova_5
            binding.secondBadge.setImageResource(novaDrawableResId)

            //Ingredients
            if (!TextUtils.isEmpty(it.ingredientsText) && it.ingredientsText != "null") {
                binding.servingText.text = it.ingredientsText
            } else {
                binding.servingText.text = "NA"
            }

            //Quantity
            val productQuantity =
                if (it.productQuantityUnit.isNullOrEmpty()) "${it.productQuantity}" else "${it.productQuantity} ${it.productQuantityUnit}"
            // The "null" check catches a quantity whose text is literally "null" and has no unit.
            if (!TextUtils.isEmpty(it.productQuantity) && productQuantity != "null") {
                binding.sodiumText.text = productQuantity
            } else {
                binding.sodiumText.text = "NA"
            }

            //添加超链接
            if (!it.quote.isNullOrEmpty()) {
                val qouteStr = it.quote
                val quoteTextView = binding.nameText
                quoteTextView.text = qouteStr
                // Assigning flags replaces the paint's other flags, so anti-aliasing is switched
                // back on in the next line.
                quoteTextView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                quoteTextView.paint.isAntiAlias = true
                quoteTextView.setTextColor(DrawableUtils.getColor(R.color.t6))

                quoteTextView.setOnDebounceClickListener(OpenQuoteAction((it), this@FoodInfoDetailActivity))
            }

            // Prefers the front image and falls back to imageUrl when it is empty.
            val picUrl = if (!TextUtils.isEmpty(it.imageFrontUrl)) it.imageFrontUrl else it.imageUrl
            Glide.with(binding.secondPhoto.context).load(picUrl).into((binding.secondPhoto))
            //第一个放背景，模糊处理 blur
            Glide.with(binding.firstPhoto.context).load(picUrl)
                .transform(BlurTransformation(2, 0)).into((binding.firstPhoto))
        }

        val imageTintColor = DrawableUtils.getColor(R.color.t1)
        binding.foodImage.setColorFilter(imageTintColor)
        binding.thirdBadge.setColorFilter(imageTintColor)

        ScanApp.getInstance().prepare()

        val foodInfoView = binding.foodInfoView
        // Continues the list from the page number cached in FoodInfoRepository.
        foodInfoView.loadFoodInfo(
            this,
            "FoodDetail",
            FoodInfoRepository.getCachedPageNo(),
            false
        )

        binding.scrollView.setOnScrollChangeListener(ScrollChangeListener(binding))

        // post defers the relayout until after onCreate returns, so the container is measured
        // again with the content set above.
        foodInfoView.post { binding.contentContainer.requestLayout() }
    }

    override fun onBackPressed() {
        // super is not called, so the screen does not close by itself. The press is handed to the
        // interstitial check together with BackAdCallback.
        AdControl.checkAndShowInter(this, "Food_Details_Back", BackAdCallback(this) )
    }

    companion object {
        private const val INITIAL_STATE = 0

        /** Opens the detail of [item]; [source] is where it was opened from. */
        fun start(context: android.content.Context, item: FoodInfoItem, source: String) =
            app.foodinfo.OpenFoodInfoAction(context, item, source, null).invoke()
    }
}
