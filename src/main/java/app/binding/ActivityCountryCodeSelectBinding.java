/*
 * Holds typed references to the country code screen's views: the constructor only stores the four
 * views it is given, and getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.obmeren.ms.ui.widget.CommonInputView;

/**
 * Binds activity_country_code_select: toolbar, search input and the list of country calling codes.
 */
public final class ActivityCountryCodeSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CommonInputView viewInput;

    /**
     * The views are taken as given with no lookup or null check, so whoever inflates the layout
     * must pass each one in this order.
     */
    public ActivityCountryCodeSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar,
            @NonNull CommonInputView viewInput) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.viewInput = viewInput;
    }

    /**
     * getRoot is declared as View, so callers that need the ConstraintLayout must cast it.
     */
    @NonNull @Override public View getRoot() { return rootView; }
}
