/*
 * Parses the two "x,y" corner strings into floats again on every getter call, with no caching.
 */
package com.obmeren.ms.network.entity.resp

data class Coordinate (
    val left_up:String,
    val right_down:String
){
    /**
     * For right_down "3,7", bottomX is 3.0; split index 0 is x and index 1 is y.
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
