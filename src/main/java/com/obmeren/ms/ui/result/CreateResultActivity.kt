/*
 * Shows the result screen for a code the user has just created or reopened from history. The
 * companion's launch sends a freshly created non-barcode code to QrcodeStyleTemplateActivity first
 * and every other case straight to launchResult; both pass the code and the history flag as
 * extras. onCreate picks the barcode or QR layout by schema, calls bindResult to draw the text and
 * image, attaches debounced click handlers, builds a schema-dependent action row and requests a
 * native ad. The result launcher is registered in onCreate and unregistered in onDestroy, and back
 * press only finishes through an interstitial ad callback.
 */
package com.obmeren.ms.ui.result

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import com.bumptech.glide.Glide
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.model.schema.getCreateItemType
import com.obmeren.ms.notify.RetentionPush
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateRepository
import com.obmeren.ms.ui.widget.CombineImageView
import app.result.ActionConfig
import app.result.ActionConfig.ActionItem
import app.result.ActionConfig.ActionType
import com.obmeren.ms.ad.AdListener2
import app.binding.CombineResultBinding
import app.location.event.AdEvent
import app.ui.view.setOnDebounceClickListener
import evranix.EventBusCore
import evranix.EventBusStore
import barcode.image.BarcodeBitmapHelper
import app.businesscard.SwitchClickListener
import ui.components.PerspectiveBitmapTarget
import com.obmeren.ms.ad.AdPlacement
import scan.result.ActionItemsPopulator
import scan.result.AdViewListener
import scan.result.BaseResultActivity
import scan.result.CreateAgainClickHandler
import scan.result.DeleteClickHandler
import scan.result.EditStyleClickHandler
import scan.result.FavoriteToggleClickHandler
import scan.result.HideAdViewAction
import scan.result.ShareClickHandler
import scan.result.ShareQrClickHandler
import util.DrawableUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Reads parsedBarcode and barcode throughout; every block that needs the code either null-checks
 * parsedBarcode or asserts barcode with !!.
 */
class CreateResultActivity : BaseResultActivity() {

    companion object {
        /**
         * Routes by schema and origin: for example, a WIFI code created just now (isHistory false)
         * goes to the style template screen with fromResult set to false, while a BARCODE schema,
         * or any code reopened from history, opens this activity directly through launchResult.
         */
        fun launch(context: Context,barcode:Barcode,isHistory:Boolean) {
            if (barcode.schema != BarcodeSchema.BARCODE && !isHistory    ) {
                val intent = Intent(context, QrcodeStyleTemplateActivity::class.java)
                // Uses the same "key_code" and "key_is_history" keys that launchResult writes, so
                // the template screen receives the code and flag under the names this activity
                // reads.
                intent.putExtra("key_code", barcode)
                intent.putExtra("key_is_history", isHistory)
                intent.putExtra("fromResult", false)
                context.startActivity(intent)
            } else {
                launchResult(context,barcode,isHistory)
            }
        }

        /**
         * Starts this activity without the template step; because the Barcode goes into the Intent
         * through putExtra, it has to be Serializable or Parcelable for this call to compile.
         */
        fun launchResult(context: Context, barcode: Barcode,isHistory: Boolean) {
            val intent = Intent(context, CreateResultActivity::class.java)
            intent.putExtra("key_code",barcode)
            intent.putExtra("key_is_history",isHistory)
            context.startActivity(intent)
        }
    }


    /**
     * Assigned in onCreate, before the activity is started, as registerForActivityResult requires;
     * being lateinit, any access before onCreate throws, and onDestroy unregisters it.
     */
    lateinit var startForResult: ActivityResultLauncher<Intent>

