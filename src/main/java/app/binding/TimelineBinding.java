/*
 * Holds the views of a timeline screen under a FrameLayout root. These are header and footer
 * frames, a list container with a RecyclerView, a date label, a nested AdViewBinding2 and a dashed
 * vertical line. The constructor only stores what it is given, and the getters expose some of
 * those same objects under a second set of names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.VerticalDashedLineView;

import app.include.AdViewBinding2;

public final class TimelineBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final TextView dateText;

    /**
     * Holds a nested binding, not a view; getViewAd returns this same object.
     */
    @NonNull
    public final AdViewBinding2 timelineBinding;

    @NonNull
    public final VerticalDashedLineView dashedLine;

    public TimelineBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout headerFrame,
            @NonNull LinearLayout listContainer,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout footerFrame,
            @NonNull TextView dateText,
            @NonNull AdViewBinding2 timelineBinding,
            @NonNull VerticalDashedLineView dashedLine) {
        this.root = root;
        this.headerFrame = headerFrame;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.footerFrame = footerFrame;
        this.dateText = dateText;
        this.timelineBinding = timelineBinding;
        this.dashedLine = dashedLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /* The views under the names of fragment_history_item's ids, as HistoryItemFragment reads them. */

    @NonNull
    public LinearLayout getLlEmpty() {
        // Each getter here returns the very object stored in one field, so a change made through a
        // getter and one made through the field reach the same view. headerFrame and recyclerView
        // have no such getter.
        return listContainer;
    }

    @NonNull
    public FrameLayout getRlContentContainer() {
        return footerFrame;
    }

    @NonNull
    public TextView getTvScan() {
        return dateText;
    }

    @NonNull
    public AdViewBinding2 getViewAd() {
        return timelineBinding;
    }

    @NonNull
    public VerticalDashedLineView getViewDashedline() {
        return dashedLine;
    }
}
