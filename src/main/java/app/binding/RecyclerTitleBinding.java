/*
 * Wraps an already inflated LinearLayout whose children include recycler_contacts and tv_title.
 * bind finds both, in that order, and builds the binding, or throws a NullPointerException naming
 * the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

public final class RecyclerTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerContacts;

    @NonNull
    public final AppCompatTextView tvTitle;

    public RecyclerTitleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerContacts,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.recyclerContacts = recyclerContacts;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerTitleBinding bind(@NonNull View rootView) {
        // id holds whichever lookup ran last, so the throw below names recycler_contacts if that
        // is absent, and tv_title only when the list was found but the title was not.
        int id = R.id.recycler_contacts;
        RecyclerView recyclerContacts =
                (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerContacts != null) {
            id = R.id.tv_title;
            AppCompatTextView tvTitle =
                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                // The LinearLayout cast throws ClassCastException if the passed view has another
                // type.
                return new RecyclerTitleBinding((LinearLayout) rootView,
                        recyclerContacts, tvTitle);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
