package app.news.ui;

import android.graphics.drawable.Drawable;

import listener.LoadListener;
import load.LoadError;

/**
 * Load listener that ignores both the loaded drawable and any failure.
 */
public final class DrawableTarget implements LoadListener<Drawable> {
    @Override
    public final void onResourceReady(Drawable resource) {
    }

    @Override
    public final void onLoadFailed(LoadError error) {

    }
}
