package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.CurrencyInfoView;
import com.obmeren.ms.ui.widget.LoadingView;

import common.AdViewBinding3;

/**
 * 扫描详情Binding
 */
public final class ScanDetailBinding implements ViewBinding {
    
    /**
     * Root returned by getRoot. All fields are final and set once in the constructor, so a binding
     * never points at a different view later.
     */
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final RelativeLayout sectionLayout;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final LinearLayout contentLayout;
    
    @NonNull
    public final CurrencyInfoView currencyInfo;
    @NonNull
    public final AdViewBinding3 nutritionPanel;
    @NonNull
    public final LoadingView loadingView;
    
    @NonNull
    public final NestedScrollView scrollView;
    
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fourthImage;
    @NonNull
    public final ImageView fifthImage;
    @NonNull
    public final ImageView sixthImage;
    
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;
    
    /**
     * Parameter order differs from field order: images, layouts, texts, then nutritionPanel,
     * currencyInfo, loadingView and scrollView. The six ImageViews and nine TextViews share types,
     * so swapping two positional arguments still compiles and wires the wrong view.
     */
    public ScanDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull ImageView fourthImage,
            @NonNull ImageView fifthImage,
            @NonNull ImageView sixthImage,
            @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout sectionLayout,
            @NonNull LinearLayout detailLayout,
            @NonNull TextView textOne,
            @NonNull TextView textTwo,
            @NonNull TextView textThree,
            @NonNull TextView textFour,
            @NonNull TextView textFive,
            @NonNull TextView textSix,
            @NonNull TextView textSeven,
            @NonNull TextView textEight,
            @NonNull TextView textNine,
            @NonNull AdViewBinding3 nutritionPanel,
            @NonNull CurrencyInfoView currencyInfo,
            @NonNull LoadingView loadingView,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        // contentLayout is passed before sectionLayout and detailLayout, unlike the field
        // declarations.
        this.contentLayout = contentLayout;
        this.sectionLayout = sectionLayout;
        this.detailLayout = detailLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.nutritionPanel = nutritionPanel;
        this.currencyInfo = currencyInfo;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
