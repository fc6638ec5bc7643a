/*
 * Binds a layout with a scrolling root, four images, five relative layouts, a list and two text
 * views. Callers either inflate the layout through one of the two inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which looks each child up by id and hands
 * the results to the constructor. After that, every field stays fixed for the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.healthapplines.scanner.ai.R;
import com.obmeren.ms.ui.widget.RoundedImageView;

public final class GalleryPageBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootLayout;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    /**
     * Unlike the other three images, this one is a RoundedImageView, so code that configures it
     * can use that widget's own methods.
     */
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final RelativeLayout layoutOne;
    @NonNull
    public final RelativeLayout layoutTwo;
    @NonNull
    public final RelativeLayout layoutThree;
    @NonNull
    public final RelativeLayout layoutFour;
    @NonNull
    public final RelativeLayout layoutFive;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public GalleryPageBinding(@NonNull NestedScrollView rootLayout,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull RoundedImageView avatarImage,
            @NonNull ImageView imageFour,
            @NonNull RelativeLayout layoutOne,
            @NonNull RelativeLayout layoutTwo,
            @NonNull RelativeLayout layoutThree,
            @NonNull RelativeLayout layoutFour,
            @NonNull RelativeLayout layoutFive,
            @NonNull RecyclerView listView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.avatarImage = avatarImage;
        this.imageFour = imageFour;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }

    /** Binding for R.layout.activity_subscribe (the subscription screen). */
    @NonNull
    public static GalleryPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container. The caller is left to place it, for example as activity content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params suited to it, but
        // attachment is always off here. Attaching happens below instead, so bind receives the
        // inflated layout itself and not the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, and then parent must be non-null,
            // because addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryPageBinding bind(@NonNull View rootView) {
        // The root is cast to NestedScrollView, so any other root type throws ClassCastException.
        // Each of the twelve children is found with findViewById, which searches the root and its
        // descendants. A view whose type differs from its parameter also fails with
        // ClassCastException.
        return new GalleryPageBinding((NestedScrollView) rootView,
                rootView.findViewById(R.id.imageOne),
                rootView.findViewById(R.id.imageTwo),
                rootView.findViewById(R.id.avatarImage),
                rootView.findViewById(R.id.imageFour),
                rootView.findViewById(R.id.layoutOne),
                rootView.findViewById(R.id.layoutTwo),
                rootView.findViewById(R.id.layoutThree),
                rootView.findViewById(R.id.layoutFour),
                rootView.findViewById(R.id.layoutFive),
                rootView.findViewById(R.id.listView),
                rootView.findViewById(R.id.titleText),
                rootView.findViewById(R.id.subtitleText));
    }
}
