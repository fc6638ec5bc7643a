/*
 * Click action that handles coarse location from the current permission state. If the permission
 * is already granted, it calls PrineLor.startPositionUpdates. If it is not granted but Android
 * reports that a rationale should be shown, it launches the activity's permission launcher. In
 * every other case it opens this app's system settings page, so the user can grant the permission
 * there.
 */
package weather

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.prinelor.PrineLor
import com.obmeren.ms.ui.weather.WeatherParticularsActivity

class LocationPermissionAction(private val activity: WeatherParticularsActivity) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // 检查是否有位置权限
        when {
            // The rationale flag is false before the first request and after "don't ask again".
            // Both of those cases fall through to the settings branch.
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.ACCESS_COARSE_LOCATION
            ) -> {
                // 检查是否有位置权限（检查 ACCESS_COARSE_LOCATION 是否被授予）
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    PrineLor.startPositionUpdates(activity, true)
                } else {
                    // 请求位置权限
                    activity.requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
            }

            else -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The "package:" URI selects this app's own details page.
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
            }
        }
    }
}
