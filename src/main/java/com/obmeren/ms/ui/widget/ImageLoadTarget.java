package com.obmeren.ms.ui.widget;

import android.graphics.drawable.Drawable;

import m0.g_2;

import y.r;

/**
 * Both overrides do nothing with what they receive.
 */
public final class ImageLoadTarget implements g_2<Drawable> {

    @Override
    public final void b(r error) {
    }

    @Override
    public final void a(Object obj) {
        Drawable drawable = (Drawable) obj;
    }
}
