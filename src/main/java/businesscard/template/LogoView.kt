/*
 * Shows a circle-cropped logo on a card template. The image can come from a remote URL, a local
 * file chosen as the icon, or a bitmap. The Factory sizes and positions the view from a coordinate
 * box scaled by prop, adds it to the parent, and then applies the URL and the bitmap in that
 * order. The URL is kept in logoUrl, so clearing the icon path reloads it. content reports the
 * local icon path rather than the URL, and taps on the cover image report LOGO.
 */
package businesscard.template

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.TwoImageBinding
import app.ui.view.setOnDebounceClickListener
import app.util2.Logger
import com.bumptech.glide.Glide
import com.obmeren.ms.network.entity.resp.ContentType
import com.obmeren.ms.network.entity.resp.Coordinate
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import java.io.File

class LogoView constructor(
    context: BusinessCardEditActivity,
    attrs: AttributeSet?,
    defStyle: Int
) : ConstraintLayout(context, attrs, defStyle), TemplateElement {


    override val content: String
        get() = iconPath ?: ""

    override fun setContent(value: String?) {}


    /**
     * Holds the local file path chosen through setIconPath. It is null while the remote logo is
     * shown.
     */
    private var iconPath: String? = null

    /**
     * Holds the last non-empty URL given to setData, so setIconPath can fall back to it.
     */
    private var logoUrl: String = ""

    private val binding = TwoImageBinding.inflate(LayoutInflater.from(context), this, true)

    companion object Factory {
        const val DEFAULT_INDEX = 0

        fun create(
            context: BusinessCardEditActivity,
            parentView: ConstraintLayout,
            prop: Float,
            logoUrl: String,
            bitmap: Bitmap?,
            logoCoordinate: Coordinate
        ): LogoView {

            val logo = LogoView(context, null, -1)

            // Box coordinates are scaled by prop and then truncated by toInt. For example, topX
            // 10, bottomX 110 and prop 1.5 give a width of 150 and a marginStart of 15.
            val _width = ((logoCoordinate.bottomX - logoCoordinate.topX) * prop).toInt()
            val _height = ((logoCoordinate.bottomY - logoCoordinate.topY) * prop).toInt()
            val _marginTop = (logoCoordinate.topY * prop).toInt()
            val _marginStart = (logoCoordinate.topX * prop).toInt()

            Logger.debug(
                "prop:${prop} _width:${_width} _marginTop:${_marginTop} _marginStart:${_marginStart}",
                "TemplateIconView"
            )
            val layoutParams = LayoutParams(_width, _height)
            layoutParams.marginStart = _marginStart
            layoutParams.topMargin = _marginTop

            // Anchors the start and top edges to the parent, so the margins act as offsets from
            // the parent's top-left corner.
            layoutParams.startToStart = LayoutParams.PARENT_ID
            layoutParams.topToTop = LayoutParams.PARENT_ID
            parentView.addView(
                logo,
                layoutParams
            )
            // Both sources are applied. An empty URL or a null bitmap is skipped by its setData
            // overload.
            logo.setData(logoUrl)
            logo.setData(bitmap)
            return logo
        }

    }

    /**
     * An empty URL is ignored and leaves the previous logoUrl in place. Otherwise the URL is
     * stored and loaded into ivCover with a circle crop.
     */
    private fun setData(imageUrl: String) {

        if (TextUtils.isEmpty(imageUrl)) {
            return
        }
        logoUrl = imageUrl
        binding.ivCover.run {
            val l = Glide.with(this).load(
                imageUrl
            )

            l.apply(RequestOptions().transform(CircleCrop()) as RequestOptions).into(this)
        }

    }

    override fun animate(lifecycle: LifecycleCoroutineScope) {
        TemplateElement.startFadeAnimation(lifecycle, binding.ivBg)
    }

    /**
     * An empty or null path clears iconPath and reloads the stored logoUrl; if no URL was ever
     * set, nothing is loaded. Otherwise the file at the path is loaded with the same circle crop.
     */
    override fun setIconPath(iconPath: String?) {
        if (TextUtils.isEmpty(iconPath)) {
            this.iconPath = null
            setData(this.logoUrl)
            return
        }
        this.iconPath = iconPath

        binding.ivCover.run {
            val l =
                Glide.with(this).load(File(iconPath))
            l.apply(RequestOptions().transform(CircleCrop()) as RequestOptions).into(this)
        }

    }

    override fun bindClick(onClick: OnContentTypeSelected) {

        // Only the cover image takes clicks, not the whole view.
        binding.ivCover.setOnDebounceClickListener {
            onClick(type)
        }
    }

    override val type: ContentType
        get() = ContentType.LOGO


    /**
     * A null bitmap is ignored, and the current image stays.
     */
    fun setData(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        binding.ivCover.setImageBitmap(bitmap)
    }
}
