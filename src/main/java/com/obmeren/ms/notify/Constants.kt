/*
 * Groups the string keys, style labels and four channel id strings used by the notification code
 * as compile-time constants, together with an enum of child types.
 */
package com.obmeren.ms.notify

object Constants {
    const val KEY_TYPE = "key_type"

    const val CHILD_PARAM = "childParam"

    const val KEY_FUNCTION = "key_function"

    /**
     * The four entries mix casing, so Set and Weather keep their exact spelling wherever the names
     * are compared as strings.
     */
    enum class ChildType {
        Set,
        Weather,
        NEWSDETAIL,
        COUPONS,
    }

    const val KEY_CHILD_TYPE = "key_child_type"

    const val KEY_PUSH_CONTENT = "KEY_PUSH_CONTENT"

    const val Style_News = "News"
    const val Style_Coin = "Coin"
    const val Style_PaperMoney = "Banknote"
    const val Style_Coupons = "Coupons"
    const val Style_Normal = "Normal"

    const val KEY_PUSH_WEATHER_IS_NEWS = "KEY_PUSH_WEATHER_IS_NEWS"
    const val KEY_PUSH_WEATHER_IS_COUPONS = "KEY_PUSH_WEATHER_IS_COUPONS"

    /**
     * The four channel ids are distinct numeric strings, 10000 to 10003, one per channel kind.
     */
    const val NORMAL_CHANNEL_ID = "10000"
    const val REMIND_CHANNEL_ID = "10001"
    const val RESIDENT_CHANNEL_ID = "10002"
    const val MAX_CHANNEL_ID = "10003"
}
