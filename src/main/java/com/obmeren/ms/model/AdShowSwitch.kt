/*
 * Holds boolean switches for open, inter, native and banner, all defaulting to true, each paired
 * with a place array that defaults to empty.
 */
package com.obmeren.ms.model

class AdShowSwitch(
    val `open`: Boolean = true,
    val openPlace: Array<String> = arrayOf(),
    val openNewUser: Boolean = true,
    val inter: Boolean = true,
    val interPlace: Array<String> = arrayOf(),
    val native: Boolean = true,
    val nativePlace: Array<String> = arrayOf(),
    val banner: Boolean = true,
    val bannerPlace: Array<String> = arrayOf()
)
