/*
 * Binds the activity_create_result layout. Both inflate overloads build the view tree and end in
 * bind, so both share the same checks. bind finds twenty-five required ids below the root, wraps
 * view_ad in an AdViewBinding2, and passes everything to the constructor. Lookups run in a fixed
 * order, and the first id not found ends the call through missing, which throws a
 * NullPointerException naming that id. The result keeps the root as a RelativeLayout plus one
 * final field per found view, so callers use fields instead of findViewById.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.healthapplines.scanner.ai.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.CombineImageView;
import app.include.AdViewBinding2;

public final class CombineResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivBarcode;

    @NonNull
    public final ImageView ivCodeStyle;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final AppCompatImageView ivItemIcon;

    @NonNull
    public final ImageView ivResetCamera;

    @NonNull
    public final LinearLayout llBarcodeContent;

    @NonNull
    public final LinearLayout llBottomBarcode;

    @NonNull
    public final LinearLayout llBottomQrcode;

    @NonNull
    public final LinearLayout llQrcodeContent;

    /**
     * Typed as the project's CombineImageView. The assignment from the generic findChildViewById
     * inserts a cast, so a different widget under overlay_qrcode_content fails in bind with
     * ClassCastException, not with the missing-view message.
     */
    @NonNull
    public final CombineImageView overlayQrcodeContent;

    @NonNull
    public final RelativeLayout rlCodeStyle;

    @NonNull
    public final RelativeLayout rlCollect;

    @NonNull
    public final RelativeLayout rlDelete;

    @NonNull
    public final RelativeLayout rlResetCamera;

    @NonNull
    public final NestedScrollView scrollBarcodeContent;

    @NonNull
    public final HorizontalScrollView scrollLlBottomBarcode;

    @NonNull
    public final NestedScrollView scrollQrcodeContent;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvSaveIntoAlbum;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * A binding built by AdViewBinding2.bind over the view with id view_ad, not that view itself.
     */
    @NonNull
    public final AdViewBinding2 viewAd;

    public CombineResultBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivBarcode,
            @NonNull ImageView ivCodeStyle, @NonNull ImageView ivCollect,
            @NonNull ImageView ivDelete, @NonNull AppCompatImageView ivItemIcon,
            @NonNull ImageView ivResetCamera, @NonNull LinearLayout llBarcodeContent,
            @NonNull LinearLayout llBottomBarcode, @NonNull LinearLayout llBottomQrcode,
            @NonNull LinearLayout llQrcodeContent, @NonNull CombineImageView overlayQrcodeContent,
            @NonNull RelativeLayout rlCodeStyle, @NonNull RelativeLayout rlCollect,
            @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlResetCamera,
            @NonNull NestedScrollView scrollBarcodeContent, @NonNull HorizontalScrollView scrollLlBottomBarcode,
            @NonNull NestedScrollView scrollQrcodeContent, @NonNull Toolbar toolbar,
            @NonNull TextView tvContent, @NonNull TextView tvDate,
            @NonNull TextView tvSaveIntoAlbum, @NonNull TextView tvShare,
            @NonNull AppCompatTextView tvTitle, @NonNull AdViewBinding2 viewAd) {
        this.rootView = rootView;
        this.ivBarcode = ivBarcode;
        this.ivCodeStyle = ivCodeStyle;
        this.ivCollect = ivCollect;
        this.ivDelete = ivDelete;
        this.ivItemIcon = ivItemIcon;
        this.ivResetCamera = ivResetCamera;
        this.llBarcodeContent = llBarcodeContent;
        this.llBottomBarcode = llBottomBarcode;
        this.llBottomQrcode = llBottomQrcode;
        this.llQrcodeContent = llQrcodeContent;
        this.overlayQrcodeContent = overlayQrcodeContent;
        this.rlCodeStyle = rlCodeStyle;
        this.rlCollect = rlCollect;
        this.rlDelete = rlDelete;
        this.rlResetCamera = rlResetCamera;
        this.scrollBarcodeContent = scrollBarcodeContent;
        this.scrollLlBottomBarcode = scrollLlBottomBarcode;
        this.scrollQrcodeContent = scrollQrcodeContent;
        this.toolbar = toolbar;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvSaveIntoAlbum = tvSaveIntoAlbum;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
        this.viewAd = viewAd;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). The new tree gets no parent, so the layout_
     * attributes of its root element have no container to build LayoutParams from.
     */
    @NonNull
    public static CombineResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CombineResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, so that inflate
        // returns the layout's own root for bind rather than parent. Parent, when given, only
        // supplies LayoutParams, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_create_result, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CombineResultBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on failure, missing reports exactly the id
        // just searched. Example: if iv_barcode and iv_code_style are found but iv_collect is not,
        // id holds R.id.iv_collect and the exception names that resource.
        int id;
        id = R.id.iv_barcode;
        AppCompatImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
        // missing never returns normally; its return type only lets the failure be written as a
        // return. Lookups after the first failure never run.
        if (ivBarcode == null) return missing(rootView, id);
        id = R.id.iv_code_style;
        ImageView ivCodeStyle = ViewBindings.findChildViewById(rootView, id);
        if (ivCodeStyle == null) return missing(rootView, id);
        id = R.id.iv_collect;
        ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
        if (ivCollect == null) return missing(rootView, id);
        id = R.id.iv_delete;
        ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
        if (ivDelete == null) return missing(rootView, id);
        id = R.id.iv_item_icon;
        AppCompatImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivItemIcon == null) return missing(rootView, id);
        id = R.id.iv_reset_camera;
        ImageView ivResetCamera = ViewBindings.findChildViewById(rootView, id);
        if (ivResetCamera == null) return missing(rootView, id);
        id = R.id.ll_barcode_content;
        LinearLayout llBarcodeContent = ViewBindings.findChildViewById(rootView, id);
        if (llBarcodeContent == null) return missing(rootView, id);
        id = R.id.ll_bottom_barcode;
        LinearLayout llBottomBarcode = ViewBindings.findChildViewById(rootView, id);
        if (llBottomBarcode == null) return missing(rootView, id);
        id = R.id.ll_bottom_qrcode;
        LinearLayout llBottomQrcode = ViewBindings.findChildViewById(rootView, id);
        if (llBottomQrcode == null) return missing(rootView, id);
        id = R.id.ll_qrcode_content;
        LinearLayout llQrcodeContent = ViewBindings.findChildViewById(rootView, id);
        if (llQrcodeContent == null) return missing(rootView, id);
        id = R.id.overlay_qrcode_content;
        CombineImageView overlayQrcodeContent = ViewBindings.findChildViewById(rootView, id);
        if (overlayQrcodeContent == null) return missing(rootView, id);
        id = R.id.rl_code_style;
        RelativeLayout rlCodeStyle = ViewBindings.findChildViewById(rootView, id);
        if (rlCodeStyle == null) return missing(rootView, id);
        id = R.id.rl_collect;
        RelativeLayout rlCollect = ViewBindings.findChildViewById(rootView, id);
        if (rlCollect == null) return missing(rootView, id);
        id = R.id.rl_delete;
        RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
        if (rlDelete == null) return missing(rootView, id);
        id = R.id.rl_reset_camera;
        RelativeLayout rlResetCamera = ViewBindings.findChildViewById(rootView, id);
        if (rlResetCamera == null) return missing(rootView, id);
        id = R.id.scroll_barcode_content;
        NestedScrollView scrollBarcodeContent = ViewBindings.findChildViewById(rootView, id);
        if (scrollBarcodeContent == null) return missing(rootView, id);
        id = R.id.scroll_ll_bottom_barcode;
        HorizontalScrollView scrollLlBottomBarcode = ViewBindings.findChildViewById(rootView, id);
        if (scrollLlBottomBarcode == null) return missing(rootView, id);
        id = R.id.scroll_qrcode_content;
        NestedScrollView scrollQrcodeContent = ViewBindings.findChildViewById(rootView, id);
        if (scrollQrcodeContent == null) return missing(rootView, id);
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) return missing(rootView, id);
        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) return missing(rootView, id);
        id = R.id.tv_date;
        TextView tvDate = ViewBindings.findChildViewById(rootView, id);
        if (tvDate == null) return missing(rootView, id);
        id = R.id.tv_save_into_album;
        TextView tvSaveIntoAlbum = ViewBindings.findChildViewById(rootView, id);
        if (tvSaveIntoAlbum == null) return missing(rootView, id);
        id = R.id.tv_share;
        TextView tvShare = ViewBindings.findChildViewById(rootView, id);
        if (tvShare == null) return missing(rootView, id);
        id = R.id.tv_title;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) return missing(rootView, id);
        id = R.id.view_ad;
        // view_ad is fetched as a plain View because its binding, not the view, is kept. A null
        // still reports view_ad as missing before AdViewBinding2.bind runs.
        View viewAdView = ViewBindings.findChildViewById(rootView, id);
        if (viewAdView == null) return missing(rootView, id);
        AdViewBinding2 viewAd = AdViewBinding2.bind(viewAdView);
        // Reached only once all twenty-five lookups succeeded. The RelativeLayout cast throws
        // ClassCastException if bind is given a root of another type. Argument order must match
        // the constructor's parameter list, and many neighbours share a type (four LinearLayouts
        // in a row, for example), so a swap would still compile and bind the wrong views.
        return new CombineResultBinding((RelativeLayout) rootView, ivBarcode, ivCodeStyle, ivCollect, ivDelete, ivItemIcon, ivResetCamera, llBarcodeContent, llBottomBarcode, llBottomQrcode, llQrcodeContent, overlayQrcodeContent, rlCodeStyle, rlCollect, rlDelete, rlResetCamera, scrollBarcodeContent, scrollLlBottomBarcode, scrollQrcodeContent, toolbar, tvContent, tvDate, tvSaveIntoAlbum, tvShare, tvTitle, viewAd);
    }

    /**
     * Builds the message from the resource name of id and throws; getResourceName itself throws
     * Resources.NotFoundException for an id that is not a resource.
     */
    private static CombineResultBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
