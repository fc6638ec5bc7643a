/*
 * A scroll view that caps its own measured height: while maxHeight is positive, the height spec
 * passed to NestedScrollView is replaced with AT_MOST maxHeight pixels.
 */
package com.obmeren.ms.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MaxHeightNestedScrollView extends NestedScrollView {

    /**
     * -1, or any value up to 0, leaves the parent's height spec untouched.
     */
    public int maxHeight = -1;

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeightDensity(int maxHeightDensity) {
        // Converts dp to pixels, e.g. 200 at density 2.0 gives 400. No layout is requested, so the
        // new cap applies at the next measure pass.
        this.maxHeight = (int) (maxHeightDensity * getContext().getResources().getDisplayMetrics().density);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
