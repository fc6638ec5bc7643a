/*
 * Handles the popup's copy-link and open-link actions for a media video ad. The advertiser link
 * comes from the manager's j at each click, and the Context comes from a weakly held activity.
 * When that activity has been collected or is finishing, nothing happens, so a late popup tap
 * cannot reach a dead screen.
 */
package adui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tp.adx.sdk.InnerMediaVideoMgr;

import java.lang.ref.WeakReference;

public final class MediaAdLinkCallback implements MorePopupWindow.MorePopupCallback {
    public final InnerMediaVideoMgr mediaVideoMgr;

    public final WeakReference activityRef;

    public MediaAdLinkCallback(InnerMediaVideoMgr mediaVideoMgr, WeakReference activityRef) {
        this.mediaVideoMgr = mediaVideoMgr;
        this.activityRef = activityRef;
    }

    @Override
    public final void onCopyLink() {
        // Guard against a collected or finishing activity; after a copy, a short toast (duration
        // 0) confirms it.
        if (this.activityRef.get() != null && !((Activity) this.activityRef.get()).isFinishing()) {
            Context context;
            utils.AccountUtils.copyToClipboard((Context) this.activityRef.get(), this.mediaVideoMgr.j.getExt().getAboutAdvertiserLink());
            Activity activity = (Activity) this.activityRef.get();
            String string = "Copy to clipboard successful!";
            context = activity;
            Toast.makeText(context, string, 0).show();
        }
    }

    @Override
    public final void onOpenLink() {
        if (this.activityRef.get() != null && !((Activity) this.activityRef.get()).isFinishing()) {
            Context context = (Context) this.activityRef.get();
            String aboutAdvertiserLink = this.mediaVideoMgr.j.getExt().getAboutAdvertiserLink();
            try {
                // A null or empty link does nothing; parse errors and a missing handler for the
                // URI are caught and ignored.
                if (!TextUtils.isEmpty(aboutAdvertiserLink)) {
                    Uri uri = Uri.parse(aboutAdvertiserLink);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setData(uri);
                    // FLAG_ACTIVITY_NEW_TASK (268435456) lets the viewer start in its own task.
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                }
            } catch (Throwable e) {
            }
        }
    }
}
