/*
 * Holds the views of a food result screen: a toolbar and header, a horizontal scroller with five
 * rows and five frames, three animation views, a title, a web view, the included ad binding and a
 * food info list inside a nested scroll view. Instances come only from the constructor, so the
 * caller looks each view up and passes it in. getRoot returns the root the caller passed.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obmeren.ms.ui.widget.FoodInfoView;

import app.include.AdViewBinding2;

/**
 * 食物识别结果Binding
 */
public final class FoodResultBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    /**
     * Binding of the included ad layout, built by the caller.
     */
    @NonNull
    public final AdViewBinding2 includedBinding;
    
    @NonNull
    public final FoodInfoView foodInfoView;
    @NonNull
    public final NestedScrollView scrollView;
    
    @NonNull
    public final WebView webView;
    
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout headerLayout;
    
    /**
     * The constructor takes the five frames first, then chipScroll, then the five rows. Arguments
     * of the same type are not checked against each other, so the first to fifth views must be
     * passed in matching order.
     */
    @NonNull
    public final HorizontalScrollView chipScroll;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final LinearLayout fifthRow;
    
    @NonNull
    public final FrameLayout firstFrame;
    @NonNull
    public final FrameLayout secondFrame;
    @NonNull
    public final FrameLayout thirdFrame;
    @NonNull
    public final FrameLayout fourthFrame;
    @NonNull
    public final FrameLayout fifthFrame;
    
    /**
     * Three animation views, passed to the constructor between the rows and headerLayout.
     */
    @NonNull
    public final LottieAnimationView firstAnimation;
    @NonNull
    public final LottieAnimationView secondAnimation;
    @NonNull
    public final LottieAnimationView thirdAnimation;
    
    @NonNull
    public final TextView titleText;
    
    /**
     * Stores each argument in the field of the same name. The argument order differs from the
     * field order; webView, for example, is the last argument but the fifth field assigned.
     * Callers must follow the parameter list.
     */
    public FoodResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout firstFrame,
            @NonNull FrameLayout secondFrame,
            @NonNull FrameLayout thirdFrame,
            @NonNull FrameLayout fourthFrame,
            @NonNull FrameLayout fifthFrame,
            @NonNull HorizontalScrollView chipScroll,
            @NonNull LinearLayout firstRow,
            @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow,
            @NonNull LinearLayout fourthRow,
            @NonNull LinearLayout fifthRow,
            @NonNull LottieAnimationView firstAnimation,
            @NonNull LottieAnimationView secondAnimation,
            @NonNull LottieAnimationView thirdAnimation,
            @NonNull RelativeLayout headerLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull Toolbar toolbar,
            @NonNull TextView titleText,
            @NonNull AdViewBinding2 includedBinding,
            @NonNull FoodInfoView foodInfoView,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.foodInfoView = foodInfoView;
        this.scrollView = scrollView;
        this.webView = webView;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.chipScroll = chipScroll;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
        this.fifthFrame = fifthFrame;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.thirdAnimation = thirdAnimation;
        this.titleText = titleText;
    }
    
    /**
     * Returns rootView as the ViewBinding root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
