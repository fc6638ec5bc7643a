/*
 * Response item with text, icon, position and font fields; inputText starts empty and is left out
 * of equals and hashCode.
 */
package com.obmeren.ms.network.entity.resp

data class Item(
    val type: Int,
    val def_txt: String,
    val span_txt: String,
    val hori_pos: Int,
    val icon_url: String,
    val icon_side: Int,
    val font_name: String,
    val font_size: Int,
    val font_color: String
){
    // 填写的结果
    var inputText =""
}
