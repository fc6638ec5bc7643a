/*
 * Holds the views of a ConstraintLayout screen: an icon, an image, a list, two text views, two
 * plain dividers, a constraint Group, and a nested AdViewBinding2. The constructor stores each
 * reference once in a final field, and getRoot returns the ConstraintLayout. Beyond these
 * assignments, no code here changes any view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.include.AdViewBinding2;

public final class GroupListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view
     * it references, so one call on this field shows or hides several children together.
     */
    @NonNull
    public final Group groupView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * Both dividers are plain View instances, usually sized and coloured by the layout. Code only
     * needs them to change visibility or position.
     */
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    /**
     * A nested binding rather than a view; its own views are reached through this field.
     */
    @NonNull
    public final AdViewBinding2 includedBar;

    public GroupListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Group groupView,
            @NonNull AppCompatImageView iconView,
            @NonNull ImageView imageView,
            @NonNull RecyclerView listView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull View firstDivider,
            @NonNull View secondDivider,
            @NonNull AdViewBinding2 includedBar) {
        this.rootLayout = rootLayout;
        this.groupView = groupView;
        this.iconView = iconView;
        this.imageView = imageView;
        this.listView = listView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.includedBar = includedBar;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
