/*
 * Enumerates article categories, each with a numeric type code and a string resource whose title
 * is read from the app's resources on every access.
 */
package com.obmeren.ms.model

import com.blankj.utilcode.util.Utils
import com.healthapplines.scanner.ai.R

enum class ArticlesType(
    val type: Int,
    val strId: Int
) {
    ALL(0, R.string.App_All),
    News(102, R.string.App_Message),
    ;

    companion object {
        /**
         * Scans every constant; an unknown code such as 5 falls back to ALL.
         */
        fun fromType(type : Int) : ArticlesType {
            values().forEach { if(it.type == type) return it }
            return ALL
        }
    }

    val title : String; get() = Utils.getApp().resources.getString(strId)
}
