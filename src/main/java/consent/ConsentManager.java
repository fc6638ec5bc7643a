/*
 * Pairs an activity with its UMP ConsentInformation, fetched once in the constructor.
 */
package consent;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;


public final class ConsentManager {
    public final Activity activity;
    public final ConsentInformation consentInfo;

    public ConsentManager(@NonNull Activity activity1) {
        this.activity = activity1;
        consentInfo = UserMessagingPlatform.getConsentInformation(activity1);
    }

    /**
     * Has no methods; ConsentDismissForwarder casts instances to l_2 to reach their dismiss
     * handler.
     */
    public interface ConsentCallback {
    }
}
