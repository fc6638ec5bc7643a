/*
 * Inflates activity_pdf_preview and binds its children. bind finds the back, share and delete
 * buttons, the PDF view, the title, the ad container and the bottom action view by id in nested
 * checks, and throws a NullPointerException naming the first missing id. The three buttons land in
 * firstImage, secondImage and thirdImage in that order. view_ad is wrapped by AdViewBinding2.bind
 * before the bottom view is looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.obmeren.ms.ui.widget.ScanResultCommonBottomView;

import app.include.AdViewBinding2;

/**
 * 扫描结果Binding
 */
public final class ScanResultBinding implements ViewBinding {
    
    /**
     * Cast from the inflated root in bind, so the layout's root must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;
    
    /**
     * firstImage holds iv_back, secondImage holds iv_share and thirdImage holds iv_delete.
     */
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
    /**
     * Ad binding built from view_ad during bind.
     */
    @NonNull
    public final AdViewBinding2 viewAd;
    
    /**
     * pdfView comes before titleText, and viewAd before commonBottomView, unlike the field
     * order. The three ImageView arguments are interchangeable to the compiler, so their order
     * must match the caller exactly.
     */
    public ScanResultBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull PDFView pdfView,
            @NonNull TextView titleText,
            @NonNull AdViewBinding2 viewAd,
            @NonNull ScanResultCommonBottomView commonBottomView) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.pdfView = pdfView;
        this.titleText = titleText;
        this.viewAd = viewAd;
        this.commonBottomView = commonBottomView;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates activity_pdf_preview: back, share and delete buttons, the title, the PDF, the ad and the actions. */
    @NonNull
    public static ScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so layout_ attributes on the root are ignored, then binds
        // the result.
        return bind(inflater.inflate(R.layout.activity_pdf_preview, null, false));
    }

    @NonNull
    public static ScanResultBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the throw reports the one that failed.
        int id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare != null) {
                id = R.id.iv_delete;
                ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
                if (ivDelete != null) {
                    id = R.id.pdf_view;
                    PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
                    if (pdfView != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            id = R.id.view_ad;
                            View viewAd = ViewBindings.findChildViewById(rootView, id);
                            if (viewAd != null) {
                                // Built before common_bottom_view is looked up, so
                                // AdViewBinding2.bind still runs on a layout that lacks that view,
                                // before the throw.
                                AdViewBinding2 adBinding = AdViewBinding2.bind(viewAd);
                                id = R.id.common_bottom_view;
                                ScanResultCommonBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
                                if (bottomView != null) {
                                    // Arguments follow the constructor order: pdfView before
                                    // tvTitle, and adBinding before bottomView.
                                    return new ScanResultBinding((RelativeLayout) rootView, ivBack, ivShare,
                                            ivDelete, pdfView, tvTitle, adBinding, bottomView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. If pdf_view is absent, for example, id is
        // R.id.pdf_view and the later ids are never tried.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
