/*
 * Holds the views of the activity_lan_select layout: back and confirm icons, a title, the language
 * list, a guide group with its OK text, and an ad container. inflate builds the layout detached
 * and finds seven views by ID in a fixed order. It stops at the first one that is absent. When all
 * are present, it wraps the ad container in an AdViewBinding2 and returns the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.include.AdViewBinding2;
import com.healthapplines.scanner.ai.R;

/**
 * Binds layout activity_lan_select.
 */
public final class ActivityLanSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RecyclerView recyclerLan;
    @NonNull
    public final AppCompatImageView ivConfirm;
    /**
     * A ConstraintLayout Group is a helper that applies its visibility to the views it references,
     * so hiding groupGuide hides every view listed in that group in the layout.
     */
    @NonNull
    public final Group groupGuide;
    @NonNull
    public final TextView tvGuideOk;
    @NonNull
    public final AdViewBinding2 viewAd;

    public ActivityLanSelectBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull TextView tvTitle, @NonNull RecyclerView recyclerLan, @NonNull AppCompatImageView ivConfirm, @NonNull Group groupGuide, @NonNull TextView tvGuideOk, @NonNull AdViewBinding2 viewAd) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.recyclerLan = recyclerLan;
        this.ivConfirm = ivConfirm;
        this.groupGuide = groupGuide;
        this.tvGuideOk = tvGuideOk;
        this.viewAd = viewAd;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the binding's root must still be placed by
        // the caller.
        View view = inflater.inflate(R.layout.activity_lan_select, null, false);
        // missingId always holds the ID of the lookup in progress, so the exception names the
        // first absent view. For example, if iv_back, tv_title and recycler_lan are found but
        // iv_confirm is not, the message names iv_confirm, and the three later IDs are never
        // searched.
        int missingId;
        missingId = R.id.iv_back;
        AppCompatImageView ivBack = ViewBindings.findChildViewById(view, missingId);
        if (ivBack != null) {
            missingId = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, missingId);
            if (tvTitle != null) {
                missingId = R.id.recycler_lan;
                RecyclerView recyclerLan = ViewBindings.findChildViewById(view, missingId);
                if (recyclerLan != null) {
                    missingId = R.id.iv_confirm;
                    AppCompatImageView ivConfirm = ViewBindings.findChildViewById(view, missingId);
                    if (ivConfirm != null) {
                        missingId = R.id.group_guide;
                        Group groupGuide = ViewBindings.findChildViewById(view, missingId);
                        if (groupGuide != null) {
                            missingId = R.id.tv_guide_ok;
                            TextView tvGuideOk = ViewBindings.findChildViewById(view, missingId);
                            if (tvGuideOk != null) {
                                missingId = R.id.view_ad;
                                View viewAdRoot = ViewBindings.findChildViewById(view, missingId);
                                if (viewAdRoot != null) {
                                    // Reached only when all seven lookups succeed. The root is
                                    // cast to ConstraintLayout without a check, and the view_ad
                                    // root is turned into its own AdViewBinding2 here.
                                    return new ActivityLanSelectBinding((ConstraintLayout) view, ivBack, tvTitle, recyclerLan, ivConfirm, groupGuide, tvGuideOk, AdViewBinding2.bind(viewAdRoot));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
}
