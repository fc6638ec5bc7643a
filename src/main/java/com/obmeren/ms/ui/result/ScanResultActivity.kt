/*
 * Shows the outcome of one scan: the decoded code with its barcode image, action buttons chosen by
 * schema, an optional food product card, and a native ad. The companion open() reports live scans,
 * may start a background product lookup, stores the preview bitmap in a shared soft reference, and
 * starts the screen, behind an interstitial unless it comes from history. onCreate binds the
 * layout by hand and then takes one of two paths by entrance type: the food path fills
 * contentBinding and foodsBinding, and the code path fills topBinding and bottomBinding. Each lazy
 * binding attaches its own root to a container the first time it is read, so binding must be
 * assigned before any of them is touched. While setLoading(true) is in effect, the action row is
 * disabled and every action button ignores clicks.
 */
package com.obmeren.ms.ui.result

import app.ads.GsonHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import analytics.FirebaseConfig as CFGSource
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.model.schema.getCreateItemType
import com.obmeren.ms.network.entity.req.ScannerBoxReq
import com.obmeren.ms.network.entity.resp.Product
import com.obmeren.ms.network.entity.resp.ShopWebsite
import com.obmeren.ms.network.entity.resp.ShopWebsiteResp
import com.obmeren.ms.notify.RetentionPush
import com.obmeren.ms.repository.BarcodeDetailFetchJob
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.ui.foodinfo.FoodInfoRepository
import com.obmeren.ms.ui.scanning.ScanCodeActivity
import com.obmeren.ms.ui.widget.FoodInfoView
import app.result.ActionConfig
import app.result.ActionConfig.ActionType
import barcode.image.BarcodeBitmapHelper
import app.ui.view.AppScope
import app.ui.view.setOnDebounceClickListener
import scan.result.BaseResultActivity
import scan.result.CheckResultWaitCoroutine
import scan.result.FoodInfoScrollListener
import scan.result.HideAdAction
import scan.result.ScanResultAdListener
import scan.result.ScanResultWebViewClient
import scan.result.WebViewResultCallback
import app.location.event.AdEvent
import ic.FoodInfoDialog
import app.businesscard.SwitchClickListener
import kotlinx.coroutines.launch
import app.quavaro.EntranceConfig
import app.ui.insets.DimensionUtils as DisplayUtils
import app.create.SchemaItem
import app.binding.DialogFoodsDetailsBinding
import app.binding.FoodResultBinding
import app.binding.*
import app.binding.HorizontalTabsBinding
import app.binding.IconTextRowBinding
import app.binding.LinearItemBinding
import app.binding.ResultActionBinding
import app.binding.ShapedImageCardBinding
import scan.result.ShareBitmapRunnable
import evranix.EventBusCore
import evranix.EventBusStore
import app.util.DensityUtils
import com.obmeren.ms.ad.AdListener2
import util.DrawableUtils
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import app.tracking.ActivityStackManager
import app.include.AdViewBinding2 as AdContainerBinding
import app.util2.SchemaParser
import app.util2.UserControl
import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.Locale
import app.network.Backend

/**
 * Screen state is built in onCreate. buildActionButtons, renderBarcodeImage and applyFormattedText
 * all read parsedBarcode and barcode rather than taking the code as a parameter.
 */
class ScanResultActivity : BaseResultActivity() {

