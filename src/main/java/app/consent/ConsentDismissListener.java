package app.consent;

import app.consentsdk.ConsentForm;
import app.consentsdk.FormError;

/**
 * Dismissal is ignored, including any FormError passed in.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public void onConsentFormDismissed(FormError formError) {
    }
}
