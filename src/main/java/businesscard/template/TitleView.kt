/*
 * Shows the name row on a card template and is backed by a TitleInfo. It displays the entered
 * text, or the default text when that is empty. Tapping the text reports NAME, and icon paths are
 * ignored.
 */
package businesscard.template

import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.ImageTextRowBinding
import app.ui.view.setOnDebounceClickListener
import com.obmeren.ms.network.entity.resp.ContentType
import com.obmeren.ms.network.entity.resp.TitleInfo
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity

class TitleView constructor(
    context: BusinessCardEditActivity,
    attrs: AttributeSet?,
    defStyle: Int
) : ConstraintLayout(context, attrs, defStyle), TemplateElement {

    override val content: String
        get() = titleInfo?.inputText ?: ""

    /**
     * A null value is stored as "". When the stored text is empty, or titleInfo is null, the row
     * shows def_txt instead.
     */
    override fun setContent(value: String?) {
        titleInfo?.inputText = value ?: ""


        if (!titleInfo?.inputText.isNullOrEmpty()) {
            binding.tvContent.text = value
        } else {
            binding.tvContent.text = titleInfo?.def_txt
        }
    }

    var titleInfo: TitleInfo? = null

    override fun setIconPath(iconPath: String?) {

    }

    /**
     * Inflated with attachToParent set to true, so the row becomes this view's child.
     */
    val binding =
        ImageTextRowBinding.inflate(LayoutInflater.from(context), this, true)


    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun animate(lifecycle: LifecycleCoroutineScope) {
        TemplateElement.startFadeAnimation(lifecycle, binding.ivBg)
    }

    override fun bindClick(onClick: OnContentTypeSelected) {

        // Only the text view takes clicks, unlike LabelView, which listens on its whole root.
        binding.tvContent.setOnDebounceClickListener {
            onClick(type)
        }
    }

    override val type: ContentType
        get() = ContentType.NAME
}
