// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentForm. No form is ever required here, so
// showing one dismisses it at once with no error.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
