/*
 * Binds the activity_scan_coin_result layout in one step. inflate builds a parentless view tree,
 * then looks up twenty-four required ids below its root, with one nested check per id. Three found
 * views are only checked: iv_scan_fail and ll_scan_requesting_fail are dropped at once, and
 * rl_header is dropped by the constructor. The view_ad and view_ad_bottom views are each wrapped
 * in an AdViewBinding2, and the rest go straight into fields. When any lookup fails, control falls
 * out of the nest to a single throw that names the id last tried.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.healthapplines.scanner.ai.R;
import com.obmeren.ms.ui.widget.CurrencyInfoView;
import com.obmeren.ms.ui.widget.IndicatorView;
import com.obmeren.ms.ui.widget.RoundedImageView;
import app.include.AdViewBinding2;

public final class GalriToResultBinding implements ViewBinding {
    /**
     * The inflated root itself, cast from View in inflate; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAdContainer;

    @NonNull
    public final ConstraintLayout clRequestInvalid;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivInvalidImg;

    /**
     * Typed as the project's RoundedImageView, the only image field here not of plain ImageView
     * type; inflate casts the found view to it.
     */
    @NonNull
    public final RoundedImageView ivOriginImg;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final LinearLayout llScanRequesting;

    @NonNull
    public final LottieAnimationView lottieScanRequesting;

    @NonNull
    public final RelativeLayout rlOpenVip;

    @NonNull
    public final RelativeLayout rlWatchAd;

    /**
     * Stored as found; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvResult;

    @NonNull
    public final TextView tvInvalid;

    @NonNull
    public final TextView tvRequestingContent;

    @NonNull
    public final TextView tvScan;

    /**
     * Holds the binding built by AdViewBinding2.bind over the view with id view_ad, not that view
     * itself.
     */
    @NonNull
    public final AdViewBinding2 viewAd;

    /**
     * Like viewAd, a binding built by AdViewBinding2.bind, here over the view with id
     * view_ad_bottom.
     */
    @NonNull
    public final AdViewBinding2 viewAdBottom;

    /**
     * Cast to the project's CurrencyInfoView in inflate; a view of another type under this id
     * throws ClassCastException there, not the missing-view exception.
     */
    @NonNull
    public final CurrencyInfoView viewCurrencyRecommend;

    @NonNull
    public final IndicatorView viewIndicator;

    /**
     * Its id is the last one checked in inflate, so it is reported missing only when every other
     * required view is present.
     */
    @NonNull
    public final NestedScrollView viewScroll;

    // rlHeader is required by inflate but not kept in a field.
    public GalriToResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAdContainer,
            @NonNull ConstraintLayout clRequestInvalid, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
            @NonNull ImageView ivDelete, @NonNull ImageView ivInvalidImg, @NonNull RoundedImageView ivOriginImg,
            @NonNull ImageView ivShare, @NonNull LinearLayout llScanRequesting,
            @NonNull LottieAnimationView lottieScanRequesting, @NonNull RelativeLayout rlHeader,
            @NonNull RelativeLayout rlOpenVip, @NonNull RelativeLayout rlWatchAd, @NonNull RecyclerView rvResult,
            @NonNull TextView tvInvalid, @NonNull TextView tvRequestingContent, @NonNull TextView tvScan,
            @NonNull AdViewBinding2 viewAd, @NonNull AdViewBinding2 viewAdBottom,
            @NonNull CurrencyInfoView viewCurrencyRecommend, @NonNull IndicatorView viewIndicator,
            @NonNull NestedScrollView viewScroll) {
        // Assigns twenty-one child references plus the root, skipping rlHeader. Nothing is checked
        // here, because inflate has already found every view and the @NonNull marks are not
        // enforced at runtime.
        this.rootView = rootView;
        this.clAdContainer = clAdContainer;
        this.clRequestInvalid = clRequestInvalid;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivDelete = ivDelete;
        this.ivInvalidImg = ivInvalidImg;
        this.ivOriginImg = ivOriginImg;
        this.ivShare = ivShare;
        this.llScanRequesting = llScanRequesting;
        this.lottieScanRequesting = lottieScanRequesting;
        this.rlOpenVip = rlOpenVip;
        this.rlWatchAd = rlWatchAd;
        this.rvResult = rvResult;
        this.tvInvalid = tvInvalid;
        this.tvRequestingContent = tvRequestingContent;
        this.tvScan = tvScan;
        this.viewAd = viewAd;
        this.viewAdBottom = viewAdBottom;
        this.viewCurrencyRecommend = viewCurrencyRecommend;
        this.viewIndicator = viewIndicator;
        this.viewScroll = viewScroll;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout root, which inflate never attaches to anything, so the
        // caller must place it itself.
        return rootView;
    }

    /**
     * Takes no parent or attach flag, so the tree is always inflated with a null parent and the
     * root element's layout_ attributes are not turned into LayoutParams.
     */
    @NonNull
    public static GalriToResultBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_scan_coin_result, null, false);
        // id is declared once and reassigned just before each lookup; after a failed check it
        // still holds the id just tried, which the throw at the bottom reports.
        int id = R.id.cl_ad_container;
        // Each cast runs before its null check. A null passes any cast, but a view of the wrong
        // class under the id throws ClassCastException instead of reaching the missing-view
        // message.
        ConstraintLayout clAdContainer =
                (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        // Every later lookup sits inside this chain of ifs, so a view is searched only when all
        // earlier ones were found. The order of ids therefore decides which one is reported when
        // several are absent. Example: with both iv_close and tv_scan absent, the chain stops at
        // iv_close and only that name appears.
        if (clAdContainer != null) {
            id = R.id.cl_request_invalid;
            ConstraintLayout clRequestInvalid =
                    (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (clRequestInvalid != null) {
                id = R.id.iv_back;
                ImageView ivBack =
                        (ImageView) ViewBindings.findChildViewById(root, id);
                if (ivBack != null) {
                    id = R.id.iv_close;
                    ImageView ivClose =
                            (ImageView) ViewBindings.findChildViewById(root, id);
                    if (ivClose != null) {
                        id = R.id.iv_delete;
                        ImageView ivDelete =
                                (ImageView) ViewBindings.findChildViewById(root, id);
                        if (ivDelete != null) {
                            id = R.id.iv_invalid_img;
                            ImageView ivInvalidImg =
                                    (ImageView) ViewBindings.findChildViewById(root, id);
                            if (ivInvalidImg != null) {
                                id = R.id.iv_origin_img;
                                RoundedImageView ivOriginImg =
                                        (RoundedImageView) ViewBindings.findChildViewById(root, id);
                                if (ivOriginImg != null) {
                                    id = R.id.iv_scan_fail;
                                    // Must exist, but is not kept by the binding.
                                    ImageView ivScanFail =
                                            (ImageView) ViewBindings.findChildViewById(root, id);
                                    // Nothing later reads this local; its only role is this null
                                    // check, which ends the chain like any other.
                                    if (ivScanFail != null) {
                                        id = R.id.iv_share;
                                        ImageView ivShare =
                                                (ImageView) ViewBindings.findChildViewById(root, id);
                                        if (ivShare != null) {
                                            id = R.id.ll_scan_requesting;
                                            LinearLayout llScanRequesting =
                                                    (LinearLayout) ViewBindings.findChildViewById(root, id);
                                            if (llScanRequesting != null) {
                                                id = R.id.ll_scan_requesting_fail;
                                                // Must exist, but is not kept by the binding.
                                                LinearLayout llScanRequestingFail =
                                                        (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                // As with ivScanFail, the local is used only for
                                                // this check; an absent ll_scan_requesting_fail
                                                // still stops the whole binding.
                                                if (llScanRequestingFail != null) {
                                                    id = R.id.lottie_scan_requesting;
                                                    LottieAnimationView lottieScanRequesting =
                                                            (LottieAnimationView) ViewBindings.findChildViewById(root, id);
                                                    if (lottieScanRequesting != null) {
                                                        // Found as a RelativeLayout and passed on as the
                                                        // constructor's twelfth argument; a missing
                                                        // rl_header blocks the whole binding.
                                                        id = R.id.rl_header;
                                                        RelativeLayout rlHeader =
                                                                (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                        if (rlHeader != null) {
                                                            id = R.id.rl_open_vip;
                                                            RelativeLayout rlOpenVip =
                                                                    (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                            if (rlOpenVip != null) {
                                                                id = R.id.rl_watch_ad;
                                                                RelativeLayout rlWatchAd =
                                                                        (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                                if (rlWatchAd != null) {
                                                                    id = R.id.rv_result;
                                                                    RecyclerView rvResult =
                                                                            (RecyclerView) ViewBindings.findChildViewById(root, id);
                                                                    if (rvResult != null) {
                                                                        // The constant here is R.id.tvInvalid, in camel case
                                                                        // unlike its neighbours; it must match the layout's
                                                                        // id exactly as written.
                                                                        id = R.id.tvInvalid;
                                                                        TextView tvInvalid =
                                                                                (TextView) ViewBindings.findChildViewById(root, id);
                                                                        if (tvInvalid != null) {
                                                                            id = R.id.tv_requesting_content;
                                                                            TextView tvRequestingContent =
                                                                                    (TextView) ViewBindings.findChildViewById(root, id);
                                                                            if (tvRequestingContent != null) {
                                                                                id = R.id.tv_scan;
                                                                                TextView tvScan =
                                                                                        (TextView) ViewBindings.findChildViewById(root, id);
                                                                                if (tvScan != null) {
                                                                                    // view_ad is fetched as a plain View because only
                                                                                    // its AdViewBinding2 is kept.
                                                                                    id = R.id.view_ad;
                                                                                    View viewAd =
                                                                                            ViewBindings.findChildViewById(root, id);
                                                                                    if (viewAd != null) {
                                                                                        // This binding is built before view_ad_bottom is
                                                                                        // checked, so if a later lookup fails it is simply
                                                                                        // dropped along with the throw.
                                                                                        AdViewBinding2 viewAdBinding =
                                                                                                AdViewBinding2.bind(viewAd);
                                                                                        id = R.id.view_ad_bottom;
                                                                                        View viewAdBottom =
                                                                                                ViewBindings.findChildViewById(root, id);
                                                                                        // Same plain-View lookup and wrap as for view_ad;
                                                                                        // both ad views are required, so a layout holding
                                                                                        // only one of them cannot be bound here.
                                                                                        if (viewAdBottom != null) {
                                                                                            AdViewBinding2 viewAdBottomBinding =
                                                                                                    AdViewBinding2.bind(viewAdBottom);
                                                                                            id = R.id.view_currency_recommend;
                                                                                            CurrencyInfoView viewCurrencyRecommend =
                                                                                                    (CurrencyInfoView) ViewBindings.findChildViewById(root, id);
                                                                                            if (viewCurrencyRecommend != null) {
                                                                                                id = R.id.view_indicator;
                                                                                                IndicatorView viewIndicator =
                                                                                                        (IndicatorView) ViewBindings.findChildViewById(root, id);
                                                                                                if (viewIndicator != null) {
                                                                                                    id = R.id.view_scroll;
                                                                                                    NestedScrollView viewScroll =
                                                                                                            (NestedScrollView) ViewBindings.findChildViewById(root, id);
                                                                                                    // Last id; only past this check is every required
                                                                                                    // view known to be present.
                                                                                                    if (viewScroll != null) {
                                                                                                        // Argument order must follow the constructor's
                                                                                                        // parameters. Many neighbours share a type (five
                                                                                                        // ImageView arguments, two ConstraintLayouts, three
                                                                                                        // RelativeLayouts, three TextViews, two
                                                                                                        // AdViewBinding2s), so a swap compiles and binds the
                                                                                                        // wrong views. Casting root to ConstraintLayout
                                                                                                        // throws ClassCastException if the layout's root
                                                                                                        // element is another type.
                                                                                                        return new GalriToResultBinding(
                                                                                                                (ConstraintLayout) root,
                                                                                                                clAdContainer,
                                                                                                                clRequestInvalid,
                                                                                                                ivBack,
                                                                                                                ivClose,
                                                                                                                ivDelete,
                                                                                                                ivInvalidImg,
                                                                                                                ivOriginImg,
                                                                                                                ivShare,
                                                                                                                llScanRequesting,
                                                                                                                lottieScanRequesting,
                                                                                                                rlHeader,
                                                                                                                rlOpenVip,
                                                                                                                rlWatchAd,
                                                                                                                rvResult,
                                                                                                                tvInvalid,
                                                                                                                tvRequestingContent,
                                                                                                                tvScan,
                                                                                                                viewAdBinding,
                                                                                                                viewAdBottomBinding,
                                                                                                                viewCurrencyRecommend,
                                                                                                                viewIndicator,
                                                                                                                viewScroll
                                                                                                        );
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since every success path returns above; id
        // then names that view.
        String resourceName = root.getResources().getResourceName(id);
        // Uses the same exception type and message prefix as the other bindings' missing-view
        // errors.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
