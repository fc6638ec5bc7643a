// Stand-in for Meta Audience Network: shared pieces of the stand-in (package-private, not called
// by the app): the main-Looper poster, the placeholder view, impression-on-attach, the app's current
// screen and the dialog.
package com.facebook.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AudienceStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AudienceStandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static View placeholderView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    /** Runs once when the view is first attached to a window (at once if it already is). */
    static void onFirstAttach(View view, final Runnable action) {
        final boolean[] done = new boolean[1];
        if (view.isAttachedToWindow()) {
            done[0] = true;
            action.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (done[0]) return;
                done[0] = true;
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private static Application tracked;
    private static Activity current;

    /**
     * Follows the app's current screen (its last resumed activity), which a full-screen ad made with the
     * application context shows over, as the real SDK opens its own screen over the app.
     */
    static void track(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (!(app instanceof Application) || app == tracked) return;
        tracked = (Application) app;
        current = null;
        tracked.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { current = activity; }
            @Override public void onActivityDestroyed(Activity activity) { if (current == activity) current = null; }
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        });
    }

    /** The activity [context] is, or else the app's current screen. */
    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return current;
    }

    /** A full-screen placeholder ad: a plain dialog over the activity; a tap on its "Ad" is a click, its button closes it. */
    static void showDialog(Activity activity, final Runnable onShown, final Runnable onClicked, final Runnable onClosed) {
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
