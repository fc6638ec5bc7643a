/*
 * Enumerates notification push kinds, each with a numeric id and a functionName label. The ids are
 * not sequential. functionName is a var, so a change to it affects that shared enum constant
 * everywhere.
 */
package com.obmeren.ms.notify.model

enum class PushType(
    val id: Int,
    var functionName: String
) {
    RetentionSplash(100, "RetentionSplash"),
    RetentionComplete(200, "RetentionComplete"),
    RetentionAd(400, "RetentionAd"),
    LockAct(id = 1, functionName = "LockAct"),
    Update(id = 300, functionName = "Update"),
    WakeUp(id = 3, functionName = "WakeUp"),
    Recommend(id = 4, functionName = "Recommend"),
    WEATHER_MORNING(id = 5, functionName = "WeatherMorning"),
    WEATHER_EVENING(id = 6, functionName = "WeatherEvening"),
    COIN_INFO(id = 7, functionName = "CoinInfo"),
    BANKNOTES_INFO(id = 8, functionName = "BanknotesInfo"),
    COUPONS_INFO(id = 9, functionName = "CouponsInfo"),
    None(id = 1000, functionName = "None"),
    /**
     * Here functionName differs from the constant's name, so lookups by name and by functionName
     * give different strings.
     */
    ExitApp(id = 1001, functionName = "QuavaRo")
}
