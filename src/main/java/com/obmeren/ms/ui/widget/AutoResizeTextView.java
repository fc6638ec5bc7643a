/*
 * Shrinks an AppCompatTextView's text size in 1 sp steps until the measured text fits a given
 * pixel width or the size reaches a floor.
 */
package com.obmeren.ms.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {

    public float minTextSize = 10;
    public int maxWidth = Integer.MAX_VALUE;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts at maxTextSize and measures the text with the paint set to that sp size converted to
     * pixels. It stops once the bounds fit maxWidth or the size is no longer above minTextSize.
     * Example: with max 20 and min 10, text too wide at 20 and 19 but fitting at 18 gives 18 sp.
     */
    public final void resizeText(float maxTextSize, float minTextSize, int maxWidth) {
        this.minTextSize = minTextSize;
        this.maxWidth = maxWidth;

        float textSize = maxTextSize;
        Rect bounds = new Rect();
        String text = getText().toString();

        do {
            getPaint().setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    textSize, getResources().getDisplayMetrics()));

            getPaint().getTextBounds(text, 0, text.length(), bounds);
            if (bounds.width() > maxWidth && textSize > minTextSize) {
                textSize -= 1;
            } else break;
        } while (true);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        invalidate();
    }
}
