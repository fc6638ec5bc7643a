/*
 * Holds a tabbed screen with a CoordinatorLayout root: a header with a back button and title, a
 * TabLayout over a ViewPager2, and the included title bar binding. Instances come only from the
 * constructor, which stores each argument unchanged, so the caller must look up and pass every
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * 主标签页面Binding
 */
public final class MainTabsBinding implements ViewBinding {
    
    @NonNull
    public final CoordinatorLayout rootView;
    
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final TextView titleText;
    
    /**
     * A TitleBarBinding built by the caller, for example through TitleBarBinding.bind. It is a
     * separate object from backButton and titleText, which are passed on their own.
     */
    @NonNull
    public final TitleBarBinding includedBinding;
    
    /**
     * Parameter order differs from field order: backButton comes second and includedBinding last.
     */
    public MainTabsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatImageView backButton,
            @NonNull LinearLayout headerLayout,
            @NonNull TabLayout tabLayout,
            @NonNull TextView titleText,
            @NonNull ViewPager2 viewPager,
            @NonNull TitleBarBinding includedBinding) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.includedBinding = includedBinding;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
