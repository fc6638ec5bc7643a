/*
 * Wraps MMKV reads and writes with fixed fallbacks: every accessor catches exceptions, prints them
 * and returns a default (def, "", 0, 0L or elseBloc's result) instead of throwing. Each call picks
 * its store through getStore, which uses mmkvInstance when set and reExec is false, otherwise
 * MMKV.defaultMMKV(). Objects are stored as Gson JSON strings, and lists are spread over one key
 * per element plus a count key, written by putList and read by getList.
 */
package app.util2

import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import app.ads.GsonHolder

/**
 * MMKV-backed key-value storage helpers
 */
object Preferences {

    var storagePrefix: String? = null

    /**
     * When left null, every call resolves the default MMKV instance afresh.
     */
    var mmkvInstance: MMKV? = null

    val mmkv: MMKV? get() = mmkvInstance
    fun getStore(reExec: Boolean): MMKV {
        val lastMMKV = mmkvInstance
        // reExec=true bypasses mmkvInstance even when set, so readers and writers must pass the
        // same flag to reach the same store.
        if (lastMMKV == null || reExec) {
            return MMKV.defaultMMKV()
        } else {
            return lastMMKV
        }
    }

    // Boolean
    fun getBoolean(key: String, def: Boolean = false, reExec: Boolean = false): Boolean {
        var value = def
        try {
            value = getStore(reExec).b(key, def)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * Returns "" both when h yields null and when an exception is thrown, so an empty result does
     * not distinguish the two.
     */
    fun getString(key: String, reExec: Boolean = false): String {
        try {
            getStore(reExec).h(key)?.let {
                return it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    // Int
    fun getInt(key: String, reExec: Boolean = false): Int {
        var value = 0
        try {
            value = getStore(reExec).e(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    fun getIntDefault(key: String, reExec: Boolean = false): Int {
        var value = 0
        try {
            value = getStore(reExec).d(0, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    // Long
    fun getLong(key: String, reExec: Boolean = false): Long {
        var value = 0L
        try {
            value = getStore(reExec).g(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    // Set - Boolean
    fun putBoolean(key: String, value: Boolean, reExec: Boolean = false) {
        try {
            getStore(reExec).o(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Set - Int
    fun putInt(value: Int, key: String, reExec: Boolean = false) {
        try {
            getStore(reExec).l(value, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Set - String
    fun putString(key: String, value: String?, reExec: Boolean = false) {
        try {
            getStore(reExec).n(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Object (using Gson)
    fun getObject(key: String, typeToken: TypeToken<*>, reExec: Boolean = false, elseBloc: () -> Any?): Any? {
        try {
            val json = getStore(reExec).i(key, "")
            // A null or blank string returns elseBloc() without parsing; a parse failure is caught
            // and also ends in elseBloc(). The result is untyped, so callers cast it to the
            // TypeToken's type.
            if (json == null || json.isBlank()) {
                return elseBloc()
            }
            return GsonHolder.gson.fromJson<Any>(json, typeToken.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return elseBloc()
    }

    fun putObject(value: Any?, key: String, reExec: Boolean = false) {
        try {
            val mmkv = getStore(reExec)
            // A null value removes the key rather than storing JSON text.
            if (value == null) {
                mmkv.remove(key)
            } else {
                val json = GsonHolder.gson.toJson(value)
                putString(key, json, reExec)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun putObjectSync(value: Any?, key: String, reExec: Boolean = false) {
        try {
            val mmkv = getStore(reExec)
            // Unlike putObject, null is not removed here: Gson serializes it as the text "null".
            mmkv.n(key, GsonHolder.gson.toJson(value))
            mmkv.t()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Writes a list in putList's layout (a copy of data as an ArrayList). */
    fun putArray(key: String, data: List<Any>) = putList(key, ArrayList(data))

    /**
     * Layout example: key "hist" with three items writes "hist0", "hist1", "hist2" and
     * "hist_array_index" = 3, always in the store chosen with reExec=false.
     */
    fun putList(key: String, data: ArrayList<out Any>) {
        try {
            val mmkv = getStore(false)
            if (data.isEmpty()) {
                val index = getInt("${key}_array_index")
                for (i in 0 until index) {
                    mmkv.remove("${key}${i}")
                }
                putInt(0, "${key}_array_index", )
                return
            }
            // Old elements are removed first so a shorter list leaves no stale entries: old count
            // 5 and a new list of 2 removes hist0..hist4, then writes hist0 and hist1.
            val oldIndex = getInt("${key}_array_index")
            if (oldIndex > 0) {
                for (i in 0 until oldIndex) {
                    mmkv.remove("${key}${i}")
                }
            }
            val count = data.size
            for (i in 0 until count) {
                putString("${key}${i}", GsonHolder.gson.toJson(data.get(i)))
            }
            // The count is written after the elements; getList reads it first to know how many
            // element keys to fetch.
            putInt(data.size, "${key}_array_index")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads back a list written by putList: the count under key + "_array_index", each element
     * under key plus its index, parsed as the list type's element type. elseBloc gives the result
     * when nothing is stored or the read fails.
     */
    fun getList(key: String, typeToken: TypeToken<*>, reExec: Boolean = false, elseBloc: () -> Any?): Any? {
        try {
            val count = getInt("${key}_array_index", reExec)
            if (count > 0) {
                // typeToken must describe a parameterized type such as List<Foo>; anything else
                // throws ClassCastException, which is caught and answered with elseBloc().
                val itemType = (typeToken.type as java.lang.reflect.ParameterizedType).actualTypeArguments[0]
                val list = ArrayList<Any?>()
                for (i in 0 until count) {
                    // An element string of "" parses to null in Gson, so such an element is added
                    // as null rather than skipped.
                    list.add(GsonHolder.gson.fromJson<Any>(getString("${key}${i}", reExec), itemType))
                }
                return list
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return elseBloc()
    }

    /**
     * Always writes to the store chosen with reExec=false; there is no flag to choose otherwise.
     */
    fun putDouble(key: String, value: Double) {
        try {
            getStore(false).k(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
