/*
 * Relays a UMP consent form dismissal to ConsentActions.onDismissed, dropping the FormError so
 * error and plain dismissal look the same.
 */
package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentSettings.ConsentActions listener;

    public ConsentDismissHandler(ConsentSettings.ConsentActions listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // A null listener turns the dismissal into a no-op.
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
