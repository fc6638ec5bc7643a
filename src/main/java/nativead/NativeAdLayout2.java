package nativead;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mitavio.sdk.api.nativead.AdIconView;
import com.mitavio.sdk.api.nativead.MediaView;

/**
 * Holds the views a native ad is bound into. Each slot is null until its setter or its public
 * field is assigned. The getters return exactly what was stored, with no fallback or check.
 */
public final class NativeAdLayout2 extends RelativeLayout {
    public MediaView mediaView;
    public AdIconView adIconView;
    public View titleView;
    public View descView;
    public View callToActionView;
    public View adFlagView;

    public NativeAdLayout2(Context context) {
        super(context);
    }

    /**
     * Null when no ad-flag view was assigned.
     */
    public final View getAdFlagView() {
        return adFlagView;
    }

    public final AdIconView getAdIconView() {
        return adIconView;
    }

    public final View getCallToActionView() {
        return callToActionView;
    }

    public final View getDescView() {
        return descView;
    }

    public final MediaView getMediaView() {
        return mediaView;
    }

    public final View getTitleView() {
        return titleView;
    }

    public final void setAdFlagView(View view) {
        adFlagView = view;
    }

    public final void setAdIconView(AdIconView adIconView) {
        this.adIconView = adIconView;
    }

    public final void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public final void setDescView(View view) {
        this.descView = view;
    }

    public final void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public final void setTitleView(View view) {
        this.titleView = view;
    }
}
