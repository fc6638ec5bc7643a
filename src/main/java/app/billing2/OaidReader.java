/*
 * Wraps a Context for two unrelated jobs. As an activity-result callback it forwards a response
 * code and the result extras to the host activity's receiver, then finishes that activity. getOaid
 * asks a content provider for an id and returns an empty string on failure or when the returned
 * code is not 0.
 */
package app.billing2;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.zzb;
import com.tradplus.ads.base.util.PrivacyDataInfo;

public final class OaidReader implements ActivityResultCallback {
    public final Context context;

    @Override
    public final void onActivityResult(Object o) {
        // Precondition: context must be a ProxyBillingActivity, or this cast throws
        // ClassCastException.
        ProxyBillingActivity ProxyBillingActivity = (ProxyBillingActivity) this.context;
        ActivityResult aVar = (ActivityResult) o;
        Intent data = aVar.getData();
        int k = zzb.zzc(data, "ProxyBillingActivity");
        ResultReceiver resultReceiver = ProxyBillingActivity.x;
        if (resultReceiver != null) {
            // Skipped when no receiver is set; extras go out as null when the result carries no
            // Intent.
            resultReceiver.send(k, data == null ? null : data.getExtras());
        }
        // Logs only for result code other than -1 (RESULT_OK) or nonzero k; finish() runs either
        // way.
        if (aVar.getResultCode() != -1 || k != 0) {
            zzb.zzl("ProxyBillingActivity", "Alternative billing only dialog finished with resultCode " + aVar.getResultCode() + " and billing's responseCode: " + k);
        }

        ProxyBillingActivity.finish();
    }

    public OaidReader(Context context) {
        this.context = context;
    }

    public final String getOaid() {
        String oaid = "";
        Uri uri = null;
        BaseBundle bundle = null;
        try {
            uri = Uri.parse("content://cn.nubia.identity/identity");
            int osVersion = PrivacyDataInfo.getInstance().getOSVersion();
            if (osVersion > 17) {
                ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
                try {
                    bundle = client.call("getOAID", null, null);
                } finally {
                    if (PrivacyDataInfo.getInstance().getOSVersion() >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                bundle = context.getContentResolver().call(uri, "getOAID", null, null);
            }
            // A missing bundle counts as code -1; only code 0 returns the id, which is null if the
            // bundle lacks it.
            int code = bundle != null ? bundle.getInt("code", -1) : -1;
            return code == 0 ? bundle.getString("id") : oaid;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "";
        }
    }
}
