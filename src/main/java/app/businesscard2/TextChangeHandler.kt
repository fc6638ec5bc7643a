/*
 * Text-change callback for one input field. It stores the new text under its content type and
 * enables Save when any input view holds non-blank text.
 */
package app.businesscard2

import com.obmeren.ms.network.entity.resp.ContentType

class TextChangeHandler (
    private val dialog: BusinessEditDialog,
    private val contentType: ContentType
) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        val count: Int = dialog.inputViews.count {
            !it.text.isNullOrBlank()
        }
        // A null text is stored as an empty string.
        dialog.inputValues[contentType] = text?.toString() ?: ""
        dialog.setSaveEnabled(count > 0)
    }

}
