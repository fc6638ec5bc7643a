package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 存根容器Binding
 * 包含两个ViewStub
 */
public final class StubContainerBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;
    
    /**
     * A ViewStub is removed from its parent when it inflates, so after inflation these fields
     * point at a detached stub, not the inflated content.
     */
    @NonNull
    public final ViewStub firstStub;
    @NonNull
    public final ViewStub secondStub;
    
    /**
     * contentLayout is passed before titleText, the reverse of the field order.
     */
    public StubContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull ViewStub firstStub,
            @NonNull ViewStub secondStub) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.firstStub = firstStub;
        this.secondStub = secondStub;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
