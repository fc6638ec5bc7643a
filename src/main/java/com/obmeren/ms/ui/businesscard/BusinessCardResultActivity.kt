/*
 * Shows a business card result screen by parsing a template from the scanned barcode text as JSON
 * and laying out two rounded image cells for the front and back bitmaps held in the companion. It
 * then wires the toolbar buttons to handler objects. The companion soft references must be set
 * before this screen opens, and a cleared reference leaves its cell empty. The template's layout
 * value chooses between a vertical stack and a side-by-side row, and its width-to-height ratio
 * sets each cell's height. Clicks and the back press go through handler classes that receive this
 * activity.
 */
package com.obmeren.ms.ui.businesscard

import util.ScreenUtils
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.addCallback
import analytics.EventReport
import app.binding.ToolPanelBinding
import app.businesscard.BackButtonClickHandler
import app.businesscard.BackPressedCallback
import app.businesscard.CollectClickHandler
import app.businesscard.DeleteClickHandler
import app.businesscard.SavePdfClickHandler
import app.businesscard.SaveResultClick
import app.businesscard.ShareClickHandler
import app.businesscard.ViewAdHideAction
import app.businesscard.ViewAdVisibilityListener
import app.ui.view.setOnDebounceClickListener
import app.util2.DpUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.network.entity.resp.TemplateItem
import com.obmeren.ms.network.entity.resp.TemplateLayout
import java.lang.ref.SoftReference
import scan.result.BaseScanResultActivity
import util.DrawableUtils
import com.obmeren.ms.ad.AdPlacement
import app.ads.GsonHolder

class BusinessCardResultActivity : BaseScanResultActivity() {

    companion object {
        /**
         * The system may reclaim soft-referenced bitmaps under memory pressure, in which case
         * get() returns null and the image view shows nothing.
         */
        var cachedFrontBitmap: SoftReference<Bitmap?>? = null
        var cachedBackBitmap: SoftReference<Bitmap?>? = null
    }

    lateinit var binding: ToolPanelBinding
    lateinit var templateItem: TemplateItem

    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The barcode text carries the template as JSON, and the anonymous TypeToken supplies the
        // target type to Gson.
        templateItem = GsonHolder.getGson().fromJson<TemplateItem>(barcode?.text,object :TypeToken<TemplateItem>(){}.type)
        AdControl.showNativeAd(
            binding.viewAd.rlAd,
            AdPlacement.Native6,
            "BusinessCard_Result", ViewAdHideAction(this), ViewAdVisibilityListener(this)
        )

        val colorPrimary = DrawableUtils.getColor(R.color.t1)
        binding.ivBack.setColorFilter(colorPrimary)
        // With a 1080 px screen and 3 px per dp, Hor gives 1080 - 222 = 858 px, which is the full
        // width less 37 dp per side. The other layout gives (1080 - 96 - 42) / 2 = 471 px, which
        // is two cells inside 16 dp outer margins with a 14 dp gap.
        var cellWidth =  if (templateItem.layout == TemplateLayout.Hor.value){
            binding.llContent.orientation =LinearLayout.VERTICAL
            ScreenUtils.getScreenWidth()-DpUtils.dpToPx(this,37)*2
        } else {
            binding.llContent.orientation =LinearLayout.HORIZONTAL
            (ScreenUtils.getScreenWidth()-DpUtils.dpToPx(this,16)*2-DpUtils.dpToPx(this,14))/2
        }
        // Height keeps the template's aspect ratio, so an 858 px cell with a 900x500 template gets
        // 858 / 1.8 = 476 px. A zero template height makes the ratio infinite and the height 0.
        val cellHeight = (cellWidth/(templateItem.width.toFloat()/templateItem.height.toFloat())).toInt()

        // corner radius
        val radius = DpUtils.dpToPx(this,8)
        val shapeAppearance = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, radius.toFloat())
            .build()
        val imageOne =ShapeableImageView(this)
        imageOne.shapeAppearanceModel = shapeAppearance
        binding.llContent.addView(imageOne, LinearLayout.LayoutParams(cellWidth, cellHeight))
        imageOne.setImageBitmap(cachedFrontBitmap?.get())
        val imageTwo =ShapeableImageView(this)
        imageTwo.shapeAppearanceModel = shapeAppearance
        val imageTwoParams = LinearLayout.LayoutParams(cellWidth, cellHeight)
        // The second cell's gap follows the orientation, using a top margin when stacked and a
        // start margin in a row, and matches the 14 dp gap taken out of the row width above.
        when (templateItem.layout ){
            TemplateLayout.Hor.value -> imageTwoParams.topMargin = DpUtils.dpToPx(imageTwo, 16)
            else -> {
                imageTwoParams.marginStart = DpUtils.dpToPx(imageTwo, 14)
            }
        }
        binding.llContent.addView(imageTwo, imageTwoParams)
        imageTwo.setImageBitmap(cachedBackBitmap?.get())
        val dispatcher = onBackPressedDispatcher

        // The returned callback goes to the back icon handler so the icon and the system back
        // press share one path.
        val callback = dispatcher.addCallback(
            onBackPressed = BackPressedCallback(this)
        )
        binding.ivBack.setOnDebounceClickListener(BackButtonClickHandler(callback))
        binding.llSavePdf.setOnDebounceClickListener(SavePdfClickHandler(this))
        binding.llDelete.setOnDebounceClickListener(DeleteClickHandler(this))
        binding.llFavorite.setOnDebounceClickListener(CollectClickHandler(this, binding));
        binding.llReEdit.setOnDebounceClickListener(RestartClickHandler(this))
        binding.tvShare.setOnDebounceClickListener(ShareClickHandler(this))
        binding.tvSaveAlbum.setOnDebounceClickListener(SaveResultClick(this))

        // Reports the screen being shown, tagged with the template id.
        EventReport.report(
            "Business_EditResult_Show",
            "ID" to "${templateItem.id}"
        )
    }

    /**
     * Only delegates to the base class, and the companion bitmap references stay set after this
     * screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
    }


}