    /**
     * Locale.ENGLISH keeps digits and separators the same on every device; the pattern gives
     * year.month.day followed by a 24-hour hour:minute.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.ENGLISH)
    lateinit var binding:CombineResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CombineResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Hides the collect and delete menu items; favouriting and deleting are wired to the
        // rlCollect and rlDelete views and to the action row further down.
        binding.toolbar.menu.findItem(R.id.item_collect).isVisible = false
        binding.toolbar.menu.findItem(R.id.item_delete).isVisible = false
        binding.toolbar.title = getString(R.string.activity_create_result_title)
        logClassifyEvent("cjym_jgym_zs")
        RetentionPush.reset()

        // Posts an AdEvent only for a newly created code; a missing extra defaults to false, so it
        // is treated as new and the event is still posted.
        if (!intent.getBooleanExtra("key_is_history",false)){
            val event = AdEvent()
            (EventBusStore.getBus() as EventBusCore).postEvent(event, AdEvent::class.java.name)
        }
        // The callback passes each ActivityResult from this launcher on to the onActivityResult of
        // the object built here with this activity and 15.
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            androidx.camera.core.internal.c_2(this, 15).onActivityResult(it)
        }
        parsedBarcode?.let { parsedBarcode ->
            val schema = parsedBarcode.schema
            val layout = binding.llBottomQrcode
            val textLayoutContainer = binding.scrollBarcodeContent
            val bottomTextLayoutContainer = binding.scrollQrcodeContent
            val iconLayout = binding.scrollLlBottomBarcode
            // A BARCODE schema shows the barcode text container and the icon row
            // scrollLlBottomBarcode; every other schema shows the QR content container and
            // llBottomQrcode. When parsedBarcode is null, no visibility is changed.
            if (schema == BarcodeSchema.BARCODE) {
                textLayoutContainer.visibility = View.VISIBLE
                bottomTextLayoutContainer.visibility = View.GONE
                iconLayout.visibility = View.VISIBLE
                layout.visibility = View.GONE
            } else {
                textLayoutContainer.visibility = View.GONE
                bottomTextLayoutContainer.visibility = View.VISIBLE
                iconLayout.visibility = View.GONE
                layout.visibility = View.VISIBLE
            }
        }
        // Runs after the visibility switch above; it returns at once when parsedBarcode is null,
        // leaving the views unfilled.
        bindResult(binding)
        // Each button gets its own handler object that holds this activity, and the parsed code
        // where the handler needs it; setOnDebounceClickListener is used for every one of them.
        parsedBarcode?.let { parsedBarcode ->
            binding.tvSaveIntoAlbum.setOnDebounceClickListener(ShareQrClickHandler(
                binding = binding,
                barcode = parsedBarcode,
                activity = this))
            binding.tvShare.setOnDebounceClickListener(
                ShareClickHandler(
                    binding = binding,
                    barcode = parsedBarcode,
                    activity = this
                )
            )
            binding.rlCodeStyle.setOnDebounceClickListener(
                EditStyleClickHandler(
                    activity = this
                ))
            binding.rlCollect.setOnDebounceClickListener(
                FavoriteToggleClickHandler(
                    activity = this
                )
            )
            binding.rlResetCamera.setOnDebounceClickListener(
                CreateAgainClickHandler(
                    activity = this,
                    barcode = parsedBarcode
                )
            )
            binding.rlDelete.setOnDebounceClickListener(
                DeleteClickHandler(
                    activity = this
                )
            )
        }
        initToolbar()
        // Builds the action row in a fixed order: copy, then exactly one schema-specific action
        // from the when below, then favourite and delete, so the list always has four items.
        parsedBarcode?.let { parsedBarcode ->
            val schema = parsedBarcode.schema
            // The tint is passed to ActionItem as a hex value from colorToHex, while the ImageView
            // filters below use the int colour from DrawableUtils.getColor.
            val actionColor = ActionConfig.colorToHex(R.color.t1)
            val copyAction = ActionItem(
                type = ActionType.Copy,
                name = CTX.appContext.getString(R.string.App_Create72),
                iconId = R.drawable.svg_file_copy,
                iconTint = actionColor,
                eventId = "cj_cjjgy_fz_dj"
            )
            val collectAction = ActionItem(
                type = ActionType.Collect,
                name = CTX.appContext.getString(R.string.scan_idcard_result_favorite),
                iconId = R.drawable.svg_collect,
                iconTint = actionColor,
                eventId = "cj_cjjgy_sc_dj",
                highIconId = R.drawable.svg_collect2_c5
            )
            val deleteAction = ActionItem(
                type = ActionType.Delete,
                name = CTX.appContext.getString(R.string.activity_barcode_delete),
                iconId = R.drawable.svg_rubbish,
                iconTint = actionColor,
                eventId = "cj_cjjgy_sc_dj2"
            )
            val displayActions = ArrayList<ActionItem>()
            displayActions.add(copyAction)
            // 按码的类型添加对应的操作
            when (schema) {
                BarcodeSchema.EMAIL -> displayActions.add(
                    ActionItem(
                        type = ActionType.SendEmail,
                        name = CTX.appContext.getString(R.string.App_Create88),
                        iconId = R.drawable.svg_share_mail,
                        iconTint = actionColor,
                        eventId = "cjjgy_fsyj_dj"
                    )
                )
                BarcodeSchema.GEO -> displayActions.add(
                    ActionItem(
                        type = ActionType.ShowMap,
                        name = CTX.appContext.getString(R.string.App_Create89),
                        iconId = R.drawable.svg_show_on_map,
                        iconTint = actionColor,
                        eventId = "cj_cjjgy_zdtsxs_dj"
                    )
                )
                BarcodeSchema.SMS -> displayActions.add(
                    ActionItem(
                        type = ActionType.SendSMS,
                        name = CTX.appContext.getString(R.string.App_Create82),
                        iconId = R.drawable.svg_share_mail,
                        iconTint = actionColor,
                        eventId = "cj_cjjgy_fxx_dj"
                    )
                )
                BarcodeSchema.VEVENT -> displayActions.add(
                    ActionItem(
                        type = ActionType.AddCalendar,
                        name = CTX.appContext.getString(R.string.App_Create87),
                        iconId = R.drawable.svg_timewithgod_tab_plan,
                        iconTint = actionColor,
                        eventId = "cj_cjjgy_tjrl_dj"
                    )
                )
                BarcodeSchema.VCARD -> displayActions.add(
                    ActionItem(
                        type = ActionType.AddContact,
                        name = CTX.appContext.getString(R.string.App_Create81),
                        iconId = R.drawable.svg_me1,
                        iconTint = actionColor,
                        eventId = "cjjgy_tjlxr_dj"
                    )
                )
                BarcodeSchema.WIFI -> displayActions.add(
                    ActionItem(
                        type = ActionType.ConnectWifi,
                        name = CTX.appContext.getString(R.string.App_Create85),
                        iconId = R.drawable.svg_wifi,
                        iconTint = actionColor,
                        eventId = "cj_cjjgy_ljwl_dj"
                    )
                )
                BarcodeSchema.YOUTUBE -> displayActions.add(
                    ActionItem(
                        type = ActionType.Youtube,
                        name = CTX.appContext.getString(R.string.App_Result_Open),
                        iconId = R.drawable.svg_web_search,
                        iconTint = actionColor,
                        eventId = "smjgy_dkllq_dj"
                    )
                )
                // These link-like schemas share one OpenLink action with the same label, icon and
                // event id as the YOUTUBE entry; any schema not listed falls to the Search action.
                BarcodeSchema.URL,
                BarcodeSchema.APP,
                BarcodeSchema.BOOKMARK,
                BarcodeSchema.FACEBOOK,
                BarcodeSchema.INSTAGRAM,
                BarcodeSchema.TWITTER,
                BarcodeSchema.WHATSAPP -> displayActions.add(
                    ActionItem(
                        type = ActionType.OpenLink,
                        name = CTX.appContext.getString(R.string.App_Result_Open),
                        iconId = R.drawable.svg_web_search,
                        iconTint = actionColor,
                        eventId = "smjgy_dkllq_dj"
                    )
                )
                else -> displayActions.add(
                    ActionItem(
                        type = ActionType.Search,
                        name = CTX.appContext.getString(R.string.App_Create74),
                        iconId = R.drawable.svg_web_search,
                        iconTint = actionColor,
                        eventId = "cj_cjjgy_wss_dj"
                    )
                )
            }
            displayActions.add(collectAction)
            displayActions.add(deleteAction)
            // OneShotPreDrawListener runs ActionItemsPopulator once, just before the scroll view's
            // next draw, and then removes itself, so the populator sees the view after layout.
            binding.scrollLlBottomBarcode.let { horizontalScrollView ->
                // 监听滚动视图的视图树观察者，布局完成后执行渲染操作
                OneShotPreDrawListener.add(
                    horizontalScrollView,
                    ActionItemsPopulator(
                        view = horizontalScrollView, // 传入滚动视图本身，而非布局
                        binding = binding,
                        items =  displayActions,
                        activity = this
                    )
                )
            }
        }
        // Gives the style, delete and reset icons the same t1 colour that is used as the action
        // row tint.
        val actionColor = DrawableUtils.getColor(R.color.t1)
        // 设置所有图标为相同颜色
        binding.ivCodeStyle.setColorFilter(actionColor)
        binding.ivDelete.setColorFilter(actionColor)
        binding.ivResetCamera.setColorFilter(actionColor)
        val adPlacement2 = AdPlacement.Native2
        // Requests the Native2 native ad into viewAd.rlAd; HideAdViewAction and AdViewListener
        // each get the binding so they can change the ad views.
        AdControl.showNativeAd(
            binding.viewAd.rlAd,
            adPlacement2,
            "Nt_010",
            HideAdViewAction(binding),
            AdViewListener(this, binding)
        )
    }

    /**
     * Replaces the navigation icon with a plain colour drawable in colour i1; tapping it goes to
     * SwitchClickListener with this activity and 1.
     */
    private fun initToolbar(){
        val drawable = DrawableUtils.createColorDrawable(DrawableUtils.getColor(R.color.i1))
        binding.toolbar.navigationIcon = drawable
        binding.toolbar.setNavigationOnClickListener (SwitchClickListener(this, 1))
    }

