/*
 * Finds a template by id in the JSON list cached in CacheControl, parsing the whole cache on every
 * call and returning the first match. A null id, no match, or any exception while parsing or
 * scanning gives null.
 */
package com.obmeren.ms.ui.qrcodestyle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.resp.QrcodeStyleTemplate

object QrcodeStyleTemplateRepository {

    fun findById(id: Int?): QrcodeStyleTemplate? {
        if (id == null) return null

        // 从缓存读取模板列表
        val cacheList = CacheControl.qrcodeStyleTemplateData

        try {
            val type = object : TypeToken<List<QrcodeStyleTemplate>>() {}.type
            val data: List<QrcodeStyleTemplate> = Gson().fromJson(cacheList, type)
            data.forEach { it ->
                if (id == it.id) {
                    return it
                }
            }

            return null
        } catch (e: Exception) {
            return null
        }
    }

}
