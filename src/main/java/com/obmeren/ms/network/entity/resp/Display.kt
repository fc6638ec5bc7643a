/*
 * Single-string holder; with no SerializedName annotation, Gson maps it from the key en.
 */
package com.obmeren.ms.network.entity.resp

data class Display(val en: String)
