/*
 * Wraps a nullable template list that defaults to null when none is given.
 */
package com.obmeren.ms.network.entity.resp

data class TemplateResp(
    val list: List<TemplateItem>? = null
)
