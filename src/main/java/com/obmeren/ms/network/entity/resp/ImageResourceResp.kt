package com.obmeren.ms.network.entity.resp

import w6.c_2
import java.util.ArrayList

/**
 * list may be null, so treat it apart from an empty list.
 */
data class ImageResourceResp(
    @c_2("img_list")
    var list: ArrayList<ImgEntry>?
)
