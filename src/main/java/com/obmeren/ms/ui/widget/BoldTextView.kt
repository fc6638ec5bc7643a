/*
 * A text view that applies the rubik_semibold font in its initializer, replacing any typeface set
 * through XML attributes.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.healthapplines.scanner.ai.R

class BoldTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {
    init {
        val typeface = ResourcesCompat.getFont(context, R.font.rubik_semibold)
        setTypeface(typeface)
    }
}
