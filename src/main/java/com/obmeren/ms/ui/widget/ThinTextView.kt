package com.obmeren.ms.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Sibling of BoldTextView: text in the light sans-serif face.
 */
class ThinTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {
    init {
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
    }
}
