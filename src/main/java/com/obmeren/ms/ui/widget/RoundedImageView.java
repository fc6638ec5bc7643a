/*
 * Clips an image view's drawing to a rounded rectangle. The radius comes from an XML attribute or
 * defaults to 16. The path is rebuilt whenever the view size changes, and onDraw clips the canvas
 * to it before the image is drawn.
 */
package com.obmeren.ms.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.healthapplines.scanner.ai.R;

public class RoundedImageView extends AppCompatImageView {

    public Path clipPath;
    public float radius = 16f;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipPath = new Path();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.sixthAttrIds);
            // getDimension returns pixels, so the 16 fallback is in pixels as well.
            radius = typedArray.getDimension(0, radius);
            typedArray.recycle();
        }
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipPath = new Path();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.sixthAttrIds);
            radius = typedArray.getDimension(0, radius);
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip must come before super.onDraw, or the image would be drawn unclipped.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 创建剪切路径
        RectF rect = new RectF(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    public void setRadius(float radius) {
        // This only stores the value; the path picks it up at the next onSizeChanged.
        this.radius = radius;
    }
}
