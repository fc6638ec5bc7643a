package com.obmeren.ms.network.entity.resp

import w6.c_2

import java.io.Serializable

/**
 * Every field is non-null and mutable, so all five are required at construction.
 */
data class PlantNetQuery(
    @c_2("project")
    var project: String,
    @c_2("images")
    var images: List<String>,
    @c_2("organs")
    var organs: List<String>,
    @c_2("includeRelatedImages")
    var includeRelatedImages: Boolean,
    @c_2("noReject")
    var noReject: Boolean
) : Serializable
