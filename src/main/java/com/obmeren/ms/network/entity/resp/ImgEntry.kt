/*
 * Response image entry with URL, type and text fields; imageBmp stays null until a caller assigns
 * a Bitmap.
 */
package com.obmeren.ms.network.entity.resp

import android.graphics.Bitmap

data class ImgEntry(
        val id: Int,
        val img_url: String,
        val type: Int,
        val name: String,
        val content: String,
        val type_param: Int
){
        // 对应的图片，不参与 equals/hashCode
        var imageBmp: Bitmap? = null
}
