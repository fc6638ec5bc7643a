/*
 * Shows style templates as a grid of square preview images and keeps track of one selected
 * template. Binding loads each preview with Glide and shows the selection overlay and sign only on
 * the item whose id matches selectedTemplate. A debounced click picks a different template and
 * rebinds every item, which is how the previous item's overlay gets hidden. The list is filled
 * from outside through templates, and selectedTemplate is read by the back-press handler.
 */
package app.ui.qrcodestyle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.view.setOnDebounceClickListener
import com.bumptech.glide.Glide
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.resp.QrcodeStyleTemplate
import com.obmeren.ms.ui.widget.RoundedImageView
import app.util.DensityUtils
import com.blankj.utilcode.util.SizeUtils

class TemplateAdapter(
    val templates: ArrayList<QrcodeStyleTemplate> = arrayListOf()
) : RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {
    /**
     * Matching is by id, not by reference, so a new object with the same id still shows as
     * selected; null means nothing is chosen.
     */
    var selectedTemplate: QrcodeStyleTemplate? = null

    /** The templates shown, the same list as [templates]. */
    val allData: ArrayList<QrcodeStyleTemplate> get() = templates

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val template = this.templates[position]
        Glide.with(holder.coverImage.context).load(
            template.previewUrl
        ).into(holder.coverImage)
        // A template whose id is null never shows as selected, even when selectedTemplate's id is
        // also null.
        val isSelected = selectedTemplate?.id != null && template.id == selectedTemplate?.id
        if (isSelected) {
            holder.selectedView.visibility = View.VISIBLE
            holder.selectSign.visibility = View.VISIBLE
        } else {
            holder.selectedView.visibility = View.GONE
            holder.selectSign.visibility = View.GONE
        }
        holder.itemView.setOnDebounceClickListener {
            // Clicking the item that is already selected does nothing; any other click replaces
            // the selection.
            if (selectedTemplate?.id == null || template.id != selectedTemplate?.id) {
                selectedTemplate = template
                // A full refresh is needed because the row that was selected before must also
                // rebind to hide its overlay.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        return TemplateViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
                R.layout.item_qrcode_style_template,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return this.templates.size
    }

    class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: RoundedImageView = itemView.findViewById(R.id.view_overlay)
        val selectedView: View = itemView.findViewById(R.id.view_selected)
        val selectSign: FrameLayout = itemView.findViewById(R.id.fl_select_sign)

        init {
            // Square item: half of the screen width minus the horizontal spacing
            val widthPixels = itemView.context.resources.displayMetrics.widthPixels.toFloat()
            val width = (24f + 24f)
            // For example, on a screen 1080 px wide at density 3, 48 dp is 144 px, so each side is
            // (1080 − 144) / 2 = 468 px.
            val w1 = (widthPixels - SizeUtils.dp2px(width)) / 2
            val wInt = w1.toInt()
            // The layout params already exist because the view was inflated with the RecyclerView
            // as parent and attachToRoot set to false.
            itemView.layoutParams.width = wInt
            itemView.layoutParams.height = wInt
            itemView.requestLayout()
        }
    }
}
