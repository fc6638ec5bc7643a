/*
 * Serializable issuer with a mutable code and name, which Gson maps from the matching JSON keys.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Issuer(
        @SerializedName("code")
        var code: String,
        @SerializedName("name")
        var name: String
): Serializable
