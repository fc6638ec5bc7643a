package com.obmeren.ms.network.entity.resp

import w6.JsonKey

/**
 * list is nullable, so callers must handle null as well as empty.
 */
data class QrcodeStyleTemplateResp(
    @JsonKey(value = "list")
    var list: List<QrcodeStyleTemplate>?
)
