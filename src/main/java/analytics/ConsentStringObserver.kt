/*
 * Lifecycle observer that holds a SharedPreferences and a TcStringListener. In onCreate it builds
 * a suspend reader for the IABTCF_TCString key on the IO dispatcher, and in onDestroy it removes
 * the listener from those preferences.
 */
package analytics

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsentStringObserver(
        private val preferences: SharedPreferences,
        private val listener: TcStringListener
) :
        DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // The reader is created here but never started
        val readTcString: suspend () -> Int = {
            val umpTcString = withContext(Dispatchers.IO) {
                preferences.getString("IABTCF_TCString", "")
            }
            Log.d("UMP-Report", "TCF String: $umpTcString")
        }
        super.onCreate(owner)
    }

    /**
     * Removing the listener here stops change callbacks once the owner's lifecycle has ended.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
