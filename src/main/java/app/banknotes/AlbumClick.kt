/*
 * Click handler that logs an event, then opens PhotoAlbumActivity from the current activity
 * through the fragment's permissionLauncher.
 */
package app.banknotes

import android.content.Intent
import android.view.View
import app.tracking.ActivityStackManager
import com.obmeren.ms.ui.file.PhotoAlbumActivity
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2

class AlbumClick(private val fragment: ScanBanknotesFragment2) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.logEvent("sm_xc_dj")
        val intent = Intent(ActivityStackManager.getCurrentActivity(), PhotoAlbumActivity::class.java)
        // If permissionLauncher is null, the album is not opened.
        fragment.permissionLauncher?.launch(intent)
    }
}
