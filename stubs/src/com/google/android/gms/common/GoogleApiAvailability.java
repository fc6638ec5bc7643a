// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability: the stand-ins play the part
// of Play services, so it reports them available (ConnectionResult.SUCCESS, 0).
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
