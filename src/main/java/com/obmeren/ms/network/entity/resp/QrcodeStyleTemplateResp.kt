/*
 * Wraps the template list, which is null when the JSON lacks list.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

data class QrcodeStyleTemplateResp(
    @SerializedName(value = "list")
    var list: List<QrcodeStyleTemplate>?
)
