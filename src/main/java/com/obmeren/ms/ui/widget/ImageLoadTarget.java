package com.obmeren.ms.ui.widget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/**
 * Both overrides do nothing with what they receive.
 */
public final class ImageLoadTarget implements RequestListener<Drawable> {

    public final void b(GlideException error) {
    }

    public final void a(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    /** Glide's failure callback: b; false lets Glide go on as it would without a listener. */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        b(e);
        return false;
    }

    /** Glide's ready callback: a; false lets Glide set the drawable on its target as usual. */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        a(resource);
        return false;
    }
}
