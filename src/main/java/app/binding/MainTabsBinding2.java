/*
 * Holds a CoordinatorLayout root with a TabLayout, a ViewPager2 and a nested TitleBarBinding, all
 * passed to the constructor and stored as given. No lookup happens here, and getRoot returns only
 * the coordinator root, not the nested binding's root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding2 implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TitleBarBinding contentBinding;

    public MainTabsBinding2(
            @NonNull CoordinatorLayout root,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull TitleBarBinding contentBinding) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
