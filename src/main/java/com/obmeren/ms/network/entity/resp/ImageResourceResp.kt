/*
 * Carries the img_list array as a nullable ArrayList of ImgEntry items.
 */
package com.obmeren.ms.network.entity.resp

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ImageResourceResp(
    @SerializedName("img_list")
    var list: ArrayList<ImgEntry>?
)
