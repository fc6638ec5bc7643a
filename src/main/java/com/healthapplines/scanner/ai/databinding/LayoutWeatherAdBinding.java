/*
 * Gives typed access to the views of layout_weather_ad: a FrameLayout root, a placeholder view and
 * a RelativeLayout. Both inflate overloads end in bind, which looks up the two children by id and
 * builds the binding from them, so every binding holds all three views.
 */
package com.healthapplines.scanner.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.healthapplines.scanner.ai.R;

/**
 * Binds layout layout_weather_ad: the weather page's native ad slot and its placeholder.
 */
public final class LayoutWeatherAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View placeholderAd;
    @NonNull
    public final RelativeLayout rlAd;

    public LayoutWeatherAdBinding(@NonNull FrameLayout rootView, @NonNull View placeholderAd, @NonNull RelativeLayout rlAd) {
        this.rootView = rootView;
        this.placeholderAd = placeholderAd;
        this.rlAd = rlAd;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWeatherAdBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not applied against any container until
        // something adds the root later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWeatherAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached here, so when attachToParent is true, parent must be
        // non-null for the addView on the next line to work.
        View root = inflater.inflate(R.layout.layout_weather_ad, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutWeatherAdBinding bind(@NonNull View rootView) {
        // A missing child throws a NullPointerException that names the id's resource.
        View placeholderAd = ViewBindings.findChildViewById(rootView, R.id.placeholderAd);
        if (placeholderAd == null) throw missing(rootView, R.id.placeholderAd);
        RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, R.id.rl_ad);
        if (rlAd == null) throw missing(rootView, R.id.rl_ad);
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new LayoutWeatherAdBinding((FrameLayout) rootView, placeholderAd, rlAd);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
