package location;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.gson.internal.c_2;

import java.util.ArrayList;

public final class LocationPermissionLevel {
    /**
     * Returns 1 without coarse location, 4 when background access is granted or predates Android
     * 10, otherwise 3; fine location is never consulted.
     */
    public static int getLocationPermissionLevel(Context context) {
        boolean coarseLocationManifest = c_2.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION");

        boolean hasLocationPermission;
        // Check whether the coarse location permission is present in the AndroidManifest file and granted.
        ArrayList<String> allowedLocationPermissions = new ArrayList<>();

        if (coarseLocationManifest) {
            allowedLocationPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
        }

        // Stays -1 when the list is empty, which counts as not granted.
        int resultCode = -1;
        for (String locationPermission : allowedLocationPermissions) {
            // 0 is PackageManager.PERMISSION_GRANTED; any granted entry is enough.
            if (ContextCompat.checkSelfPermission(context, locationPermission) == 0) {
                resultCode = 0;
                break;
            }
        }

        hasLocationPermission = (resultCode != -1);

        if (!hasLocationPermission) {
            int level = 1;
            return level;
        }

        // Background location is a separate permission only from Android 10 on
        if (Build.VERSION.SDK_INT < 29) {
            int level2 = 4;
            return level2;
        }

        // Check whether the background location permission is present in the AndroidManifest file and granted.
        boolean backgroundLocationManifest = c_2.hasPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION");
        // When c_2.t is false for background location, the result is 3 without checking the grant.
        if (!backgroundLocationManifest) {
            int level3 = 3;
            return level3;
        }

        hasLocationPermission = (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0);

        if (hasLocationPermission) {
            int level4 = 4;
            return level4;
        } else {
            int level5 = 3;
            return level5;
        }
    }
}
