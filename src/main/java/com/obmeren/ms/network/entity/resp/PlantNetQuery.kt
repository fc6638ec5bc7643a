/*
 * Maps a JSON object onto a Kotlin data class through Gson: a project string, lists of image and
 * organ strings, and two boolean flags.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlantNetQuery(
    @SerializedName("project")
    var project: String,
    @SerializedName("images")
    var images: List<String>,
    @SerializedName("organs")
    var organs: List<String>,
    @SerializedName("includeRelatedImages")
    var includeRelatedImages: Boolean,
    @SerializedName("noReject")
    var noReject: Boolean
) : Serializable
