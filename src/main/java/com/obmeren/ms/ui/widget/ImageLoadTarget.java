package com.obmeren.ms.ui.widget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Both overrides do nothing with what they receive.
 */
public final class ImageLoadTarget implements RequestListener<Drawable> {

    @Override
    public final void b(GlideException error) {
    }

    @Override
    public final void a(Object obj) {
        Drawable drawable = (Drawable) obj;
    }
}
