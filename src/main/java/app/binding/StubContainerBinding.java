/*
 * Inflates activity_lock_news and binds its toolbar back icon, back row, title and two ViewStubs,
 * throwing a NullPointerException naming the first id not found. The constructor stores each view
 * twice: under generic names (iconImage, contentLayout, titleText, firstStub, secondStub) and
 * under the layout's own names, so both names reach one view. Binding does not inflate the stubs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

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
    
    @NonNull
    public final ViewStub firstStub;
    @NonNull
    public final ViewStub secondStub;
    
    /**
     * contentLayout comes before titleText here, unlike the field order; inflate passes llBack in
     * that slot.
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
        // Aliases: ivToolbarBack is iconImage, llBack is contentLayout, tvToolbarTitle is
        // titleText, viewWakeup is firstStub and viewSleep is secondStub.
        this.ivToolbarBack = iconImage;
        this.tvToolbarTitle = titleText;
        this.llBack = contentLayout;
        this.viewWakeup = firstStub;
        this.viewSleep = secondStub;
    }

    /** The same views under the names of the lock-screen news page (activity_lock_news). */
    public final AppCompatImageView ivToolbarBack;
    public final TextView tvToolbarTitle;
    public final LinearLayout llBack;
    public final ViewStub viewWakeup;
    public final ViewStub viewSleep;

    /**
     * Inflates with a null parent, so layout_ attributes on the root are ignored, and binds in the
     * same step.
     */
    @NonNull
    public static StubContainerBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_lock_news, null, false);
        // Holds the id under lookup so the throw can name it.
        int id;
        // Each failed lookup breaks to the throw below; success returns inside the block.
        missingId: {
            id = R.id.ivToolbarBack;
            AppCompatImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarBack == null) {
                break missingId;
            }
            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }
            id = R.id.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }
            id = R.id.viewWakeup;
            // A ViewStub is replaced in the hierarchy once it is inflated, so this lookup by the
            // stub's id only succeeds while the stub is still uninflated.
            ViewStub viewWakeup = ViewBindings.findChildViewById(rootView, id);
            if (viewWakeup == null) {
                break missingId;
            }
            id = R.id.viewSleep;
            ViewStub viewSleep = ViewBindings.findChildViewById(rootView, id);
            if (viewSleep == null) {
                break missingId;
            }
            // The cast throws a ClassCastException if the root is not a ConstraintLayout.
            return new StubContainerBinding((ConstraintLayout) rootView, ivToolbarBack, llBack,
                    tvToolbarTitle, viewWakeup, viewSleep);
        }
        // If viewSleep is missing, for example, id is R.id.viewSleep and its resource name ends
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
