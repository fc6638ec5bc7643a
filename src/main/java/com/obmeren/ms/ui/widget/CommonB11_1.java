/*
 * Builds, from XML attributes, an image view whose drawable swaps on the selected state: a rounded
 * outline when unselected, and a filled rounded box with a tinted tick when selected. The
 * constructor reads the styled attributes, assembles a StateListDrawable, sets it, and then
 * applies the initial selection from the attributes. Without attributes no drawable is set.
 */
package com.obmeren.ms.ui.widget;

import util.ScreenUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.healthapplines.scanner.ai.R;

/**
 * selector + layer-list 实现
 */
public class CommonB11_1 extends AppCompatImageView {

    public CommonB11_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.firstAttrIds);

            // Values are read in pixels, and the radius defaults to 10 dp. Both backgrounds share
            // this radius so the selected and unselected shapes line up.
            int cornerRadius = a.getDimensionPixelSize(2,
                    ScreenUtils.dp2px(10f));

            // 未选中的背景和描边
            GradientDrawable normalBackground = new GradientDrawable();
            normalBackground.setShape(GradientDrawable.RECTANGLE);
            normalBackground.setCornerRadius(cornerRadius);

            // The unselected outline's color defaults to R.color.c4 and its width to 2 dp; this
            // shape is given no fill.
            int strokeColor = a.getColor(4,
                    ContextCompat.getColor(getContext(), R.color.c4));
            int borderWidth = a.getDimensionPixelSize(5,
                    ScreenUtils.dp2px(2f));

            boolean selected = a.getBoolean(3, false);

            normalBackground.setStroke(borderWidth, strokeColor);

            // 选中的背景
            GradientDrawable selectedBackground = new GradientDrawable();
            selectedBackground.setShape(GradientDrawable.RECTANGLE);
            selectedBackground.setCornerRadius(cornerRadius);
            int selectedFillColor = a.getColor(0,
                    ContextCompat.getColor(getContext(), R.color.c5));
            selectedBackground.setColor(selectedFillColor);

            // 选中图标
            int selectedIconTint = a.getColor(1,
                    ContextCompat.getColor(getContext(), sg.bigo.ads.R.color.white));
            Drawable tickDrawable = null;
            try {
                Drawable raw = AppCompatResources.getDrawable(getContext(), R.drawable.svg_correct);
                if (raw != null) {
                    // mutate gives this drawable its own state, so the tint does not spread to
                    // other users of the same resource. A load failure is printed and leaves the
                    // tick null.
                    Drawable mutable = DrawableCompat.wrap(raw.mutate());
                    DrawableCompat.setTint(mutable, selectedIconTint);
                    tickDrawable = mutable;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // layer-list 叠加
            LayerDrawable selectedDrawable = new LayerDrawable(new Drawable[]{
                    selectedBackground,
                    tickDrawable
            });
            int p = ScreenUtils.dp2px(5f);
            // Index 1 is the tick, inset 5 dp on each side so it sits inside the filled box.
            selectedDrawable.setLayerInset(1, p, p, p, p);

            // 最终 selector
            StateListDrawable selectorDrawable = new StateListDrawable();
            // StateListDrawable picks the first matching entry, so the selected entry must come
            // before the empty set, which matches every state.
            selectorDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            selectorDrawable.addState(new int[]{}, normalBackground);

            setImageDrawable(selectorDrawable);

            a.recycle();

            // This runs after setImageDrawable so the initial state shows the right layer.
            setSelected(selected);
        }
    }

}
