/*
 * Calls the given callback whenever the IABTCF_TCString preference changes, and ignores changes to
 * other keys; register it on the SharedPreferences that holds that string.
 */
package analytics

import android.content.SharedPreferences
import android.util.Log

class TcStringListener(private val callback: () -> Unit) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (TcStringKey == key) {
            Log.w("UMP-Report", "$TcStringKey changed")
            callback()
        }
    }

    companion object {
        private const val TcStringKey = "IABTCF_TCString"
    }
}
