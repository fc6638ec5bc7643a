package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.obmeren.ms.ui.widget.ScanResultCommonBottomView;

import common.ActionRowBinding;

/**
 * 扫描结果Binding
 */
public final class ScanResultBinding implements ViewBinding {
    
    /**
     * Root returned by getRoot. This root is a RelativeLayout, not a ConstraintLayout.
     */
    @NonNull
    public final RelativeLayout rootView;
    
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final PDFView pdfView;
    
    @NonNull
    public final ScanResultCommonBottomView commonBottomView;
    @NonNull
    public final ActionRowBinding bottomPanel;
    
    /**
     * pdfView comes before titleText, and bottomPanel before commonBottomView, unlike the field
     * order. The three ImageView arguments are interchangeable to the compiler, so their order
     * must match the caller exactly.
     */
    public ScanResultBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull PDFView pdfView,
            @NonNull TextView titleText,
            @NonNull ActionRowBinding bottomPanel,
            @NonNull ScanResultCommonBottomView commonBottomView) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.pdfView = pdfView;
        this.titleText = titleText;
        this.bottomPanel = bottomPanel;
        this.commonBottomView = commonBottomView;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
