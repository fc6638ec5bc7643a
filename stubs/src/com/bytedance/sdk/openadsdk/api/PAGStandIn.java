// Stand-in for Pangle SDK: shared pieces of the stand-in (not called by the app itself): the
// main-Looper poster, the zero-price extra info, the placeholder view and the placeholder dialog.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class PAGStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The application context given to PAGSdk.init (ads without a context parameter need one). */
    public static Context appContext;

    private PAGStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** Extra info of a loaded ad: its price, 0. */
    public static Map<String, Object> mediaExtraInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("price", 0.0);
        return map;
    }

    /** A plain view showing the word "Ad" (with layout params set). */
    public static View placeholderView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
}
