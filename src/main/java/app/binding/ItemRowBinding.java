/*
 * Holds a list row: a ConstraintLayout root with a container, an icon, a title, a subtitle and a
 * nested AdViewBinding. Everything comes from the constructor, which does no lookup, and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import shared.AdViewBinding;

public final class ItemRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Unlike the other fields, this holds a whole binding object rather than a single view. It is
     * stored as given and plays no part in getRoot.
     */
    @NonNull
    public final AdViewBinding stateBinding;

    public ItemRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout listContainer,
            @NonNull AppCompatImageView iconView,
            @NonNull TextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AdViewBinding stateBinding) {
        this.root = root;
        this.listContainer = listContainer;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.stateBinding = stateBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
