/*
 * Binds an included title bar. bind looks up the back icon, the menu icon and the bold title by id
 * under the given view, in that order, and throws a NullPointerException naming the first id not
 * found. The given view itself is cast to ConstraintLayout and becomes rootView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;
import com.obmeren.ms.ui.widget.BoldTextView;

/**
 * 标题栏Binding
 * 包含返回、标题和菜单视图
 */
public final class TitleBarBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView menuIcon;
    @NonNull
    public final BoldTextView titleText;
    
    /**
     * Stores the views as given; backIcon and menuIcon share a type, so the compiler does not
     * check their order.
     */
    public TitleBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backIcon,
            @NonNull AppCompatImageView menuIcon,
            @NonNull BoldTextView titleText) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
    
    @NonNull
    public static TitleBarBinding bind(@NonNull View view) {
        int viewId;
        // viewId is assigned inside each call so that, when a lookup returns null, it still names
        // that lookup's id.
        AppCompatImageView backIcon = ViewBindings.findChildViewById(view, viewId = R.id.iv_back);
        if (backIcon != null) {
            AppCompatImageView menuIcon = ViewBindings.findChildViewById(view, viewId = R.id.iv_menu);
            if (menuIcon != null) {
                BoldTextView titleText = ViewBindings.findChildViewById(view, viewId = R.id.tv_title);
                if (titleText != null) {
                    return new TitleBarBinding((ConstraintLayout) view, backIcon, menuIcon, titleText);
                }
            }
        }
        // Builds the message from the last assigned viewId; a missing iv_menu, for example, gives
        // that id's full resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(viewId)));
    }
}
