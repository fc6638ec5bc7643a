// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest. The app makes it with its
// defaults only; the stand-in client answers with the last known location whatever it asks.
package com.google.android.gms.location;

public class LocationRequest {
    public LocationRequest() {
    }
}