    var resultShown: Boolean = false
    /**
     * Assigned in onCreate from views found one by one. Reading it earlier, including through any
     * of the lazy bindings below, throws because the property is lateinit.
     */
    lateinit var binding: FoodResultBinding
    /**
     * Formats the scan date as year.month.day and a 24-hour hour:minute. The English locale keeps
     * the digits and separators the same whatever the device language is.
     */
    val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.ENGLISH)
    /**
     * Filled only on the food path, from the JSON in barcode.foods. foodsBinding and
     * setPendingBitmap both read it, so it must be parsed before either of them runs.
     */
    var product: Product? = null
    /**
     * Set by loadFoodImage when the product image arrives. setPendingBitmap reuses it for the
     * share card and leaves the cover empty if the image never loaded.
     */
    var coverBitmap: Bitmap? = null

    // Barcode image and text shown below the food info
    val contentBinding: Lazy<IconTextRowBinding> = lazy {

        // Inflate the layout for scan result content
        val view = layoutInflater.inflate(R.layout.layout_scan_result_content, null, false)
        // Each lookup throws through missingViewError when the layout lacks the id. A renamed or
        // removed view therefore fails on first access, not later as a null view.
        val ivBarcode = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_barcode)
            ?: throw missingViewError(view, R.id.iv_barcode)
        val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
            ?: throw missingViewError(view, R.id.tv_content)
        val root = view as LinearLayout
        val contentBinding = IconTextRowBinding(root, ivBarcode, tvContent)

        // Add the content to the food bottom frame if the entrance is for food
        // Otherwise, hide the food bottom frame
        if (isFoodEntrance()) {
            binding.flFoodBottom.addView(root)
        } else {
            binding.flFoodBottom.isVisible = false
        }
        contentBinding
    }

    /**
     * Header for non-food codes: date, formatted text, type icon, title and the action scroller.
     * On first access it goes into flCodeTopContainer, or it hides that container when the
     * entrance is food.
     */
    val topBinding: Lazy<HorizontalTabsBinding> = lazy {
        val view = layoutInflater.inflate(R.layout.layout_scan_code_top_result, null, false)
        val hsAction = ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.hs_action)
            ?: throw missingViewError(view, R.id.hs_action)
        val ivItemIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_item_icon)
            ?: throw missingViewError(view, R.id.iv_item_icon)
        val llAction = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_action)
            ?: throw missingViewError(view, R.id.ll_action)
        val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
            ?: throw missingViewError(view, R.id.tv_content)
        val tvDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date)
            ?: throw missingViewError(view, R.id.tv_date)
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
            ?: throw missingViewError(view, R.id.tv_title)
        val root = view as LinearLayout
        val topBinding = HorizontalTabsBinding(root, hsAction, ivItemIcon, llAction, tvContent, tvDate, tvTitle)
        if (!isFoodEntrance()) {
            binding.flCodeTopContainer.addView(root)
        } else {
            binding.flCodeTopContainer.isVisible = false
        }
        topBinding
    }

    /**
     * Barcode image with an optional text line for non-food codes. On first access it is attached
     * to flCodeBottom, or it hides that frame on the food path.
     */
    val bottomBinding: Lazy<LinearItemBinding> = lazy {
        val view = layoutInflater.inflate(R.layout.layout_scan_code_bottom_result, null, false)
        val ivBarcode = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_barcode)
            ?: throw missingViewError(view, R.id.iv_barcode)
        val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
            ?: throw missingViewError(view, R.id.tv_content)
        val root = view as LinearLayout
        val bottomBinding = LinearItemBinding(root, ivBarcode, tvContent)
        if (!isFoodEntrance()) {
            binding.flCodeBottom.addView(root)
        } else {
            binding.flCodeBottom.isVisible = false
        }
        bottomBinding
    }

    /**
     * Product card for the food path. It copies values out of product when it is created, so
     * onCreate parses product before reading foodsBinding.value, and later changes to product do
     * not show here.
     */
    val foodsBinding: Lazy<ShapedImageCardBinding> = lazy {
        val view = layoutInflater.inflate(R.layout.layout_foods_info, null, false)
        val ivCover = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_cover)
            ?: throw missingViewError(view, R.id.iv_cover)
        // Looked up only so that a layout without ll_cover fails early; the view itself is not
        // kept.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ll_cover)
            ?: throw missingViewError(view, R.id.ll_cover)
        val tvIngredients = ViewBindings.findChildViewById<TextView>(view, R.id.tv_ingredients)
            ?: throw missingViewError(view, R.id.tv_ingredients)
        val tvMore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_more)
            ?: throw missingViewError(view, R.id.tv_more)
        val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
            ?: throw missingViewError(view, R.id.tv_name)
        val tvNumber = ViewBindings.findChildViewById<TextView>(view, R.id.tv_number)
            ?: throw missingViewError(view, R.id.tv_number)
        val foodsBinding = ShapedImageCardBinding(view as ConstraintLayout, ivCover, tvIngredients, tvMore, tvName, tvNumber)
        // When parsedBarcode is null the card stays empty, but the More button is still wired
        // below.
        if (parsedBarcode != null) {
            tvName.text = product?.productName
            val ingredientsText = product?.ingredientsText
            // Example: quantity "500" with unit "g" gives "500g". A null unit adds nothing, while
            // a null quantity would produce the text "null", which the check two lines down keeps
            // off screen.
            val numberText = "${product?.productQuantity}${product?.productQuantityUnit ?: ""}"
            // The literal "null" is tested as well as emptiness, so text that reads "null" hides
            // the row the same way a missing value does.
            if (ingredientsText != "null" && !TextUtils.isEmpty(ingredientsText)) {
                // Html.fromHtml bolds the label, and the ingredients text after it is parsed as
                // HTML too.
                tvIngredients.text = Html.fromHtml("<strong>" + getString(R.string.App_Food1) + "</strong>" + ingredientsText)
            } else {
                tvIngredients.isVisible = false
            }
            if (product?.productQuantity != "null" && !TextUtils.isEmpty(product?.productQuantity)) {
                tvNumber.text = Html.fromHtml("<strong>" + getString(R.string.App_Food2) + "</strong>" + numberText)
            } else {
                tvNumber.isVisible = false
            }

            // Prefers the front thumbnail and falls back to the full image URL. If both are
            // missing or empty, the cover view is hidden.
            val thumb = product?.imageFrontThumbUrl ?: product?.imageUrl
            if (TextUtils.isEmpty(thumb)) {
                ivCover.isVisible = false
            } else {
                // thumb!! holds here because TextUtils.isEmpty is true for null, so the branch
                // above took that case.
                loadFoodImage(foodsBinding, thumb!!, ProductImageLoadAction(this, foodsBinding))
            }
        }
        tvMore.setOnDebounceClickListener(ResultCheckClickListener(this))
        foodsBinding
    }

    /**
     * Builds the exception thrown by every required view lookup in this class. The message carries
     * the full resource name of the missing id.
     */
    private fun missingViewError(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Builds the action list for the current schema and lays it out in container. The order is
     * always save first, then schema-specific items, then secondLastItem, then collect last.
     * Example: EMAIL gives save, SendEmail, AddEmail, copy, collect, and URL gives save, OpenLink,
     * copy, collect. parsedBarcode must be non-null.
     */
    fun buildActionButtons(scroller: HorizontalScrollView, container: LinearLayout) {
        val schema = parsedBarcode!!.schema
        ScanApp.instance().themeConfig()
        // Hex form of colour t1, used as the tint for the built-in icons below.
        val color = ActionConfig.colorToHex(R.color.t1)
        //收藏
        val collectItem = ActionConfig.ActionItem(
            type = ActionType.Collect,
            label = CTX.appContext.getString(R.string.scan_idcard_result_favorite),
            normalIconRes = R.drawable.svg_collect,
            normalColorHex = color,
            uiStatsCode = "sm_smjgy_sc_dj",
            selectIconRes = R.drawable.svg_collect2_c5
        )
        // These items are built but not placed in the action bar
        val deleteItem = ActionConfig.ActionItem(
            type = ActionType.Delete,
            label = CTX.appContext.getString(R.string.activity_barcode_delete),
            uiStatsCode = "sm_smjgy_sc_dj1"
        )
        //重新扫描
        val reScanItem = ActionConfig.ActionItem(
            type = ActionType.ReScan,
            label = CTX.appContext.getString(R.string.scan_loading_reset_scan),
            uiStatsCode = "sm_smjgy_cxsm_dj"
        )
        //分享
        val shareItem = ActionConfig.ActionItem(
            type = ActionType.Share,
            label = CTX.appContext.getString(R.string.App_Create73),
            uiStatsCode = "sm_smjgy_fx_dj"
        )
        //复制
        val copyItem = ActionConfig.ActionItem(
            type = ActionType.Copy,
            label = CTX.appContext.getString(R.string.App_Create72),
            normalIconRes = R.drawable.svg_file_copy,
            normalColorHex = color,
            uiStatsCode = "sm_smjgy_fz_dj"
        )
        // 保存图片
        val saveItem = ActionConfig.ActionItem(
            type = ActionType.Save,
            label = CTX.appContext.getString(R.string.activity_barcode_save_as_image),
            normalIconRes = R.drawable.svg_save,
            normalColorHex = color,
            uiStatsCode = "sm_smjgy_bcwtp_dj"
        )
        // Copy is the default second-to-last item. The barcode branch adds copy itself and then
        // swaps this slot to web search.
        var secondLastItem = copyItem
        val actionItems = ArrayList<ActionConfig.ActionItem>()
        // Save always comes first in the list.
        actionItems.add(saveItem)
        if (schema == BarcodeSchema.BARCODE) {
            // 仅条形码显示
            // config 为jsonString
            if (!TextUtils.isEmpty(ActionConfig.config)) {
                // ActionConfig.config holds JSON for a list of shop sites, and each site becomes a
                // Shop item with its own name, remote icon and jump URL. If the JSON is malformed,
                // Gson throws here.
                GsonHolder.gson().fromJson(ActionConfig.config, ShopWebsiteResp::class.java).list?.forEach { website: ShopWebsite ->
                    actionItems.add(
                        ActionConfig.ActionItem(
                            type = ActionType.Shop,
                            label = website.website_name,
                            iconUrl = website.icon_url,
                            jumpUrl = website.jump_url,
                            uiStatsCode = "smjgy_gw_dj"
                        )
                    )
                }
            }
            // Falls back to one built-in shop when the config was empty, had no list, or listed no
            // sites. Its search URL keeps a {qrCode} placeholder in the template.
            if (actionItems.none { it.type == ActionType.Shop }) {
                actionItems.add(
                    ActionConfig.ActionItem(
                        type = ActionType.Shop,
                        label = "Amazon",
                        jumpUrl = Backend.url("https://www.amazon.com/s?k={qrCode}"),
                        normalIconRes = R.mipmap.ic_amazon,
                        uiStatsCode = "smjgy_gw_dj"
                    )
                )
            }
            // For barcodes, copy comes before search, so the order is save, shops, copy, search,
            // collect.
            actionItems.add(copyItem)
            //web search
            secondLastItem = ActionConfig.ActionItem(
                type = ActionType.Search,
                label = CTX.appContext.getString(R.string.App_Create74),
                normalIconRes = R.drawable.svg_web_search,
                normalColorHex = color,
                uiStatsCode = "sm_smjgy_webss_dj"
            )
        } else {
            // Maps the schema to a small case number. A null schema and any unlisted schema get -1
            // and end in the web search branch.
            val schemaCase = if (schema == null) -1
            else when (schema) {
                BarcodeSchema.EMAIL -> 1
                BarcodeSchema.GEO -> 2
                BarcodeSchema.SMS -> 3
                BarcodeSchema.VEVENT -> 4
                BarcodeSchema.VCARD -> 5
                BarcodeSchema.WIFI -> 6
                BarcodeSchema.YOUTUBE -> 7
                // All link-like schemas share case 8, so every one of them gets the same OpenLink
                // button.
                BarcodeSchema.URL, BarcodeSchema.APP, BarcodeSchema.BOOKMARK, BarcodeSchema.FACEBOOK,
                BarcodeSchema.INSTAGRAM, BarcodeSchema.TWITTER, BarcodeSchema.WHATSAPP -> 8
                else -> -1
            }
            // Case 7 (YOUTUBE) has no branch of its own and falls to else, so it gets web search
            // just like -1.
            when (schemaCase) {
                1 -> {
                    actionItems.add(
                        ActionConfig.ActionItem(
                            type = ActionType.SendEmail,
                            label = CTX.appContext.getString(R.string.App_Create88),
                            normalIconRes = R.drawable.svg_share_mail,
                            normalColorHex = color,
                            uiStatsCode = "smjgy_fsyj_dj"
                        )
                    )
                    // Email also offers saving the address as a contact, reusing the contact label
                    // and icon.
                    actionItems.add(
                        ActionConfig.ActionItem(
                            type = ActionType.AddEmail,
                            label = CTX.appContext.getString(R.string.App_Create81),
                            normalIconRes = R.drawable.svg_me1,
                            normalColorHex = color,
                            uiStatsCode = "smjgy_tjlxr_dj"
                        )
                    )
                }

                2 -> actionItems.add(
                    ActionConfig.ActionItem(
                        type = ActionType.ShowMap,
                        label = CTX.appContext.getString(R.string.App_Create89),
                        normalIconRes = R.drawable.svg_show_on_map,
                        normalColorHex = color,
                        uiStatsCode = "smjgy_zdtsxs_dj"
                    )
                )

                3 -> actionItems.add(
                    ActionConfig.ActionItem(
                        type = ActionType.SendSMS,
                        label = CTX.appContext.getString(R.string.App_Create82),
                        normalIconRes = R.drawable.svg_share_mail,
                        normalColorHex = color,
                        uiStatsCode = "smjgy_fxx_dj"
                    )
                )

                4 -> actionItems.add(
                    ActionConfig.ActionItem(
                        type = ActionType.AddCalendar,
                        label = CTX.appContext.getString(R.string.App_Create87),
                        normalIconRes = R.drawable.svg_timewithgod_tab_plan,
                        normalColorHex = color,
                        uiStatsCode = "smjgy_tjrl_dj"
                    )
                )

                5 -> actionItems.add(
                    ActionConfig.ActionItem(
                        type = ActionType.AddContact,
                        label = CTX.appContext.getString(R.string.App_Create81),
                        normalIconRes = R.drawable.svg_me1,
                        normalColorHex = color,
                        uiStatsCode = "smjgy_tjlxr_dj"
                    )
                )

                6 -> actionItems.add(
                    ActionConfig.ActionItem(
                        type = ActionType.ConnectWifi,
                        label = CTX.appContext.getString(R.string.App_Create85),
                        normalIconRes = R.drawable.svg_wifi,
                        normalColorHex = color,
                        uiStatsCode = "smjgy_ljwl_dj"
                    )
                )

                8, 9, 10, 11, 12, 13, 14 -> actionItems.add(
                    ActionConfig.ActionItem(
                        type = ActionType.OpenLink,
                        label = CTX.appContext.getString(R.string.App_Result_Open),
                        normalIconRes = R.drawable.svg_web_search,
                        normalColorHex = color,
                        uiStatsCode = "smjgy_dkllq_dj"
                    )
                )

                else -> {
                    //web search
                    actionItems.add(
                        ActionConfig.ActionItem(
                            type = ActionType.Search,
                            label = CTX.appContext.getString(R.string.App_Create74),
                            normalIconRes = R.drawable.svg_web_search,
                            normalColorHex = color,
                            uiStatsCode = "sm_smjgy_webss_dj"
                        )
                    )
                }
            }
        }
        // Whatever came before, the list ends with secondLastItem and then collect, so it always
        // holds at least three items.
        actionItems.add(secondLastItem)
        actionItems.add(collectItem)

        // doOnPreDraw waits for layout so that scroller.width is known; before layout the width is
        // 0 and every button would get zero width. removeAllViews stops a rebuilt list from
        // stacking on top of the old buttons.
        scroller.doOnPreDraw {
            container.removeAllViews()
            // Up to four items share the width; more items scroll horizontally
            val itemWidth = if (actionItems.size <= 4) {
                // There are always at least three items, so this division never divides by zero.
                // Example: a width of 1080 with 4 items gives 270 each. With five or more items,
                // each gets a fifth of the width plus 10dp, so the row overflows and scrolls:
                // 1080/5 = 216, plus 30px at density 3, gives 246.
                scroller.width / actionItems.size
            } else {
                (DensityUtils.dp2px(10.0f, this) + scroller.width / 5).toInt()
            }
            for (item in actionItems) {
                val itemBinding = ResultActionBinding.inflate(LayoutInflater.from(this))
                itemBinding.titleText.text = item.name
                ScanApp.instance().themeConfig()
                val iconView = itemBinding.iconView
                val iconRes = item.iconId
                if (iconRes != null) {
                    val selectIconRes = item.highIconId
                    // A favourited code shows the selected icon tinted c6. Otherwise the normal
                    // icon gets the item's hex tint, if it has one. mutate() keeps that tint from
                    // reaching other users of the same drawable. barcode must be non-null here.
                    if (item.type == ActionType.Collect && barcode!!.isFavorite && selectIconRes != null) {
                        ContextCompat.getDrawable(this, selectIconRes)?.mutate()?.let { drawable ->
                            drawable.setTint(DrawableUtils.color(R.color.c6))
                            iconView.setImageDrawable(drawable)
                        }
                    } else {
                        ContextCompat.getDrawable(this, iconRes)?.mutate()?.let { drawable ->
                            item.iconTint?.let { DrawableCompat.setTint(drawable, Color.parseColor(it)) }
                            iconView.setImageDrawable(drawable)
                        }
                    }
                }
                // A remote icon from the shop config is loaded into the same view, over any
                // drawable set above.
                val iconUrl = item.icon
                if (!TextUtils.isEmpty(iconUrl)) {
                    Glide.with(iconView).load(iconUrl).into(iconView)
                }
                val itemView = itemBinding.root
                itemView.setBackgroundResource(R.drawable.ripple_c4_mask_radius8)
                // -2 is WRAP_CONTENT, so the height follows the item content and only the width is
                // fixed.
                container.addView(itemView, LinearLayout.LayoutParams(itemWidth, -2))
                itemView.setOnDebounceClickListener {
                    // Clicks are dropped while setLoading(true) has disabled llAction. Only
                    // Collect passes its icon view, so that performItemAction can redraw the
                    // favourite state.
                    if (binding.llAction.isEnabled) {
                        performItemAction(item, if (item.type == ActionType.Collect) itemBinding.iconView else null)
                    }
                }
            }
        }
    }

    /**
     * Loads url as a bitmap through Glide. When it arrives, onLoaded runs first, then the bitmap
     * is stored in coverBitmap for sharing and set on the cover through post, so it reaches the
     * view on a later turn of the message loop. Returns the Glide target.
     */
    fun loadFoodImage(foodsBinding: ShapedImageCardBinding, url: String, onLoaded: (() -> Unit)?): CustomTarget<Bitmap> =
        Glide.with(foodsBinding.shapeImage).asBitmap().load(url).into(
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onLoaded?.invoke()
                    coverBitmap = resource
                    foodsBinding.shapeImage.post { foodsBinding.shapeImage.setImageBitmap(resource) }
                }

                // Nothing is released here; the bitmap stays referenced by coverBitmap and by the
                // view.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

    /**
     Checks if the entrance type is for food.

     @return True if the entrance type is for food, false otherwise.
     */
    fun isFoodEntrance(): Boolean {
        // open() tests scanType against the same literal "entranceFoods" when it decides whether
        // to report the scan.
        return entranceTypeLazy.value == "entranceFoods"
    }

    /**
     * Views are set up in onCreate instead.
     */
    override fun initViews() {
    }

    /**
     * Binds the layout, starts the optional crawl, either waits for an ad or handles the result at
     * once, and then fills the food views or the code views. binding must be assigned before any
     * lazy binding or buildActionButtons runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView below attaches it to the window.
        val view = layoutInflater.inflate(R.layout.activity_scan_result, null, false)
        val flCodeBottom = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_code_bottom)
            ?: throw missingViewError(view, R.id.fl_code_bottom)
        val flCodeTopContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_code_top_container)
            ?: throw missingViewError(view, R.id.fl_code_top_container)
        val flFoodBottom = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_food_bottom)
            ?: throw missingViewError(view, R.id.fl_food_bottom)
        val flShare = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_share)
            ?: throw missingViewError(view, R.id.fl_share)
        val flTop = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_top)
            ?: throw missingViewError(view, R.id.fl_top)
        val hsAction = ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.hs_action)
            ?: throw missingViewError(view, R.id.hs_action)
        val llAction = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_action)
            ?: throw missingViewError(view, R.id.ll_action)
        val llBarcodeLoading = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_barcode_loading)
            ?: throw missingViewError(view, R.id.ll_barcode_loading)
        val llFoodTopContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_food_top_container)
            ?: throw missingViewError(view, R.id.ll_food_top_container)
        val llFoodcodeLoading = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_foodcode_loading)
            ?: throw missingViewError(view, R.id.ll_foodcode_loading)
        val llQrcodeLoading = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_qrcode_loading)
            ?: throw missingViewError(view, R.id.ll_qrcode_loading)
        val lottieScanBarcode = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_scan_barcode)
            ?: throw missingViewError(view, R.id.lottie_scan_barcode)
        val lottieScanFoodcode = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_scan_foodcode)
            ?: throw missingViewError(view, R.id.lottie_scan_foodcode)
        val lottieScanQrcode = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_scan_qrcode)
            ?: throw missingViewError(view, R.id.lottie_scan_qrcode)
        val rlLoadingContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_loading_container)
            ?: throw missingViewError(view, R.id.rl_loading_container)
        val scrollContainer = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scroll_container)
            ?: throw missingViewError(view, R.id.scroll_container)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingViewError(view, R.id.toolbar)
        val tvResetScan = ViewBindings.findChildViewById<TextView>(view, R.id.tv_reset_scan)
            ?: throw missingViewError(view, R.id.tv_reset_scan)
        val viewAdRoot = ViewBindings.findChildViewById<View>(view, R.id.view_ad)
            ?: throw missingViewError(view, R.id.view_ad)
        // The ad area is wrapped in its own generated binding, which supplies rlAd to
        // showNativeAd.
        val viewAd = AdContainerBinding.bind(viewAdRoot)
        val viewFoodInfo = ViewBindings.findChildViewById<FoodInfoView>(view, R.id.view_food_info)
            ?: throw missingViewError(view, R.id.view_food_info)
        val webview = ViewBindings.findChildViewById<WebView>(view, R.id.webview)
            ?: throw missingViewError(view, R.id.webview)
        binding = FoodResultBinding(
            view as ConstraintLayout,
            flCodeBottom, flCodeTopContainer, flFoodBottom, flShare,
            flTop, hsAction, llAction, llBarcodeLoading,
            llFoodTopContainer, llFoodcodeLoading, llQrcodeLoading, lottieScanBarcode, lottieScanFoodcode,
            lottieScanQrcode, rlLoadingContainer, scrollContainer, toolbar, tvResetScan,
            viewAd, viewFoodInfo, webview
        )
        ScanApp.instance().themeConfig()
        setContentView(binding.root)
        logFunctionEvent("sm_smjgy_zs")

        RetentionPush.reset()
        // The crawl WebView runs only for a fresh, reported scan with barcode schema outside the
        // food entrance, and only while the remote flag key_crawl_data_barcode_report is on. Every
        // other case hides it.
        binding.webview.let { webView ->
            if (parsedBarcode?.schema == BarcodeSchema.BARCODE && CFGSource.getBoolean("key_crawl_data_barcode_report") && !isHistory && !isFoodEntrance() && isReport) {
                // Show the WebView
                webView.isVisible = true
                // Enable JavaScript
                webView.settings.javaScriptEnabled = true
                // Set the WebViewClient
                webView.webViewClient = ScanResultWebViewClient(this, binding)
                // Load the Amazon search URL
                webView.loadUrl(Backend.url("https://www.amazon.com/s?k=${barcode?.text}"))
            } else {
                // Hide the WebView
                webView.isVisible = false
            }
        }
        binding.toolbar.apply {
            setTitle(R.string.App_Create69)
            ScanApp.instance().themeConfig()
            navigationIcon = DrawableUtils.navigationIcon(DrawableUtils.color(R.color.i1))
            // SwitchClickListener receives this activity and the value 2 to handle toolbar
            // navigation.
            setNavigationOnClickListener(SwitchClickListener(this@ScanResultActivity, 2))
        }
        // Only live scans post an AdEvent, under its class name, on the shared event bus.
        if (!isHistory) {
            val event = AdEvent()
            EventBusStore.get().post(event, AdEvent::class.java.name)
        }
        ActionConfig.syncConfigIfNeeded()
        // A live scan by a non-VIP user with no native ad ready shows the loading view and hands
        // off to CheckResultWaitCoroutine. That coroutine runs in lifecycleScope, so it is
        // cancelled with the activity. Every other case, history included, goes straight to
        // cacheResult.
        if (!isHistory && !AdControl.isAdReady(AdType.NATIVE, null) && !UserControl.isVip()) {
            setLoading(true)
            lifecycleScope.launch { CheckResultWaitCoroutine(this@ScanResultActivity).run() }
        } else {
            cacheResult()
        }
        // Exactly one pair of containers is shown: the food pair or the code pair.
        binding.llFoodTopContainer.isVisible = isFoodEntrance()
        binding.flFoodBottom.isVisible = isFoodEntrance()
        binding.flCodeTopContainer.isVisible = !isFoodEntrance()
        binding.flCodeBottom.isVisible = !isFoodEntrance()
        // This placement is used only to ask whether a native ad could show: Nt_004 for barcode
        // item types and Nt_003 otherwise. parsedBarcode!! throws if the scan did not parse.
        val resetScanPlacement =
            if (parsedBarcode!!.schema.getCreateItemType() == SchemaItem.BAR_CODE) "Nt_004" else "Nt_003"
        // The rescan text appears on code screens only, and only when the user is VIP or no native
        // ad can show at that placement.
        binding.tvResetScan.isVisible = !isFoodEntrance() &&
            (UserControl.isVip() || !AdControl.canShowAd(AdType.NATIVE, resetScanPlacement))

        if (isFoodEntrance()) {
            binding.apply {
                // Runs before product is parsed, because buildActionButtons needs only
                // parsedBarcode and barcode.
                buildActionButtons(hsAction, llAction)
                // barcode.foods holds the product JSON. It must be parsed before
                // foodsBinding.value on the next line reads product.
                product = GsonHolder.gson().fromJson(barcode!!.foods, object : TypeToken<Product>() {}.type)

                // This first read of foodsBinding creates and fills the product card.
                flTop.addView(foodsBinding.value.root)
                ScanApp.instance().themeConfig()

                //----------------------------
                //- 商品参数
                //----------------------------
                viewFoodInfo.binding.flTop.setBackgroundResource(R.drawable.bg_radius10_c7_3)
                // Food info resumes at the page number cached by FoodInfoRepository.
                val pageNo = FoodInfoRepository.getCachedPageNo()
                ScanApp.instance().themeConfig()
                viewFoodInfo.loadFoodInfo(this@ScanResultActivity, "ScanResult", pageNo, false)
                scrollContainer.setOnScrollChangeListener(FoodInfoScrollListener(binding))
                viewFoodInfo.post {
                    // Runs after viewFoodInfo is laid out, so its parent's height is known. The
                    // bottom padding shrinks by that height; for example, 600px of padding and a
                    // 400px parent leave 200px.
                    scrollContainer.updatePaddingRelative(bottom = scrollContainer.paddingBottom - (viewFoodInfo.parent as View).height)
                }

                // This first read of contentBinding adds its row to flFoodBottom before it is
                // filled.
                with(contentBinding.value) {
                    renderBarcodeImage(iconView)
                    applyFormattedText(textView)
                }
            }
        } else {
            topBinding.value.apply {
                parsedBarcode?.let {
                    // The scan date is shown in the dateFormat pattern declared above.
                    secondText.text = dateFormat.format(it.date)
                    applyFormattedText(firstText)
                    // The item type supplies the header icon and title. A schema with no create
                    // item type keeps the layout defaults.
                    it.schema.getCreateItemType()?.let { type ->
                        iconView.setImageResource(type.iconRes)
                        thirdText.setText(type.titleRes)
                    }
                    // The buttons are built only when the code parsed, in the header's own
                    // scroller and row.
                    buildActionButtons(scrollView, tabContainer)
                }
            }

            bottomBinding.value.apply {
                renderBarcodeImage(iconImage)
                // QR codes show only the image; other formats also show the formatted text under
                // it.
                if (parsedBarcode?.format == BarcodeFormat.QR_CODE) {
                    labelText.isVisible = false
                } else {
                    labelText.isVisible = true
                    applyFormattedText(labelText)
                }
            }
        }

        binding.apply {
            if (parsedBarcode != null) {
                // Toolbar menu clicks are routed to onOptionsItemSelected only when the code
                // parsed.
                toolbar.setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }
            }
        }
        ScanApp.instance().themeConfig()
        // Food screens use Nt_005. Code screens use the same Nt_004 or Nt_003 choice as the rescan
        // check above.
        val nativePlacement = when {
            isFoodEntrance() -> "Nt_005"
            parsedBarcode!!.schema.getCreateItemType() == SchemaItem.BAR_CODE -> "Nt_004"
            else -> "Nt_003"
        }
        // The native ad loads into rlAd. HideAdAction and ScanResultAdListener both receive the
        // screen binding.
        AdControl.showNativeAd(
            binding.viewAd.rlAd,
            AdPlacement.Native2,
            nativePlacement,
            HideAdAction(binding),
            ScanResultAdListener(this, binding)
        )
        binding.tvResetScan.setOnDebounceClickListener {
            // Closes this screen before opening the scanner again with the same entrance type.
            finish()
            ScanCodeActivity.ScanCodeLauncher.start(this, entranceTypeLazy.value)
        }
    }

    /**
     * Copies the code text to the clipboard when the copy setting is on. History views never copy.
     * onCreate calls this directly when no ad wait is needed, and parsedBarcode!! throws if the
     * scan did not parse.
     */
    fun cacheResult() {
        if (isHistory) return
        if (CacheControl.isCopy()) {
            val codeText = parsedBarcode!!.text
            copyToClipboard(codeText)
        }
    }

    /**
     * Shows an exit interstitial, Is_002_002 for barcode schema and Is_001_001 otherwise. The
     * screen finishes whether the ad ends normally or is closed.
     */
    fun showExitAd() {
        val adPos = if (parsedBarcode?.schema == BarcodeSchema.BARCODE) "Is_002_002" else "Is_001_001"
        AdControl.checkAndShowInter(this, adPos, object : AdListener2() {
            override fun onAdFinished() {
                finish()
            }

            override fun onClose() {
                finish()
            }
        })
    }

    /**
     * Sizes the image view and then fills it. QR codes get a 112dp square and size 2000. Other
     * formats keep their width, get a height of 89dp and size 1000. Any exception leaves the view
     * without an image.
     */
    fun renderBarcodeImage(iconView: AppCompatImageView) {
        try {
            val size: Int
            if (parsedBarcode?.format == BarcodeFormat.QR_CODE) {
                iconView.layoutParams.width = DisplayUtils.dpToPx(this, 112)
                iconView.layoutParams.height = DisplayUtils.dpToPx(this, 112)
                iconView.requestLayout()
                size = 2000
            } else {
                iconView.layoutParams.height = DisplayUtils.dpToPx(this, 89)
                iconView.requestLayout()
                size = 1000
            }

            // The bitmap passed to open() is preferred. Because it is held by a SoftReference,
            // get() can return null after memory pressure, and only then does BarcodeBitmapHelper
            // draw a new image from 2000 and size.
            val bitmap = cachedBitmap?.get() ?: BarcodeBitmapHelper.createDefaultBarcodeBitmap(
                barcode!!, 2000, size, 0
            )
            iconView.setImageBitmap(bitmap)
        } catch (e: Exception) {
            // The barcode image is left empty when it cannot be drawn
        }
    }

    /**
     * Sets the parsed, formatted text and colours each line's label in t2. Span offsets come from
     * barcode.formattedText while the text comes from SchemaParser, so the two must split into the
     * same lines for the colours to land on the labels.
     */
    fun applyFormattedText(textView: TextView) {
        parsedBarcode?.let { barcode ->
            val text: String = SchemaParser.parseSchema(barcode.format, barcode.text).toFormattedText()
            val spannable = SpannableString(text)
            var offset = 0

            // Colour the label before ": " on every line
            barcode.formattedText.split("\n").forEach {
                ScanApp.instance().themeConfig()
                val span = ForegroundColorSpan(ContextCompat.getColor(this, R.color.t2))
                // Example: "Mail: x\nTel: 12". The first line has ": " at 4, so span 0..4 colours
                // "Mail" and offset becomes 8. The second line has it at 3, so span 8..11 colours
                // "Tel". A line without ": " gets no span but still advances offset, and the +1
                // counts its newline.
                val index = it.indexOf(": ")
                if (index >= 0) spannable.setSpan(span, offset, index + offset, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                offset += it.length + 1
            }
            textView.text = spannable
        }
    }

    /**
     * Picks the food, barcode or QR loading view, shows or hides it together with the shared
     * loading container, and plays or cancels its animation. Disabling llAction makes every action
     * button ignore clicks until loading ends.
     */
    fun setLoading(loading: Boolean) {
        val (loadingView, animationView) = when {
            isFoodEntrance() -> binding.llFoodcodeLoading to binding.lottieScanFoodcode
            parsedBarcode?.schema == BarcodeSchema.BARCODE -> binding.llBarcodeLoading to binding.lottieScanBarcode
            else -> binding.llQrcodeLoading to binding.lottieScanQrcode
        }
        binding.rlLoadingContainer.isVisible = loading
        loadingView.isVisible = loading
        if (loading) {
            animationView.playAnimation()
        } else {
            animationView.cancelAnimation()
        }
        binding.llAction.isEnabled = !loading
    }

    /**
     * Calls themeConfig before deferring to the base dark-mode answer.
     */
    override fun isDarkMode(): Boolean {
        ScanApp.instance().themeConfig()
        return super.isDarkMode()
    }

    /**
     * Runs 2000 ms after the search page finished loading (ScanResultWebViewClient): the first
     * result's title, read the same way as BarcodeDetailFetchJob, goes to WebViewResultCallback.
     */
    fun onResultFinished() {
        // evaluateJavascript hands WebViewResultCallback the returned string JSON-encoded, quotes
        // included. When no title element matches, the script returns an empty string.
        binding.webview.evaluateJavascript(
            "(function(){var e=document.querySelector(\"div.s-search-results div[role='listitem'] div[data-cy='title-recipe']\");return e?e.innerText:'';})()",
            WebViewResultCallback(this)
        )
    }

    fun applyWindowStyle() {
        // Does nothing on this screen
    }

    /**
     * Back goes through the exit ad instead of super, so finish() happens in the ad callbacks.
     */
    override fun onBackPressed() {
        logFunctionEvent("sm_smjgy_wlfhj_dj")
        showExitAd()
    }

    /**
     * Code screens use the base behaviour. Food screens build a product details card inside
     * flShare and post ShareBitmapRunnable, so it runs after that card is laid out. A null
     * parsedBarcode returns without sharing, and product!! requires the food path to have parsed
     * product.
     */
    override fun setPendingBitmap(bitmap: Bitmap?) {
        if (!isFoodEntrance()) {
            super.setPendingBitmap(bitmap)
            return
        }
        parsedBarcode ?: return
        val view = LayoutInflater.from(this).inflate(R.layout.layout_share_code_result, null)
        val ivContent = view.findViewById<ImageView>(R.id.iv_content)
        val detailsBinding = DialogFoodsDetailsBinding.inflate(layoutInflater).apply {
            ivClose.isVisible = false
            tvDataSource.isVisible = false
            ivCover.isVisible = true
            tv6.isVisible = false
            // The cover image is set only if loadFoodImage has already delivered a bitmap.
            coverBitmap?.let { b -> ivCover.setImageBitmap(b) }
            clContent.setBackgroundResource(R.drawable.bg_radius16_c1_1)
        }
        FoodInfoDialog(product!!, parsedBarcode!!.text).bindProduct(this, detailsBinding)
        // removeAllViews keeps repeated shares from stacking cards in flShare.
        binding.flShare.removeAllViews()
        binding.flShare.addView(detailsBinding.root)
        binding.flShare.post(ShareBitmapRunnable(ivContent, detailsBinding, view, this@ScanResultActivity))
    }

    companion object {
        /**
         * Read by renderBarcodeImage in place of drawing a new image; open() sets it before
         * starting the activity.
         */
        var cachedBitmap: SoftReference<Bitmap>? = null

        /**
         * Reports live scans and then starts the screen. Reporting is skipped for history views,
         * for the food entrance and when isReport is false, but the bitmap and intent handling
         * below always run.
         */
        fun open(
            context: Context,
            barcode: Barcode,
            bitmap: Bitmap?,
            scanType: String,
            isHistory: Boolean = false,
            isReport: Boolean = true,
            callback: (() -> Unit)? = null
        ) {
            if (!isHistory && scanType != "entranceFoods" && isReport) {
                // Only QR-format scans are posted, so isQrCode below is always 1 here. The
                // entrance id still depends on schema: barcode schema uses entranceBarcode and
                // everything else uses entranceQrCode.
                if (barcode.format == BarcodeFormat.QR_CODE) {
                    val entranceId = EntranceConfig.getEntranceCode(
                        if (barcode.schema == BarcodeSchema.BARCODE) "entranceBarcode" else "entranceQrCode"
                    )
                    val schemaName = barcode.schema.name.lowercase(Locale.ROOT)
                    val formatName = barcode.format.name.lowercase(Locale.ROOT)
                    val isQrCode = if (barcode.format == BarcodeFormat.QR_CODE) 1 else 0
                    FunctionUseRepository.postScan(ScannerBoxReq(entranceId, schemaName, barcode.text, formatName, "", isQrCode))
                }
                // Barcode-schema scans with the crawl flag on start a background fetch, unless the
                // code is already both reported and crawled successfully.
                if (barcode.schema == BarcodeSchema.BARCODE && CFGSource.getBoolean("key_crawl_data_barcode_report")) {
                    val statusMap = FunctionUseRepository.reportStatusMap
                    val alreadyReported = statusMap[barcode.text]?.hadReport == true &&
                        statusMap[barcode.text]?.crawlSuccess == true
                    if (!alreadyReported) {
                        // A known code has its two identification flags and its report mark reset
                        // so the new fetch starts over. An unknown code gets a fresh status entry.
                        if (statusMap.containsKey(barcode.text) && statusMap[barcode.text] != null) {
                            statusMap[barcode.text]!!.webviewIdentityComplete = false
                            statusMap[barcode.text]!!.jsoupIdentityComplete = false
                            statusMap[barcode.text]?.hadReport = false
                        } else {
                            statusMap[barcode.text] = FunctionUseRepository.BarcodeReportStatus()
                        }
                        // Runs on AppScope.networkScope, so the fetch is not tied to this
                        // activity's lifecycle.
                        AppScope.networkScope.launch { BarcodeDetailFetchJob(barcode).run() }
                    }
                }
            }
            // cachedBitmap is shared by every instance. A null bitmap clears the earlier reference.
            cachedBitmap = bitmap?.let { SoftReference(it) }
            // The screen reads its state back under these keys. Barcode must be Parcelable or
            // Serializable for putExtra to accept it.
            val intent = Intent(context, ScanResultActivity::class.java).apply {
                putExtra("key_code", barcode)
                putExtra("key_type", scanType)
                putExtra("key_is_history", isHistory)
                putExtra("key_is_report", isReport)
            }
            // History opens replace any running result screen at once, without an ad, and then run
            // callback.
            if (isHistory) {
                ActivityStackManager.finishActivity(ScanResultActivity::class.java)
                context.startActivity(intent)
                callback?.invoke()
            } else {
                // Live scans wait for an interstitial, Is_002 for barcode schema and Is_001
                // otherwise. Both callbacks finish the old result screen, start the new one and
                // run callback. context must be an Activity, or the cast throws.
                val position = if (barcode.schema == BarcodeSchema.BARCODE) "Is_002" else "Is_001"
                AdControl.showInterAd(context as Activity, position, object : AdListener2() {
                    override fun onAdFinished() {
                        ActivityStackManager.finishActivity(ScanResultActivity::class.java)
                        context.startActivity(intent)
                        callback?.invoke()
                    }

                    override fun onClose() {
                        ActivityStackManager.finishActivity(ScanResultActivity::class.java)
                        context.startActivity(intent)
                        callback?.invoke()
                    }
                })
            }
        }
    }
}
