package analytics

import app.util2.Preferences

/**
 * The count stored under [key] (0 when none): RevenueReport reads its show counters
 * (SHOW_INTERS_COUNT, SHOW_NATIVE_COUNT) this way and writes them back with Preferences.putInt.
 */
internal fun Preferences.get(key: String, reExec: Boolean): Int = getInt(key, reExec)
