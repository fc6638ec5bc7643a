/*
 * Stores the version update screen's root and four text views as they are passed in, with getRoot
 * returning the stored root under its own ConstraintLayout type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;

/** Views of activity_version_update that VersionUpdateActivity fills. */
public final class ActivityVersionUpdateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Close and OK are both BoldTextView, so the constructor cannot tell them apart by type.
     */
    @NonNull
    public final BoldTextView tvClose;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final BoldTextView tvOk;

    @NonNull
    public final AppCompatTextView tvVersion;

    /**
     * Argument order decides which view lands in which field: tvClose and tvOk share a type, as do
     * tvContent and tvVersion.
     */
    public ActivityVersionUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull BoldTextView tvClose,
            @NonNull AppCompatTextView tvContent, @NonNull BoldTextView tvOk,
            @NonNull AppCompatTextView tvVersion) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvVersion = tvVersion;
    }

    /**
     * Declaring ConstraintLayout instead of View narrows ViewBinding's return type, so callers get
     * the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
