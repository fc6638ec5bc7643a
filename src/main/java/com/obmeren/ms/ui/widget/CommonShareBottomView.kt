/*
 * Builds a fixed share footer once, at construction. It inflates the footer layout, checks that
 * the logo, share-code image and description text exist, and attaches the layout to this
 * FrameLayout. It then fills the description from the app object and sets a fixed QR drawable.
 * There is no later update method.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import databinding.LayoutShareCommonBottomBinding

class CommonShareBottomView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs, 0, 0) {

    init {
        // Inflated with no parent, so the root's XML layout attributes are not applied and addView
        // below gives it this FrameLayout's default params.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_share_common_bottom, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.iv_logo
        var ivShareCode: ImageView? = null
        var tvShareDesc: TextView? = null
        // Children are checked in the order logo, share code, description, and each hit moves
        // missingId on, so the exception names the first absent one; the logo is only checked, not
        // kept.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_logo) != null) {
            missingId = R.id.iv_share_code
            ivShareCode = ViewBindings.findChildViewById(view, R.id.iv_share_code)
            if (ivShareCode != null) {
                missingId = R.id.tvShareDesc
                tvShareDesc = ViewBindings.findChildViewById(view, R.id.tvShareDesc)
            }
        }
        if (ivShareCode == null || tvShareDesc == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val rootLayout = view as RelativeLayout
        LayoutShareCommonBottomBinding(rootLayout, ivShareCode, tvShareDesc)
        addView(rootLayout)
        tvShareDesc.text = ScanApp.getInstance().shareDescription()
        ivShareCode.setImageResource(R.drawable.iv_common_share_qrcode_out)
    }
}
