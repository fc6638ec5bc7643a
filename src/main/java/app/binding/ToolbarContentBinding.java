/*
 * Holds a ConstraintLayout screen with two LinearLayouts, a Toolbar and an included ad binding.
 * Instances come only from the constructor, which stores each argument, and getRoot returns
 * rootView. Its AdViewBinding2 is imported from the common package rather than from app.include.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import common.AdViewBinding2;

/**
 * 工具栏内容Binding
 */
public final class ToolbarContentBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    
    @NonNull
    public final AdViewBinding2 includedBinding;
    @NonNull
    public final Toolbar toolbar;
    
    /**
     * firstLayout and secondLayout share a type, so swapping them still compiles; toolbar comes
     * before includedBinding, unlike the field order.
     */
    public ToolbarContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout,
            @NonNull Toolbar toolbar,
            @NonNull AdViewBinding2 includedBinding) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.toolbar = toolbar;
        this.includedBinding = includedBinding;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
