/*
 * Adapts a ConsentManager callback to the UMP form-dismissed listener, passing the FormError
 * through unchanged.
 */
package consent;

import androidx.camera.core.processing.l_2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissForwarder implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager.ConsentCallback target;

    public ConsentDismissForwarder(ConsentManager.ConsentCallback target) {
        this.target = target;
    }

    /**
     * The target must be an l_2 instance; any other ConsentCallback makes the cast throw
     * ClassCastException.
     */
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ((l_2) target).onConsentFormDismissed(formError);
    }
}
