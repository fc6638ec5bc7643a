/*
 * Holds only a Display value, read from the JSON display field.
 */
package com.obmeren.ms.network.entity.resp

data class FrontImage(
    val display: Display
)
