/*
 * Groups the views of a home screen under a ConstraintLayout root. These are a header, an overlay
 * frame, three images, two lists, several text labels, a divider, a scroll container and three
 * view stubs. The class only stores what the constructor receives and does no lookup or inflation.
 * getRoot returns the root for the caller to attach, and because every field is final, the binding
 * keeps the views it was built with.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obmeren.ms.ui.widget.BoldTextView;
import com.obmeren.ms.ui.widget.ThinTextView;

public final class HomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final AppCompatImageView logoView;

    @NonNull
    public final ShapeableImageView bannerView;

    @NonNull
    public final ShapeableImageView profileView;

    @NonNull
    public final LinearLayout contentLinear;

    @NonNull
    public final RecyclerView listOne;

    @NonNull
    public final RecyclerView listTwo;

    @NonNull
    public final AppCompatTextView titleOne;

    @NonNull
    public final AppCompatTextView titleTwo;

    @NonNull
    public final ThinTextView thinLabelOne;

    @NonNull
    public final ThinTextView thinLabelTwo;

    @NonNull
    public final BoldTextView boldLabel;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Typed only as View, so only generic View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * A ViewStub removes itself from its parent when inflated. After that, this field and the next
     * two still refer to the detached stubs, not to the inflated content, so keep the view that
     * each inflate call returns.
     */
    @NonNull
    public final ViewStub stubOne;

    @NonNull
    public final ViewStub stubTwo;

    @NonNull
    public final ViewStub stubThree;

    /**
     * Several parameters share a type: bannerView and profileView; listOne and listTwo; titleOne,
     * titleTwo and subtitleText; and thinLabelOne and thinLabelTwo. A swapped argument therefore
     * compiles and only shows up at run time as the wrong view being updated.
     */
    public HomeBinding(
            @NonNull ConstraintLayout root,
            @NonNull RelativeLayout headerLayout,
            @NonNull FrameLayout overlayFrame,
            @NonNull AppCompatImageView logoView,
            @NonNull ShapeableImageView bannerView,
            @NonNull ShapeableImageView profileView,
            @NonNull LinearLayout contentLinear,
            @NonNull RecyclerView listOne,
            @NonNull RecyclerView listTwo,
            @NonNull AppCompatTextView titleOne,
            @NonNull AppCompatTextView titleTwo,
            @NonNull ThinTextView thinLabelOne,
            @NonNull ThinTextView thinLabelTwo,
            @NonNull BoldTextView boldLabel,
            @NonNull AppCompatTextView subtitleText,
            @NonNull View divider,
            @NonNull NestedScrollView scrollView,
            @NonNull ViewStub stubOne,
            @NonNull ViewStub stubTwo,
            @NonNull ViewStub stubThree) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.overlayFrame = overlayFrame;
        this.logoView = logoView;
        this.bannerView = bannerView;
        this.profileView = profileView;
        this.contentLinear = contentLinear;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.thinLabelOne = thinLabelOne;
        this.thinLabelTwo = thinLabelTwo;
        this.boldLabel = boldLabel;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.scrollView = scrollView;
        this.stubOne = stubOne;
        this.stubTwo = stubTwo;
        this.stubThree = stubThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
