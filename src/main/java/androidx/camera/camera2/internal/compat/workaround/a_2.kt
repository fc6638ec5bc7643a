package androidx.camera.camera2.internal.compat.workaround

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.loper7.date_time_picker.number_picker.NumberPicker
import app.businesscard2.BusinessEditDialog

/**
 * Holds a target u and a selector n; each callback casts u to the single type it expects, so a
 * mismatched target throws ClassCastException when that callback fires.
 */
class a_2(@JvmField val u: Any, @JvmField val n: Int) :
    NumberPicker.d_2,
    ActivityResultCallback<Any?> {

    // a(File) and its model-file helpers ran Facebook SDK internals (FileDownloadTask model download): taken out

    override fun onActivityResult(result: Any?) {
        val dialog = u as BusinessEditDialog
        // A null result leaves the dialog as it was.
        val uri = result as Uri?
        if (uri != null) {
            dialog.selectedImageUri = uri
            dialog.binding?.ivSelect?.setImageURI(uri)
            dialog.binding?.groupSelect?.visibility = View.VISIBLE
            dialog.binding?.ivAdd?.visibility = View.GONE
            dialog.setSaveEnabled(true)
        }
    }

    // attachCompleter (CameraX Camera2CameraControl / WaitForRepeatingRequestStart), execute (DataTransport SQLiteEventStore),
    // onNavigationItemSelected (navigation-ui NavigationUI) and onResult (TradPlus TPDataManager) ran library/SDK internals: taken out
}
