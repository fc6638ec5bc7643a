/*
 * Fetches the init response, parses and applies it to the owner, then saves the version name, the
 * response JSON and a timestamp through Prefs. owner.fetching is cleared on every path: success,
 * null response, missing api or exception. Queued callbacks are drained only after a successful
 * save with notifyListeners set; otherwise they stay queued.
 */
package app.ads

import util.Prefs

import android.content.Context
import android.text.TextUtils

class SaveConfigCoroutine(
    private val owner: ConfigManager,
    private val context: Context?,
    private val notifyListeners: Boolean
) {
    suspend fun run() {
        val api = owner.api
        var saved = false
        try {
            if (api != null) {
                val response = api.fetchInit()
                if (response != null) {
                    val config = ConfigManager.parseConfig(response)
                    owner.applyConfig(config)

                    // Fill in versionName/versionCode if possible
                    if (DeviceInfo.versionName.isEmpty() && context != null) {
                        try {
                            val info = context.packageManager
                                .getPackageInfo(context.packageName, 0)
                            if (DeviceInfo.versionCode == 0 && info.versionCode != 0) {
                                DeviceInfo.versionCode = info.versionCode
                            }
                            if (TextUtils.isEmpty(DeviceInfo.versionName)
                                && !TextUtils.isEmpty(info.versionName)
                            ) {
                                DeviceInfo.versionName = info.versionName
                            }
                        } catch (e: Throwable) {
                            // ignore
                        }
                    }

                    if (DeviceInfo.versionName != null) {
                        Prefs.putString("data1", DeviceInfo.versionName)
                    }

                    val jsonString = GsonHolder.GSON.toJson(response)
                    Prefs.putString("data0", jsonString)

                    val timestamp = System.currentTimeMillis()
                    try {
                        // A null store makes !! throw, and the catch skips only the timestamp
                        // step.
                        val mmkv = Prefs.store()!!
                        mmkv.m(timestamp, "data2")
                    } catch (e: Exception) {
                        // ignore
                    }

                    // Reset fetching flag
                    owner.fetching.set(false)

                    // The flag is cleared before callbacks run, so a callback can start a new
                    // fetch; a callback that throws ends the drain and leaves the rest queued.
                    if (notifyListeners) {
                        var callback = owner.callbacks.poll()
                        while (callback != null) {
                            callback.run()
                            callback = owner.callbacks.poll()
                        }
                    }
                    saved = true
                }
            }
        } catch (t: Throwable) {
            owner.fetching.set(false)
        }

        if (!saved) {
            owner.fetching.set(false)
        }
    }
}
