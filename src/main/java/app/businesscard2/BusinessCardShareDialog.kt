/*
 * Shows a bottom sheet that previews a card's front and back bitmaps, lets the user pick one side,
 * and passes the picked bitmap to a callback. createContentView inflates the layout and builds the
 * binding one view at a time; setupViews then uses that binding to wire clicks and size the
 * previews, and does nothing while binding is still null. The ready flag holds the selection:
 * image clicks set it and the save click reads it, with true meaning front. layoutType chooses
 * between the horizontal view group and the vertical one, and each uses its own set of image and
 * marker views.
 */
package app.businesscard2

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.binding.MediaGridBinding
import app.ui.view.setOnDebounceClickListener
import base.BaseBottomSheetFragment
import com.google.android.material.imageview.ShapeableImageView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.resp.TemplateLayout
import util.ScreenUtils

/**
 * layoutType is compared only with TemplateLayout.Hor.value, so any other value takes the vertical
 * branch; onResult receives exactly one of the two bitmaps.
 */
class BusinessCardShareDialog(
    val layoutType: Int,
    front: Bitmap,
    back: Bitmap,
    onResult: (Bitmap) -> Unit
) : BaseBottomSheetFragment() {

    /**
     * Stays null if a required view lookup fails, because the exception is thrown before the
     * assignment.
     */
    var binding: MediaGridBinding? = null
    val frontBitmap: Bitmap = front
    val backBitmap: Bitmap = back
    val onResult: (Bitmap) -> Unit = onResult
    /**
     * True selects the front bitmap and false the back; it starts true to match the front marker
     * that is shown first.
     */
    var ready = true


    /**
     * missingId is updated before each lookup, so when one returns null the early return@run
     * leaves it holding that child's id, and the exception message names it; only a complete set
     * of lookups reaches return root.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        expandOnStart = true
        // A null parent with attachToRoot false returns the root detached; it is not attached
        // here.
        val view = inflater.inflate(R.layout.dialog_business_card_share, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.cl_content
        run {
            // The content container is only checked for presence; no reference to it goes into the
            // binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content) ?: return@run
            missingId = R.id.fl_back_first_sign
            val flBackFirstSign = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_back_first_sign) ?: return@run
            missingId = R.id.fl_back_second_sign
            val flBackSecondSign = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_back_second_sign) ?: return@run
            missingId = R.id.fl_front_first_sign
            val flFrontFirstSign = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_front_first_sign) ?: return@run
            missingId = R.id.fl_front_second_sign
            val flFrontSecondSign = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_front_second_sign) ?: return@run
            missingId = R.id.group_hor
            val groupHor = ViewBindings.findChildViewById<Group>(view, R.id.group_hor) ?: return@run
            missingId = R.id.group_ver
            val groupVer = ViewBindings.findChildViewById<Group>(view, R.id.group_ver) ?: return@run
            missingId = R.id.iv_back_1
            val ivBack1 = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_back_1) ?: return@run
            missingId = R.id.iv_back_2
            val ivBack2 = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_back_2) ?: return@run
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close) ?: return@run
            missingId = R.id.iv_front_1
            val ivFront1 = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_front_1) ?: return@run
            missingId = R.id.iv_front_2
            val ivFront2 = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_front_2) ?: return@run
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            missingId = R.id.tv_save
            val tvSave = ViewBindings.findChildViewById<TextView>(view, R.id.tv_save) ?: return@run
            // The constructor arguments are positional, so their order has to match
            // MediaGridBinding's parameter order.
            binding = MediaGridBinding(
                root, flBackFirstSign, flBackSecondSign, flFrontFirstSign, flFrontSecondSign,
                groupHor, groupVer, ivBack1, ivBack2, ivClose, ivFront1, ivFront2, tvSave
            )
            return root
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id into a
        // readable package:id/name string for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The close button dismisses with no result. The save button delivers the selected side and
     * then dismisses. dismissAllowingStateLoss avoids the exception that dismiss throws after
     * state has been saved.
     */
    override fun setupViews() {
        binding?.apply {
            ivClose.setOnDebounceClickListener { dismissAllowingStateLoss() }
            tvSave.setOnDebounceClickListener {
                // If no image was tapped, the default true sends the front bitmap.
                onResult(if (ready) frontBitmap else backBitmap)
                dismissAllowingStateLoss()
            }
            // Any value other than Hor's, including unknown ones, goes to the vertical branch
            // below.
            if (layoutType == TemplateLayout.Hor.value) {
                groupHor.visibility = View.VISIBLE
                groupVer.visibility = View.GONE
                ivFront1.setImageBitmap(frontBitmap)
                ivBack1.setImageBitmap(backBitmap)
                // The front side starts out selected
                flBackFirstSign.visibility = View.GONE
                flFrontFirstSign.visibility = View.VISIBLE
                // Heights keep each bitmap's aspect ratio at 70% of the screen width
                val width = ivFront1.layoutParams as ViewGroup.MarginLayoutParams
                // Only the height is set, and the width stays as the layout defines it; e.g. a
                // 1080 px screen gives 756, and a 1000x600 bitmap has ratio 1.667, so 756 / 1.667
                // ≈ 453.6 truncates to 453.
                width.height = ((ScreenUtils.getScreenWidth() * 0.7) / (frontBitmap.width.toFloat() / frontBitmap.height)).toInt()
                // Assigning layoutParams again makes the view lay out with the new height.
                ivFront1.layoutParams = width
                val height = ivBack1.layoutParams as ViewGroup.MarginLayoutParams
                height.height = ((ScreenUtils.getScreenWidth() * 0.7) / (backBitmap.width.toFloat() / backBitmap.height)).toInt()
                ivBack1.layoutParams = height
                // Tapping a preview moves the marker to it and updates ready, so save sends
                // whichever side was tapped last.
                ivFront1.setOnDebounceClickListener {
                    ready = true
                    flFrontFirstSign.visibility = View.VISIBLE
                    flBackFirstSign.visibility = View.GONE
                }
                ivBack1.setOnDebounceClickListener {
                    ready = false
                    flFrontFirstSign.visibility = View.GONE
                    flBackFirstSign.visibility = View.VISIBLE
                }
            } else {
                groupVer.visibility = View.VISIBLE
                groupHor.visibility = View.GONE
                // The front side starts out selected
                flBackSecondSign.visibility = View.GONE
                flFrontSecondSign.visibility = View.VISIBLE
                ivFront2.setImageBitmap(frontBitmap)
                ivBack2.setImageBitmap(backBitmap)
                // Heights keep each bitmap's aspect ratio at 35% of the screen width
                val avatarImageWidth = ivFront2.layoutParams as ViewGroup.MarginLayoutParams
                // On a 1080 px screen 0.35 gives 378; a 1000x600 bitmap gives 378 / 1.667 ≈ 226.8,
                // which truncates to 226.
                avatarImageWidth.height = ((ScreenUtils.getScreenWidth() * 0.35) / (frontBitmap.width.toFloat() / frontBitmap.height)).toInt()
                ivFront2.layoutParams = avatarImageWidth
                val secondaryImageHeight = ivBack2.layoutParams as ViewGroup.MarginLayoutParams
                secondaryImageHeight.height = ((ScreenUtils.getScreenWidth() * 0.35) / (backBitmap.width.toFloat() / backBitmap.height)).toInt()
                ivBack2.layoutParams = secondaryImageHeight
                // Same selection logic as the horizontal branch, applied to the vertical views.
                ivFront2.setOnDebounceClickListener {
                    flFrontSecondSign.visibility = View.VISIBLE
                    flBackSecondSign.visibility = View.GONE
                    ready = true
                }
                ivBack2.setOnDebounceClickListener {
                    flFrontSecondSign.visibility = View.GONE
                    flBackSecondSign.visibility = View.VISIBLE
                    ready = false
                }
            }
        }
    }
}