    /**
     * Chooses the filled icon tinted c6 for a favourite and the outline icon tinted t1 otherwise;
     * mutate() keeps the tint from spreading to other users of the same drawable, and a null
     * drawable returns without changing ivCollect.
     */
    fun updateFavoriteIcon(isFavorite: Boolean) {
        val drawable = if (isFavorite) {
            DrawableUtils.getDrawable(R.drawable.svg_collect2_c5)?.mutate()?.apply {
                setTint(DrawableUtils.getColor(R.color.c6))
            } ?: return
        } else {
            DrawableUtils.getDrawable(R.drawable.svg_collect)?.mutate()?.apply {
                setTint(DrawableUtils.getColor(R.color.t1))
            } ?: return
        }
        binding.ivCollect.setImageDrawable(drawable)
    }

    /**
     * Left empty; all view setup happens in onCreate.
     */
    override fun initViews() {
    }

    /**
     * Fills the result views for the current code: BARCODE schemas get the date, type icon, title,
     * coloured text and a plain barcode bitmap, while other schemas get either a
     * template-composited QR code or a plain one, plus the favourite icon.
     */
    fun bindResult(binding: CombineResultBinding) {
        val data = parsedBarcode ?: return
        if (data.schema ==BarcodeSchema.BARCODE) {
            binding.tvDate.text = dateFormat.format(data.date)
            data.schema.getCreateItemType()?.let {
                binding.ivItemIcon.setImageResource(it.iconRes)
                binding.tvTitle.setText(it.name)
            }
            // Colours each line's label up to its first ": ". For "Name: Bob\nTel: 1" the first
            // line has sub 4, so the span covers 0 to 4 ("Name"); index then becomes 9 + 1 = 10 to
            // skip the newline, and the second line colours 10 to 13 ("Tel"). Lines without ": "
            // stay uncoloured.
            val ss = SpannableString(data.formattedText)
            var index = 0
            data.formattedText.split("\n").forEach {
                val color = ForegroundColorSpan(ContextCompat.getColor(this, R.color.t2))
                val sub = it.indexOf(": ")
                if (sub >= 0) {
                    ss.setSpan(color, index, sub + index, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                index += it.length + 1
            }
            binding.tvContent.text = ss
             try {
                // Draws a 2000 by 2000 bitmap with no margin; any exception is swallowed and
                // ivBarcode is left without an image.
                val bitmap = BarcodeBitmapHelper.createDefaultBarcodeBitmap(barcode!!, 2000, 2000, 0)
                binding.ivBarcode.setImageBitmap(bitmap)
            } catch (_: Exception) {
            }
        } else {
            // 检查是否有样式模板
            val template = QrcodeStyleTemplateRepository.findById(barcode!!.styleTemplateId)
            // When a template is found for styleTemplateId, the QR code is drawn into the template
            // image; when none is found, setBarcode shows it plainly.
            val combineImageView = binding.overlayQrcodeContent
            if (template != null) {
                // 有样式模板，使用新的样式
                val template = QrcodeStyleTemplateRepository.findById(barcode!!.styleTemplateId)!!
                val barcodeData = barcode!!

                try {
                    // 使用CombineImageView的解析方法处理坐标
                    val points = ArrayList<Pair<Float, Float>>()
                    // Each corner string goes through parsePoint; only when all four parse are
                    // they added and passed to sortCorners, otherwise points stays empty and
                    // nothing is drawn.
                    val p1 = CombineImageView.parsePoint(template.coordinateOne)
                    val p2 = CombineImageView.parsePoint(template.coordinateTwo)
                    val p3 = CombineImageView.parsePoint(template.coordinateThree)
                    val p4 = CombineImageView.parsePoint(template.coordinateFour)

                    if (p1 != null && p2 != null && p3 != null && p4 != null) {
                        points.add(p1)
                        points.add(p2)
                        points.add(p3)
                        points.add(p4)
                        CombineImageView.sortCorners(points)
                    }

                    // With four corners, the bitmap side is the squareSideLength result cut to an
                    // int, or 200 when that result is null. The template colour is trimmed and
                    // parsed with Color.parseColor, and an unparseable string throws into the
                    // empty catch. A background of 0 is fully transparent. Glide then loads the
                    // template image and hands it to PerspectiveBitmapTarget together with the QR
                    // bitmap and the corners.
                    if (points.size == 4) {
                        // 计算边长
                        val sideLength = CombineImageView.squareSideLength(points)?.toInt() ?: 200

                        // 生成二维码位图
                        val barcodeBitmap = BarcodeBitmapHelper.createBarcodeBitmap(
                            barcode = barcodeData,
                            width = sideLength,
                            height = sideLength,
                            margin =  0,
                            foregroundColor = Color.parseColor(template.color.trim()),
                            backgroundColor = 0
                        )

                        // 使用Glide加载模板图片
                        Glide.with(combineImageView)
                            .asBitmap()
                            .load(template.imgUrl)
                            .into(
                                PerspectiveBitmapTarget(
                                    combineImageView, barcodeBitmap,
                                    points,
                                    barcodeData
                                )
                            )
                    }
                } catch (e: Exception) {
                }
            } else {
                // 没有样式模板，使用普通方式显示
                combineImageView.setBarcode(barcode!!)
            }

            // The favourite icon is refreshed only on this non-barcode path, from the stored
            // isFavorite flag.
            updateFavoriteIcon(barcode!!.isFavorite)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; the launcher is unregistered after the base
        // class's onDestroy has run.
        startForResult.unregister()
    }

    /**
     * super.onBackPressed() is not called: the screen closes only when the interstitial check
     * calls back through onFailed or onClose, and both of those call finish().
     */
    override fun onBackPressed() {
        AdControl.checkAndShowInter(activity = this, placeId = "Is_007_007",
            adListener = object : AdListener2() {
                override fun onFailed() {
                    finish()
                }

                override fun onClose() {
                    finish()
                }
            })
    }
}
