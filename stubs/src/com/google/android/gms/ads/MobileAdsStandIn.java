// Stand-in for Google Mobile Ads: shared pieces of the stand-in (not called by the app itself):
// the main-Looper poster, the placeholder views and the placeholder full-screen dialog.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MobileAdsStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MobileAdsStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** The response of a placeholder ad: ad source "0". */
    public static ResponseInfo placeholderResponse() {
        return new ResponseInfo(new AdapterResponseInfo("0"));
    }

    public static AdValue zeroValue() {
        return AdValue.zero();
    }

    public static com.google.android.gms.ads.nativead.NativeAd newNativeAd(final AdListener listener) {
        return new com.google.android.gms.ads.nativead.NativeAd(() -> {
            if (listener != null) listener.onAdImpression();
        }, () -> {
            if (listener != null) listener.onAdClicked();
        });
    }

    /** A plain view showing the word "Ad". */
    public static View placeholderView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    /** A full-screen placeholder ad: a plain dialog over the activity; a tap on its "Ad" is a click, its button closes it. */
    public static void showDialog(Activity activity, final Runnable onShown, final Runnable onClicked, final Runnable onClosed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        Button close = new Button(activity);
        close.setText("Close");
        layout.addView(text);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        close.setOnClickListener(v -> dialog.dismiss());
        text.setOnClickListener(v -> {
            if (onClicked != null) onClicked.run();
        });
        dialog.setOnShowListener(d -> {
            if (onShown != null) onShown.run();
        });
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) onClosed.run();
        });
        dialog.show();
    }

    /** Shows a full-screen ad: shown, impression, paid event (0), a click on each tap, then on close the reward (if any) and dismissed. */
    public static void showFullScreen(Activity activity, final FullScreenContentCallback callback,
                                      final OnPaidEventListener paidListener, final Runnable onReward) {
        if (activity == null) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "no activity", "com.google.android.gms.ads"));
            return;
        }
        showDialog(activity, () -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidListener != null) paidListener.onPaidEvent(AdValue.zero());
        }, () -> {
            if (callback != null) callback.onAdClicked();
        }, () -> {
            if (onReward != null) onReward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
