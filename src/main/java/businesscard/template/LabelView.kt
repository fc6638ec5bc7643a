/*
 * Shows the text of an Item on a card template and falls back to the item's default text when its
 * input is empty. Tapping anywhere on the inflated row reports the element's content type, which
 * comes from the item's type code. setContent only changes the model once item has been assigned.
 */
package businesscard.template

import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.ImageTextItemBinding
import app.ui.view.setOnDebounceClickListener
import com.obmeren.ms.network.entity.resp.ContentType
import com.obmeren.ms.network.entity.resp.Item
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity

class LabelView constructor(
    context: BusinessCardEditActivity,
    attrs: AttributeSet?,
    defStyle: Int
) : ConstraintLayout(context, attrs, defStyle), TemplateElement {


    override fun setIconPath(iconPath: String?) {

    }

    var item: Item? = null

    override val content: String
        get() = item?.inputText ?: ""

    /**
     * A null value is stored as "". When the stored text is empty, or item is null, the label
     * shows def_txt instead, so clearing the input brings back the default text.
     */
    override fun setContent(value: String?) {
        item?.inputText = value ?: ""

        if (!item?.inputText.isNullOrEmpty()) {
            binding.tvContent.text = value
        } else {
            binding.tvContent.text = item?.def_txt
        }
    }


    /**
     * Inflated with attachToParent set to true, so the row layout becomes this view's child.
     */
    val binding =
        ImageTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun animate(lifecycle: LifecycleCoroutineScope) {
        TemplateElement.startFadeAnimation(lifecycle, binding.ivBg)
    }

    override fun bindClick(onClick: OnContentTypeSelected) {

        binding.root.setOnDebounceClickListener {
            onClick(type)
        }
    }

    /**
     * Returns the first ContentType whose value equals the item's type. If nothing matches, or
     * item is null, it returns ADDRESS.
     */
    override val type: ContentType
        get() {
            ContentType.values().forEach {
                if (item?.type == it.value) {
                    return it
                }
            }

            return ContentType.ADDRESS
        }


}
