/*
 * Holds the views of the activity_news_details layout. Both inflate methods inflate the layout and
 * then hand the root to bind. bind looks up each of the seventeen child views by ID, in field
 * order, and throws at the first one that is absent. The message comes from the missing helper.
 * When all are found, bind returns a binding whose root is the layout's FrameLayout. bind can also
 * be called on a view that is already inflated, as long as it holds the same IDs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.healthapplines.scanner.ai.R;

/**
 * Binds layout activity_news_details (NewsDetailsActivity): title bar, the news head, the video/voice/image stubs, the hidden line-measuring text, the paragraphs, the recommendations and the banner.
 */
public final class ActivityNewsDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final NestedScrollView viewScroll;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivSource;
    @NonNull
    public final TextView tvSource;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final ImageView ivVoice;
    /**
     * The three ViewStub fields are placeholders that inflate their own layout on demand. After a
     * stub's inflate call, the stub removes itself from the hierarchy, so its field keeps pointing
     * at the detached stub, not at the inflated content.
     */
    @NonNull
    public final ViewStub vsVideo;
    @NonNull
    public final ViewStub vsVoice;
    @NonNull
    public final ViewStub vsImage;
    @NonNull
    public final TextView tvParse;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final TextView tvViewAll;
    @NonNull
    public final TextView tvMediaUrl;
    @NonNull
    public final RecyclerView rvRecommend;
    @NonNull
    public final RelativeLayout bannerAd;

    public ActivityNewsDetailsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llTitle, @NonNull ImageView ivBack, @NonNull NestedScrollView viewScroll, @NonNull TextView tvTitle, @NonNull ImageView ivSource, @NonNull TextView tvSource, @NonNull TextView tvTime, @NonNull ImageView ivVoice, @NonNull ViewStub vsVideo, @NonNull ViewStub vsVoice, @NonNull ViewStub vsImage, @NonNull TextView tvParse, @NonNull RecyclerView rvContent, @NonNull TextView tvViewAll, @NonNull TextView tvMediaUrl, @NonNull RecyclerView rvRecommend, @NonNull RelativeLayout bannerAd) {
        this.rootView = rootView;
        this.llTitle = llTitle;
        this.ivBack = ivBack;
        this.viewScroll = viewScroll;
        this.tvTitle = tvTitle;
        this.ivSource = ivSource;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
        this.ivVoice = ivVoice;
        this.vsVideo = vsVideo;
        this.vsVoice = vsVoice;
        this.vsImage = vsImage;
        this.tvParse = tvParse;
        this.rvContent = rvContent;
        this.tvViewAll = tvViewAll;
        this.tvMediaUrl = tvMediaUrl;
        this.rvRecommend = rvRecommend;
        this.bannerAd = bannerAd;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means the parent is used only to build layout params. The view is
        // added by hand on the next line, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_news_details, parent, false);
        if (attachToParent) parent.addView(root);
        // The root is bound after it is attached, so the lookups run on the same view either way.
        return bind(root);
    }

    /**
     * The lookup order decides which ID is reported when several are absent. For example, if both
     * iv_source and rv_content are missing, only iv_source is named, because bind throws before it
     * reaches rv_content.
     */
    @NonNull
    public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
        LinearLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
        if (llTitle == null) throw missing(rootView, R.id.ll_title);
        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack == null) throw missing(rootView, R.id.iv_back);
        NestedScrollView viewScroll = ViewBindings.findChildViewById(rootView, R.id.view_scroll);
        if (viewScroll == null) throw missing(rootView, R.id.view_scroll);
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) throw missing(rootView, R.id.tv_title);
        ImageView ivSource = ViewBindings.findChildViewById(rootView, R.id.iv_source);
        if (ivSource == null) throw missing(rootView, R.id.iv_source);
        TextView tvSource = ViewBindings.findChildViewById(rootView, R.id.tv_source);
        if (tvSource == null) throw missing(rootView, R.id.tv_source);
        TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
        if (tvTime == null) throw missing(rootView, R.id.tv_time);
        ImageView ivVoice = ViewBindings.findChildViewById(rootView, R.id.iv_voice);
        if (ivVoice == null) throw missing(rootView, R.id.iv_voice);
        ViewStub vsVideo = ViewBindings.findChildViewById(rootView, R.id.vs_video);
        if (vsVideo == null) throw missing(rootView, R.id.vs_video);
        ViewStub vsVoice = ViewBindings.findChildViewById(rootView, R.id.vs_voice);
        if (vsVoice == null) throw missing(rootView, R.id.vs_voice);
        ViewStub vsImage = ViewBindings.findChildViewById(rootView, R.id.vs_image);
        if (vsImage == null) throw missing(rootView, R.id.vs_image);
        TextView tvParse = ViewBindings.findChildViewById(rootView, R.id.tv_parse);
        if (tvParse == null) throw missing(rootView, R.id.tv_parse);
        RecyclerView rvContent = ViewBindings.findChildViewById(rootView, R.id.rv_content);
        if (rvContent == null) throw missing(rootView, R.id.rv_content);
        TextView tvViewAll = ViewBindings.findChildViewById(rootView, R.id.tv_view_all);
        if (tvViewAll == null) throw missing(rootView, R.id.tv_view_all);
        TextView tvMediaUrl = ViewBindings.findChildViewById(rootView, R.id.tv_media_url);
        if (tvMediaUrl == null) throw missing(rootView, R.id.tv_media_url);
        RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, R.id.rv_recommend);
        if (rvRecommend == null) throw missing(rootView, R.id.rv_recommend);
        RelativeLayout bannerAd = ViewBindings.findChildViewById(rootView, R.id.banner_ad);
        if (bannerAd == null) throw missing(rootView, R.id.banner_ad);
        // Reached only when every lookup has returned a view. rootView is cast to FrameLayout
        // without a check, so the layout's root must be a FrameLayout.
        return new ActivityNewsDetailsBinding((FrameLayout) rootView, llTitle, ivBack, viewScroll, tvTitle, ivSource, tvSource, tvTime, ivVoice, vsVideo, vsVoice, vsImage, tvParse, rvContent, tvViewAll, tvMediaUrl, rvRecommend, bannerAd);
    }

    /**
     * Returns the exception rather than throwing it, so each caller in bind writes throw
     * missing(...). getResourceName gives the full package:type/entry name of the ID.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
