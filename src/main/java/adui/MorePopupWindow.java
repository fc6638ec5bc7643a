/*
 * Builds an ad's "more" popup from the tp_inner_popup_more layout and wires its advertiser, copy
 * and close rows to click routers that receive this window. It then places the popup below or
 * above an anchor view. The constructor fills an optional content text and records the screen
 * height. It also measures the content up front, so showNearView knows the popup's height before
 * it is first shown. The MorePopupCallback passed in is held in callback.
 */
package adui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.healthapplines.scanner.ai.R;
import com.tp.adx.sdk.util.ResourceUtils;

import app.businesscard.SwitchClickListener;
import hb.ClickRouter;
import hb.ClickRouterSecondary;

public final class MorePopupWindow extends PopupWindow {
    public final Context context;
    public final MorePopupCallback callback;
    public int screenHeight;

    public MorePopupWindow(Context context, View view, MorePopupCallback callback, String content) {
        // Both width and height are wrap_content (-2); the inflated layout below replaces the
        // passed view as the content.
        super(view, -2, -2);
        this.context = context;
        this.callback = callback;
        setContentView(LayoutInflater.from(context).inflate(ResourceUtils.getLayoutIdByName(context, "tp_inner_popup_more"), null));
        setTouchable(true);
        // A transparent background, together with outside touch and focus, lets a tap outside the
        // popup or a back press dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(new PopupDismissListener());
        getContentView().findViewById(R.id.tp_ll_advertiser).setOnClickListener(new SwitchClickListener(this, 5));
        getContentView().findViewById(R.id.tp_ll_copy).setOnClickListener(new ClickRouter(this, 8));
        getContentView().findViewById(R.id.tp_img_close).setOnClickListener(new ClickRouterSecondary(this, 6));
        if (!TextUtils.isEmpty(content)) {
            ((TextView) getContentView().findViewById(R.id.tp_tv_content)).setText(content);
        }
        DisplayMetrics display = new DisplayMetrics();
        // Falls back to 1920 pixels when the context is not an Activity and display metrics cannot
        // be read.
        this.screenHeight = 1920;
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(display);
            this.screenHeight = display.heightPixels;
        }
        View contentView = getContentView();
        // A wrap_content size (-2) maps to an UNSPECIFIED spec and any fixed size maps to EXACTLY,
        // so the content reports its natural measured height.
        int specMode = getWidth() == -2 ? 0 : 1073741824;
        int measureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(getWidth()), specMode);
        int height = getHeight();
        int height2 = height == -2 ? 0 : 1073741824;
        contentView.measure(measureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(getHeight()), height2));
    }

    public final void showNearView(View parent) {
        int[] arr = new int[2];
        parent.getLocationOnScreen(arr);
        // An anchor in the upper half gets the popup below it. Otherwise the popup is shifted up
        // by the anchor height plus its own height to sit above. Example: screenHeight 1920,
        // anchor at y 1200, anchor height 100 and popup height 300 give an offset of -400.
        if (arr[1] < this.screenHeight / 2) {
            showAsDropDown(parent);
        } else {
            int height = getContentView().getMeasuredHeight();
            showAsDropDown(parent, 0, -(parent.getHeight() + height));
        }
    }

    public interface MorePopupCallback {
        void onCopyLink();

        void onOpenLink();
    }
}
