/*
 * Builds one side of an editable business card from the host activity's template. For the front,
 * renderTemplate loads the background and adds a logo, a title and one label per content item, all
 * scaled by pager width over template width; for the back, it starts a coroutine that produces a
 * store-link QR view. Each element rendered on the front goes into itemViews, gets an animation
 * and a click that opens BusinessEditDialog, and its starting content becomes the first entry in
 * state. Dialog results are applied by setContents and then appended to state, and updateButtons
 * reads the history sizes to toggle ivRevoke and ivRecovery. onCreateView must run first, because
 * it sets binding and activity, which the other methods rely on.
 */
package app.businesscard.edit

import util.ScreenUtils
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.binding.ImageLinearBinding
import app.businesscard2.BusinessEditDialog
import app.util2.Logger
import barcode.image.BarcodeBitmapHelper
import businesscard.template.LabelView
import businesscard.template.LogoView
import businesscard.template.TemplateElement
import businesscard.template.TitleView
import com.bumptech.glide.Glide
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.Schema
import com.obmeren.ms.model.schema.Url
import com.obmeren.ms.network.entity.resp.ContentType
import com.obmeren.ms.network.entity.resp.TemplateGravity
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusinessCardEditFragment : BaseFragment() {
    /**
     * Stays null until onCreateView finds both required child views; renderTemplate returns early
     * and captureView returns null while it is absent.
     */
    var binding: ImageLinearBinding? = null
    var logoView: LogoView? = null
    /**
     * Assigned in onCreateView, it supplies template, pagerWidth and the button bindings, and most
     * methods dereference it with !! so they must not run before that.
     */
    private var activity: BusinessCardEditActivity? = null
    /**
     * Elements are kept in creation order, and setContents updates only the first element of a
     * given type, so if two elements share a type only the earlier one receives dialog edits.
     */
    val itemViews = ArrayList<TemplateElement>()
    /**
     * Holds a history of type-to-content maps; its first entry is the content as rendered, and
     * every applied dialog result adds another.
     */
    val state = StateHistory()


    /**
     * Falls back to the front only when no arguments bundle exists; a bundle without the key makes
     * getBoolean return false, which selects the back.
     */
    private val isFront: Boolean by lazy {
        arguments?.getBoolean("isFront") ?: true
    }

    /**
     * Appends to itemViews and state, and does nothing if binding or activity is not yet set; the
     * activity's template must be non-null.
     */
    override fun renderTemplate() {
        val binding = binding ?: return
        val activity = activity ?: return
        val template = activity.template!!
        // 1、加载背景图
        val url = if (isFront) template.front_img_url else template.back_img_url
        binding.ivBg.let {
            Glide.with(it).load(url).into(it)
            // 判断是阿拉伯模式，则翻转镜像
            if (CTX.getContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // In right-to-left layouts the background is mirrored horizontally, except for
                // template ids listed in noFlipIds.
                if (!noFlipIds.contains(template.id)) {
                    it.scaleX = -1f
                }
            }
        }
        // 模板到实际宽度的缩放比例
        val prop = activity.pagerWidth.toFloat() / template.width.toFloat()
        if (isFront) {
            // 2-1、Logo
            if (!template.logo_url.isNullOrEmpty()) {
                // A logo element exists only when logo_url is set, and a logoPath already stored
                // on the template replaces its icon.
                LogoView.Factory.create(
                    activity,
                    binding.root,
                    prop,
                    template.logo_url,
                    null,
                    template.logo_coordinate
                ).also {
                    val logoPath = template.logoPath
                    if (!logoPath.isNullOrEmpty()) {
                        it.setIconPath(logoPath)
                    }
                    itemViews.add(it)
                }
            }

            // 2-2、标题
            val titleInfo = template.title_info
            val titleView = TitleView(activity, null, -1)
            // The title box runs from its top-left x to its bottom-right x; for example, topX 100
            // and bottomX 700 at prop 0.5 give a width of 300 px and a marginStart of 50 px,
            // pinned to the parent's top and start.
            val titleWidth = ((titleInfo.getBottomX() - titleInfo.getTopX()) * prop).toInt()
            val titleMarginTop = (titleInfo.getTopY() * prop).toInt()
            val titleMarginStart = (titleInfo.getTopX() * prop).toInt()
            Logger.log(
                "prop:$prop _width:$titleWidth _marginTop:$titleMarginTop _marginStart:$titleMarginStart",
                "TemplateTitleView"
            )
            val titleParams = ConstraintLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            titleParams.marginStart = titleMarginStart
            titleParams.topMargin = titleMarginTop
            titleParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            titleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            binding.root.addView(titleView, titleParams)
            titleView.titleInfo = titleInfo
            // Used only in the log, because the view itself receives inputText, which may be null.
            val titleText = titleInfo.inputText ?: titleInfo.def_txt
            Logger.log(
                "content:$titleText size:${titleInfo.font_size} -> ${titleInfo.font_size * prop}",
                "TemplateTitleView"
            )
            val tvTitle = titleView.binding.tvContent
            // Pixel units apply the already scaled template size directly, with no further sp
            // scaling.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleInfo.font_size * prop)
            // Any hori_pos other than the left or right values, including unknown ones, centers
            // the text.
            tvTitle.gravity = when (titleInfo.hori_pos) {
                TemplateGravity.Left.value -> Gravity.START
                TemplateGravity.Right.value -> Gravity.END
                else -> Gravity.CENTER
            }
            if (CTX.getContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                tvTitle.textDirection = View.TEXT_DIRECTION_RTL
            }
            val titleColor = titleInfo.font_color
            if (!titleColor.isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so a non-empty font_color must be a valid color string.
                tvTitle.setTextColor(Color.parseColor(titleColor))
            }
            val titleFont = titleInfo.font_name
            if (!titleFont.isNullOrEmpty()) {
                // Only the exact, case-sensitive name "outfit-400" selects outfit_400, and any
                // other non-empty font name gets outfit_700.
                val fontRes = if (titleFont.equals("outfit-400", ignoreCase = false)) {
                    R.font.outfit_400
                } else {
                    R.font.outfit_700
                }
                tvTitle.typeface = ResourcesCompat.getFont(titleView.context, fontRes)
            }
            titleView.setContent(titleInfo.inputText)
            itemViews.add(titleView)

            // 2-3、内容
            val info = template.content_info
            // 先设置外间距
            binding.llContainer.let {
                (it.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                    lp.width = ((info.bottomX - info.topX) * prop).toInt()
                    // The content column is placed like the title, from content_info scaled by
                    // prop, plus a fixed extra top offset of 2.5 dp.
                    lp.topMargin = (info.topY * prop).toInt() + ScreenUtils.dp(2.5f)
                    lp.marginStart = (info.topX * prop).toInt()
                    it.layoutParams = lp
                }
            }

            // One LabelView per item is stacked in llContainer at full width, in item_list order.
            for (item in info.item_list) {

                // 内容item-Label
                val labelView = LabelView(activity, null, -1)
                binding.llContainer.addView(
                    labelView,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                // Keeps the existing side and top padding and replaces only the bottom with the
                // scaled line_space, which separates the rows.
                labelView.setPadding(
                    labelView.paddingLeft,
                    labelView.paddingTop,
                    labelView.paddingRight,
                    (info.line_space * prop).toInt()
                )
                labelView.item = item
                val labelText = item.inputText ?: item.def_txt
                Logger.log(
                    "content:$labelText size:${item.font_size} -> ${item.font_size * prop}",
                    "TemplateLabelVIew"
                )
                val tvContent = labelView.binding.tvContent
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.font_size * prop)
                tvContent.gravity = when (item.hori_pos) {
                    TemplateGravity.Left.value -> Gravity.START
                    TemplateGravity.Right.value -> Gravity.END
                    else -> Gravity.CENTER
                }
                if (CTX.getContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    tvContent.textDirection = View.TEXT_DIRECTION_RTL
                }
                val labelColor = item.font_color
                if (!labelColor.isNullOrEmpty()) {
                    tvContent.setTextColor(Color.parseColor(labelColor))
                }
                val labelFont = item.font_name
                if (!labelFont.isNullOrEmpty()) {
                    val fontRes = if (labelFont.equals("outfit-400", ignoreCase = false)) {
                        R.font.outfit_400
                    } else {
                        R.font.outfit_700
                    }
                    tvContent.typeface = ResourcesCompat.getFont(labelView.context, fontRes)
                }
                // The icon is shown only when icon_url is set; it is a square icon_side times prop
                // on each side, and the text is moved away from it by icon_space times prop.
                if (!item.icon_url.isNullOrEmpty()) {
                    val ivIcon = labelView.binding.ivIcon
                    ivIcon.visibility = View.VISIBLE
                    val iconSide = (item.icon_side * prop).toInt()
                    val iconParams = ivIcon.layoutParams as ViewGroup.MarginLayoutParams
                    iconParams.width = iconSide
                    iconParams.height = iconSide
                    ivIcon.layoutParams = iconParams
                    val contentParams = tvContent.layoutParams as ViewGroup.MarginLayoutParams
                    contentParams.marginStart = (info.icon_space * prop).toInt()
                    tvContent.layoutParams = contentParams
                    Glide.with(ivIcon).load(item.icon_url).into(ivIcon)
                }
                labelView.setContent(item.inputText)
                itemViews.add(labelView)
            }
        } else {
            // 如果是背面，则生成二维码
            val storeUrl = Url("https://play.google.com/store/apps/details?id=" + activity.packageName)
            // Barcode rendering runs on the IO dispatcher; DefaultQrcodeCoroutine then adds the
            // QR view (logoView) on Main, which later page changes refresh through onSelect.
            lifecycleScope.launch(Dispatchers.IO) {
                DefaultQrcodeCoroutine(this@BusinessCardEditFragment, storeUrl, prop, template).createDefaultQrcode()
            }
        }
        // Because the map is keyed by type, when two elements share a type the later element's
        // content overwrites the earlier one here.
        val initialContentMap = ArrayMap<ContentType, String>()
        itemViews.forEach {
            // 3、启动动画并绑定点击事件
            it.animate(lifecycleScope)
            // Tapping an element opens the dialog limited to that element's single content type.
            it.bindClick { type ->
                showExportDialog(arrayListOf(type))
            }
            initialContentMap.put(it.type, it.content)
        }
        // This snapshot is the first history entry, which is why updateButtons enables ivRevoke
        // only beyond one state.
        state.addState(initialContentMap)
    }

    fun updateButtons() {
        // 初始状态也记录在内，所以多于一条时才启用
        activity!!.binding.ivRevoke.isEnabled = state.states.size > 1
        activity!!.binding.ivRecovery.isEnabled = state.undoneStates.isNotEmpty()
    }

    /**
     * The contents list selects which types the dialog edits; a non-null result is applied to the
     * views before it is recorded, so the history matches what is shown, and a null result changes
     * nothing.
     */
    fun showExportDialog(contents: ArrayList<ContentType>) {
        BusinessEditDialog(
            contents,
            templateItem = activity!!.template!!,
            imagePath = activity!!.template!!.logoPath
        ) { contentMap ->
            contentMap?.let {
                setContents(it)
                state.addState(it)
            }
        }.showIfNotAdded(childFragmentManager)
    }

    /**
     * Returns an ARGB_8888 bitmap the size of the root, with the background and all added elements
     * drawn into it; it returns null when binding is missing, the root has zero width or height,
     * or drawing throws.
     */
    fun captureView(): Bitmap? {
        try {
            binding?.root?.let { v ->
                if (v.width == 0 || v.height == 0) {
                    return null // 视图未测量
                }
                // 创建位图
                val returnedBitmap: Bitmap = Bitmap.createBitmap(
                    v.width,
                    v.height,
                    Bitmap.Config.ARGB_8888
                )
                // 渲染视图到位图
                val canvas = Canvas(returnedBitmap)
                v.draw(canvas)
                return returnedBitmap
            }
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Builds the bitmap on whatever dispatcher the caller uses and switches to Main only for
     * setData; it returns null, leaving logoView unchanged, if bitmap creation throws.
     */
    suspend fun onSelect(schema: Schema): Bitmap? {
        // 默认生成二维码
        val barcode = Barcode(
            format = BarcodeFormat.QR_CODE,
            text = schema.toBarcodeText(),
            formattedText = schema.toFormattedText(),
            schema = schema.schema,
            date = System.currentTimeMillis(),
            isGenerated = true
        )
        val prop = activity!!.pagerWidth.toFloat() / activity!!.template!!.width.toFloat()
        val info = activity!!.template!!.qr_code_coordinate
        // The QR size comes from qr_code_coordinate; for example, a 400 by 400 unit box at prop
        // 0.5 gives a 200 by 200 px bitmap.
        val width = ((info.bottomX - info.topX) * prop).toInt()
        val height = ((info.bottomY - info.topY) * prop).toInt()
        val bitmap: Bitmap = try {
            BarcodeBitmapHelper.createBarcodeBitmap(
                barcode,
                width,
                height,
                0,
                Color.parseColor(activity!!.template!!.qr_code_color),
                0
            )
        } catch (e: Exception) {
            // Logs only the cause's message, which reads as null when the exception has no cause.
            Logger.logScanner("BusinessCard Bitmap " + e.cause?.message)
            return null
        }
        withContext(Dispatchers.Main) {
            logoView?.setData(bitmap)
        }
        return bitmap
    }

    /**
     * A LOGO entry stores its path on the template, so later dialogs receive it as imagePath, and
     * updates the logo element; any other type sets the text of the first element of that type,
     * and types with no element are ignored.
     */
    fun setContents(it: ArrayMap<ContentType, String>) {
        it.forEach { (t, u) ->
            if (t == ContentType.LOGO) {
                activity!!.template!!.logoPath = u
                itemViews.firstOrNull { it.type == ContentType.LOGO }?.setIconPath(u)
            } else {
                itemViews.firstOrNull { it.type == t }
                    ?.setContent(u)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated with no parent, and the binding is built by hand; missingId records
        // which lookup failed so the exception names that view.
        val view = inflater.inflate(R.layout.fragment_business_card_edit, null, false)
        var missingId = R.id.iv_bg
        val ivBg = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_bg)
        if (ivBg != null) {
            missingId = R.id.ll_container
            val llContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_container)
            if (llContainer != null) {
                binding = ImageLinearBinding(view as ConstraintLayout, ivBg, llContainer)
                // requireActivity throws if the fragment is not attached, and the cast fails if
                // the host is not BusinessCardEditActivity.
                activity = requireActivity() as BusinessCardEditActivity
                return binding!!.root
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun initData() {}

    companion object {
        /**
         * Template ids whose background keeps its original orientation in right-to-left layouts.
         */
        val noFlipIds = arrayListOf(48, 46, 44, 42)
    }
}
