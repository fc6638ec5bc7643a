/*
 * Holds a LinearLayout root with five rows, six icons and eleven text views, each reachable under
 * two names. The first set is firstRow, firstIcon, textOne and so on; the second set names the
 * views for the evening weather card. The constructor fills both sets from the same arguments, so
 * an alias and its original always point to the same view. Instances come only from the
 * constructor, so callers pass the views in its parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 信息网格Binding
 */
public final class InfoGridBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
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
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final ImageView fifthIcon;
    @NonNull
    public final ImageView sixthIcon;
    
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
    @NonNull
    public final TextView textTen;
    @NonNull
    public final TextView textEleven;
    
    /**
     * Parameters run icons, then rows, then texts, which differs from the field order; same-typed
     * arguments can be swapped without a compile error.
     */
    public InfoGridBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon,
            @NonNull ImageView fourthIcon,
            @NonNull ImageView fifthIcon,
            @NonNull ImageView sixthIcon,
            @NonNull LinearLayout firstRow,
            @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow,
            @NonNull LinearLayout fourthRow,
            @NonNull LinearLayout fifthRow,
            @NonNull TextView textOne,
            @NonNull TextView textTwo,
            @NonNull TextView textThree,
            @NonNull TextView textFour,
            @NonNull TextView textFive,
            @NonNull TextView textSix,
            @NonNull TextView textSeven,
            @NonNull TextView textEight,
            @NonNull TextView textNine,
            @NonNull TextView textTen,
            @NonNull TextView textEleven) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        // The aliases copy the references just stored. The first five icons map to iconRow0
        // through iconRow4, so each index is one lower than the ordinal: secondIcon is iconRow1.
        this.iconRow0 = firstIcon;
        this.iconRow1 = secondIcon;
        this.iconRow2 = thirdIcon;
        this.iconRow3 = fourthIcon;
        this.iconRow4 = fifthIcon;
        // The sixth icon is exposed as bgImage rather than as a sixth iconRow.
        this.bgImage = sixthIcon;
        // Rows map the same way: firstRow is container0 and fifthRow is container4.
        this.container0 = firstRow;
        this.container1 = secondRow;
        this.container2 = thirdRow;
        this.container3 = fourthRow;
        this.container4 = fifthRow;
        // textOne through textFive become textRow0 through textRow4.
        this.textRow0 = textOne;
        this.textRow1 = textTwo;
        this.textRow2 = textThree;
        this.textRow3 = textFour;
        this.textRow4 = textFive;
        // The remaining six texts split: textSix is futureTimeText, textSeven is timeTextLeft, and
        // textEight through textEleven become valRow1 through valRow4. valRow numbering therefore
        // starts at one, unlike textRow.
        this.futureTimeText = textSix;
        this.timeTextLeft = textSeven;
        this.valRow1 = textEight;
        this.valRow2 = textNine;
        this.valRow3 = textTen;
        this.valRow4 = textEleven;
    }

    /** The same views under the names of the evening weather card (layout_weather_evening). */
    public final ImageView iconRow0;
    public final ImageView iconRow1;
    public final ImageView iconRow2;
    public final ImageView iconRow3;
    public final ImageView iconRow4;
    public final ImageView bgImage;
    public final LinearLayout container0;
    public final LinearLayout container1;
    public final LinearLayout container2;
    public final LinearLayout container3;
    public final LinearLayout container4;
    public final TextView textRow0;
    public final TextView textRow1;
    public final TextView textRow2;
    public final TextView textRow3;
    public final TextView textRow4;
    public final TextView futureTimeText;
    public final TextView timeTextLeft;
    public final TextView valRow1;
    public final TextView valRow2;
    public final TextView valRow3;
    public final TextView valRow4;
    
    /**
     * Returns rootView, which has no alias.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
