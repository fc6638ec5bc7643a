/*
 * Describes a text region whose corners arrive as "x,y" strings and are parsed into float
 * coordinates on each call.
 */
package com.obmeren.ms.network.entity.resp

data class TitleInfo(
    val type: Int,
    val font_name: String,
    val font_color: String,
    val font_size: Int,
    val hori_pos: Int,
    val def_txt: String,
    val left_up: String,
    val right_down: String
) {
    var inputText: String = ""

    /**
     * Re-splits on each call, so "10.5,20" yields 10.5.
     */
    fun getTopX() = left_up.split(",")[0].toFloat()

    fun getTopY() = left_up.split(",")[1].toFloat()

    fun getBottomX() = right_down.split(",")[0].toFloat()

    fun getBottomY() = right_down.split(",")[1].toFloat()
}
