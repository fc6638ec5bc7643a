/*
 * Fetches the latest version info from the server, caches it under key_check_version and reads it
 * back from there. It also checks a version string against a list stored under key_ignore_version.
 * The read methods never throw: exceptions are printed, and the result becomes null or a partial
 * list.
 */
package com.obmeren.ms.repository

import android.text.TextUtils
import com.google.gson.Gson
import com.obmeren.ms.network.entity.resp.CheckVersionResp
import com.tencent.mmkv.MMKV
import app.ads.GsonHolder
import app.api.ApiClient
import app.util2.Preferences

class VersionRepository {

    private val checkVersionKey = "key_check_version"
    val ignoreVersionKey = "key_ignore_version"

    suspend fun checkVersion(): CheckVersionResp? {
        val result = ApiClient.tryResult {
            checkVersion()
        }
        val body = result.data
        if (result.error == null && body != null) {
            // Only a successful call with a body updates the cache. On failure, null is returned
            // and the earlier cached value stays.
            Preferences.putObject(body.data, checkVersionKey, false)
            body.data?.version
            return body.data
        }
        return null
    }

    fun getCachedVersion(): CheckVersionResp? {
        return try {
            // Reads the raw string under checkVersionKey. A missing value or a read exception
            // becomes an empty string.
            val string = try {
                (Preferences.mmkvInstance ?: MMKV.defaultMMKV()).decodeString(checkVersionKey) ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Gson returns null for an empty string, so an empty cache gives null.
            GsonHolder.getGson().fromJson(string, CheckVersionResp::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun isVersionIgnore(version: String): Boolean {
        val key = ignoreVersionKey
        val versions = ArrayList<String>()
        try {
            // The list is stored as a count plus one JSON string per index. For example, a count
            // of 2 reads key_ignore_version0 and key_ignore_version1.
            val index = Preferences.getInt(key + "_array_index", false)
            for (i in 0 until index) {
                val json: String = Preferences.getString(key + i, false)
                if (!TextUtils.isEmpty(json)) {
                    val gson: Gson = GsonHolder.getGson()
                    versions.add(gson.fromJson(json, IsVersionIgnoreTypeToken().type))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version in versions
    }
}
