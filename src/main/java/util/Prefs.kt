package util

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The event SDK's key-value store (MMKV). init must run first; before it every read gives the
 * default and every write is dropped.
 */
object Prefs {
    @JvmField
    var store: MMKV? = null

    @JvmStatic
    fun store(): MMKV? = store

    @JvmStatic
    fun init(context: Context) {
        if (store == null) {
            MMKV.initialize(context)
            store = MMKV.defaultMMKV()
        }
    }

    @JvmStatic
    fun getInstance(): Prefs = this

    fun putInt(value: Int, key: String) {
        store?.l(value, key)
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = store?.i(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putString(key: String, value: String?) {
        store?.n(key, value)
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = store?.f(defaultValue, key) ?: defaultValue

    @JvmStatic
    fun putLong(value: Long, key: String) {
        store?.m(value, key)
    }

    @JvmStatic
    fun saveLong(value: Long, key: String) = putLong(value, key)

    @JvmStatic
    fun remove(key: String) {
        store?.remove(key)
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean = store?.b(key, false) ?: false

    /** Marks a one-time step as done. */
    @JvmStatic
    fun setFlag(key: String) {
        store?.o(key, true)
    }

    @JvmStatic
    fun hasFlag(key: String): Boolean = getBoolean(key)
}
