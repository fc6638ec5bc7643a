/*
 * Holds a box given as two "x,y" corner strings, plus spacing values and items; the getters parse
 * the corners again on each read.
 */
package com.obmeren.ms.network.entity.resp

data class ContentInfo(
    val left_up: String,
    val right_down: String,
    val line_space: Int,
    val icon_space: Int,
    val item_list: List<Item>,

) {

    /**
     * Declared in the body, so equals, hashCode and toString ignore it, and copy leaves it null.
     */
    var inputText: String? = null

    /**
     * For right_down "10.5,20", bottomX is 10.5 and bottomY is 20.0; a missing comma or a
     * non-number throws.
     */
    val bottomX: Float
        get() = right_down.split(",")[0].toFloat()

    val bottomY: Float
        get() = right_down.split(",")[1].toFloat()

    val topX: Float
        get() = left_up.split(",")[0].toFloat()

    val topY: Float
        get() = left_up.split(",")[1].toFloat()
}
