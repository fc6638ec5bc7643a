package com.obmeren.ms.ui.qrcodestyle

import app.api.ApiClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obmeren.ms.network.entity.resp.QrcodeStyleTemplate

/**
 * The style-template calls of the QR code style screen.
 */
object AppClient {

    /**
     * Fetches the style templates (ApiService.getStyleTemplateList) and gives them as the JSON
     * list the cache keeps; a failed request throws its exception.
     */
    suspend fun getQrcodeStyleTemplateList(): String {
        val result = ApiClient.safeCall { getStyleTemplateList() }
        result.error?.let { throw it }
        return Gson().toJson(result.data?.list ?: emptyList<QrcodeStyleTemplate>())
    }

    /**
     * Reads the templates back from that JSON list.
     */
    fun findQrcodeStyleTemplateById(data: String): List<QrcodeStyleTemplate> =
        Gson().fromJson(data, object : TypeToken<List<QrcodeStyleTemplate>>() {}.type)
}
