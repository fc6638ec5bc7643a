/*
 * Shows one scanned product in a bottom sheet. setupViews fills the views from product, links the
 * barcode's product page and sends every exit through dismissAllowingStateLoss. That exit requests
 * an interstitial ad and then dismisses at once. The lateinit binding is set in createContentView
 * and must exist before setupViews runs.
 */
package ic

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.RequestBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.network.entity.resp.Product
import com.obmeren.ms.ui.foodinfo.FoodInfoRepository
import app.ui.view.setOnDebounceClickListener
import base.BaseBottomSheetFragment
import app.binding.DialogFoodsDetailsBinding
import com.obmeren.ms.ad.AdListener2
import java.util.Locale
import app.network.Backend

class FoodInfoDialog(
    private val product: Product,
    private val barcode: String
) : BaseBottomSheetFragment() {

    private lateinit var binding: DialogFoodsDetailsBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        expandOnStart = true
        binding = DialogFoodsDetailsBinding.inflate(inflater)
        return binding.root
    }

    fun bindProduct(context: Context, binding: DialogFoodsDetailsBinding) {
        binding.tvName.text = product.productName

        // Uppercasing with Locale.ROOT keeps the lookup independent of the device locale. A null
        // or unknown grade finds no label and shows App_Food_NONE. The grade is then blanked, so
        // tv1 shows only the prefix and the image falls back to svg_nutri_score_na.
        var grade = product.grade?.uppercase(Locale.ROOT)
        val nutriScore = FoodInfoRepository.nutriScoreLabels[grade]
        if (null == nutriScore) {
            binding.tv2.setText(R.string.App_Food_NONE)
            grade = ""
        } else {
            binding.tv2.setText(nutriScore)
        }
        val firstText = "${context.getString(R.string.App_Food4)}$grade"
        binding.tv1.text = firstText
        val imageId = FoodInfoRepository.nutriScoreDrawables[grade] ?: R.drawable.svg_nutri_score_na
        binding.ivGrade.setImageResource(imageId)

        val ingredientsText = product.ingredientsText
        // A null quantity becomes the text "null" here, which is why the string check below
        // exists. Quantity "500" with unit "g" gives "500g", and a null unit adds nothing.
        val number = "${product.productQuantity}${product.productQuantityUnit ?: ""}"

        // The literal text "null" is treated like an empty value.
        if (ingredientsText == "null" || TextUtils.isEmpty(ingredientsText))
            binding.tvIngredients.text = "NA"
        else
            binding.tvIngredients.text = ingredientsText

        if (number == "null" || TextUtils.isEmpty(product.productQuantity))
            binding.tvNumber.text = "NA"
        else
            binding.tvNumber.text = number

        val nova = FoodInfoRepository.novaLabels[product.novaGroup]
        if (null != nova) {
            binding.tvScoreName.text = context.getString(nova)
        } else {
            binding.tvScoreName.text = "-"
        }

        val imageLevel = FoodInfoRepository.novaDrawables[product.novaGroup] ?: R.drawable.svg_nova_5
        binding.ivScore.setImageResource(imageLevel)

        // Only a null front URL falls back to imageUrl. An empty one is kept and hides the cover
        // view.
        var coverImage = product.imageFrontUrl
        if (null == coverImage)
            coverImage = product.imageUrl

        if (TextUtils.isEmpty(coverImage)) {
            binding.ivCover.visibility = View.GONE
        } else if (!TextUtils.isEmpty(coverImage)) {
            // Loaded as a Bitmap and handed to ImageLoadTarget instead of being set directly on
            // the view.
            val request: RequestBuilder<Bitmap> = com.bumptech.glide.Glide.with(binding.ivCover).asBitmap().load(coverImage)
            request.into(ImageLoadTarget(binding))
        }
    }

    override fun setupViews() {
        val context = requireContext()

        bindProduct(context, binding)

        // The same string is shown as underlined link text and opened with ACTION_VIEW on click.
        val url = Backend.url("https://world.openfoodfacts.org/product/$barcode")
        binding.tvDataSource.run {
            text = url
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            setOnDebounceClickListener {
                val view = Intent()
                view.action = Intent.ACTION_VIEW
                view.data = Uri.parse(url)
                startActivity(view)
            }
        }
        binding.ivClose.setOnDebounceClickListener {
            dismissAllowingStateLoss()
        }
        // Requires the dialog to be a BottomSheetDialog containing a design_bottom_sheet view;
        // otherwise the cast or !! throws.
        val bottomSheet =
            (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Collapsing the sheet and cancelling the dialog both end in dismissAllowingStateLoss,
        // just like the close button.
        bottomSheetBehavior.addBottomSheetCallback(SheetCallback(this))
        dialog?.setOnCancelListener(CancelListener(this))
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast needs an
     * AppCompatActivity. dismiss() runs right after the ad request, without waiting for
     * AdCloseCallback.
     */
    override fun dismissAllowingStateLoss() {
        val activity = requireActivity()
        AdControl.showInterAd(
            activity = activity as AppCompatActivity,
            adPlaceId = "Foods_Details_Back",
            adListener = AdCloseCallback()
        )
        dismiss()
    }

    /**
     * Both hooks are empty, so ad events do not change the dialog.
     */
    private class AdCloseCallback : AdListener2() {
        override fun onAdShow() {

        }

        override fun onClose() {

        }

    }
}
