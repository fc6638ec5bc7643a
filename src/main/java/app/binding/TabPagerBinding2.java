/*
 * Keeps a CoordinatorLayout root together with a TabLayout, a ViewPager2 and a nested
 * TitleBarBinding. Every reference comes from the constructor and is stored as given, and nothing
 * is looked up by id. getRoot returns the coordinator, not the nested binding's root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TitleBarBinding contentBinding;

    public TabPagerBinding2(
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
