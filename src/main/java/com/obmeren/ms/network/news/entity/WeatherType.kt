/*
 * Holds one weather condition (numeric id, main category and free-text description) and turns it
 * into display resources. Each method runs a `when` on `main`, and for Clouds, Rain and Drizzle
 * also checks `description`, to pick a drawable, string or color resource. The `isNight` flag
 * picks a dark or moon variant where one exists. The companion constants are the exact strings
 * these branches compare against, so a value that matches none of them falls through to each
 * method's `else` default.
 */
package com.obmeren.ms.network.news.entity

import android.content.Context
import com.healthapplines.scanner.ai.R

/**
 * `id` defaults to 0 and none of the methods shown read it. `main` and `description` may be null;
 * a null `main` goes to the `else` branch, and a null `description` goes to the inner `else`.
 */
data class WeatherType(val id: Int = 0, val main: String?, val description: String?) {
    /**
     * Picks the header drawable. Night changes only the clear, few-cloud, shower-rain and fog/mist
     * results. For example, `main = "Clouds"` with `description = "few clouds"` hits the inner
     * `else`, so at night it returns `bg_weather_moon_few_cloud`.
     */
    fun getBgHeader(isNight: Boolean) = when (main) {
        CLEAR -> if (isNight) R.drawable.bg_weather_moon_clear else R.drawable.bg_weather_clear
        CLOUDS -> when (description) {
            SCATTERED_CLOUDS -> R.drawable.bg_weather_scattered_cloud
            BROKEN_CLOUDS, OVERCAST_CLOUDS -> R.drawable.bg_weather_broken_cloud
            else -> if (isNight) R.drawable.bg_weather_moon_few_cloud else R.drawable.bg_weather_few_cloud
        }

        // Drizzle shares the Rain branches. The four shower descriptions pick the shower drawable,
        // and any other description, such as "light rain" or null, gives `bg_weather_rain`
        // whatever the time of day.
        RAIN, DRIZZLE -> when (description) {
            SHOWER_RAIN, RAGGED_SHOWER_RAIN, LIGHT_INTENSITY_SHOWER_RAIN,
            HEAVY_INTENSITY_SHOWER_RAIN -> if (isNight) R.drawable.bg_weather_moon_shower_rain else R.drawable.bg_weather_shower_rain

            else -> R.drawable.bg_weather_rain
        }

        THUNDERSTORM -> R.drawable.bg_weather_thunderstorm
        SNOW -> R.drawable.bg_weather_snow
        ASH, SAND, DUST -> R.drawable.bg_weather_dust
        FOG, MIST -> if (isNight) R.drawable.bg_weather_moon_fog else R.drawable.bg_weather_fog
        HAZE, SMOKE -> R.drawable.bg_weather_haze
        TORNADO -> R.drawable.bg_weather_tornado
        SQUALL -> R.drawable.bg_weather_squall
        else -> R.drawable.bg_weather_scattered_cloud
    }

    /**
     * Picks the small condition icon. Unlike the header, every shower-rain description maps to the
     * cloud icon, and night affects only Clear and the fallback cloud case.
     */
    fun getResId(isNight: Boolean) = when (main) {
        CLEAR -> if (isNight) R.drawable.svg_weather_dark_sunny else R.drawable.svg_weather_light_sunny
        CLOUDS -> when (description) {
            OVERCAST_CLOUDS, BROKEN_CLOUDS -> R.drawable.svg_weather_clound_day
            SCATTERED_CLOUDS -> R.drawable.svg_weather_light_sunny_clound
            else -> if (isNight) R.drawable.svg_weather_dark_sunny_clound else R.drawable.svg_weather_light_sunny_clound
        }

        RAIN, DRIZZLE -> when (description) {
            SHOWER_RAIN, RAGGED_SHOWER_RAIN, LIGHT_INTENSITY_SHOWER_RAIN,
            HEAVY_INTENSITY_SHOWER_RAIN -> R.drawable.svg_weather_clound_day

            else -> R.drawable.svg_weather_big_rain
        }

        THUNDERSTORM -> R.drawable.svg_weather_thunderstorm
        SNOW -> R.drawable.svg_weather_mid_snow
        ASH, SAND, DUST -> R.drawable.svg_weather_sandstorm
        // All four mist-like categories share one icon here, while `getBgHeader` gives Haze and
        // Smoke a drawable of their own.
        FOG, MIST, HAZE, SMOKE -> R.drawable.svg_weather_mid_fog
        TORNADO -> R.drawable.svg_weather_tornado
        SQUALL -> R.drawable.svg_weather_fierce_wind
        else -> R.drawable.svg_weather_light_sunny_clound
    }

    /**
     * Returns localized text through `context.getString`, so the context must resolve this app's
     * string resources. There is no night variant, and an unknown `main` reads as scattered
     * clouds.
     */
    fun getMainDesc(context: Context) = when (main) {
        CLEAR -> context.getString(R.string.App_Weather_Clear)
        CLOUDS -> when (description) {
            SCATTERED_CLOUDS -> context.getString(R.string.App_Weather_ScatteredClouds)
            // Overcast reuses the broken-clouds text, which matches how the header drawable groups
            // these two.
            BROKEN_CLOUDS, OVERCAST_CLOUDS -> context.getString(R.string.App_Weather_BrokenClouds)
            else -> context.getString(R.string.App_Weather_FewClouds)
        }

        RAIN, DRIZZLE -> when (description) {
            SHOWER_RAIN, RAGGED_SHOWER_RAIN, LIGHT_INTENSITY_SHOWER_RAIN,
            HEAVY_INTENSITY_SHOWER_RAIN -> context.getString(R.string.App_Weather_ShowerRain)

            else -> context.getString(R.string.App_Weather_Rain)
        }

        THUNDERSTORM -> context.getString(R.string.App_Weather_Thunderstorm)
        SNOW -> context.getString(R.string.App_Weather_Snow)
        ASH, SAND, DUST -> context.getString(R.string.App_Weather_Dust)
        FOG, MIST -> context.getString(R.string.App_Weather_Fog)
        HAZE, SMOKE -> context.getString(R.string.App_Weather_Haze)
        TORNADO -> context.getString(R.string.App_Weather_Tornado)
        SQUALL -> context.getString(R.string.App_Weather_Squall)
        else -> context.getString(R.string.App_Weather_ScatteredClouds)
    }

    /**
     * Picks the full-page background from `main` alone; `description` is ignored. Every branch
     * returns a day/night pair, and an unknown `main` gets the same cloudy pair as Clouds.
     */
    fun getBgResId(isNight: Boolean) = when (main) {
        CLEAR -> if (isNight) R.drawable.weather_bg_dark_sunny else R.drawable.weather_bg_light_sunny
        CLOUDS -> if (isNight) R.drawable.weather_bg_dark_cloudy else R.drawable.weather_bg_light_cloudy
        RAIN, DRIZZLE -> if (isNight) R.drawable.weather_bg_dark_rain else R.drawable.weather_bg_light_rain
        THUNDERSTORM -> if (isNight) R.drawable.weather_bg_dark_thunderstorm else R.drawable.weather_bg_light_thunderstorm
        SNOW -> if (isNight) R.drawable.weather_bg_dark_snow else R.drawable.weather_bg_light_snow
        ASH, SAND, DUST -> if (isNight) R.drawable.weather_bg_dark_sandstorm else R.drawable.weather_bg_light_sandstorm
        FOG, MIST, HAZE, SMOKE -> if (isNight) R.drawable.weather_bg_dark_fog else R.drawable.weather_bg_light_fog
        TORNADO, SQUALL -> if (isNight) R.drawable.weather_bg_dark_tornado else R.drawable.weather_bg_light_tornado
        else -> if (isNight) R.drawable.weather_bg_dark_cloudy else R.drawable.weather_bg_light_cloudy
    }

    /**
     * Uses the same category grouping as `getBgResId`, so the color and the background drawable
     * come from one category. A new category added to one method needs adding to the other too.
     * Clear by day uses `color_weather_sunny` rather than a light-prefixed color.
     */
    fun getBgColorId(isNight: Boolean) = when (main) {
        CLEAR -> if (isNight) R.color.color_weather_dark_clear else R.color.color_weather_sunny
        CLOUDS -> if (isNight) R.color.color_weather_dark_cloud else R.color.color_weather_light_cloud
        RAIN, DRIZZLE -> if (isNight) R.color.color_weather_dark_rain else R.color.color_weather_light_rain
        THUNDERSTORM -> if (isNight) R.color.color_weather_dark_thunderstorm else R.color.color_weather_light_thunderstorm
        SNOW -> if (isNight) R.color.color_weather_dark_snow else R.color.color_weather_light_snow
        ASH, SAND, DUST -> if (isNight) R.color.color_weather_dark_sandstorm else R.color.color_weather_light_sandstorm
        FOG, MIST, HAZE, SMOKE -> if (isNight) R.color.color_weather_dark_fog else R.color.color_weather_light_fog
        TORNADO, SQUALL -> if (isNight) R.color.color_weather_dark_tornado else R.color.color_weather_light_tornado
        else -> if (isNight) R.color.color_weather_dark_cloud else R.color.color_weather_light_cloud
    }

    /**
     * Capitalized values are compared against `main`, and lower-case phrases against
     * `description`. Matching is exact and case-sensitive, so "clouds" would not match `CLOUDS`
     * and would fall to the defaults.
     */
    companion object {
        const val THUNDERSTORM = "Thunderstorm"
        const val DRIZZLE = "Drizzle"
        const val RAIN = "Rain"
        const val SNOW = "Snow"
        const val CLEAR = "Clear"
        const val CLOUDS = "Clouds"
        const val SMOKE = "Smoke"
        const val ASH = "Ash"
        const val DUST = "Dust"
        const val HAZE = "Haze"
        const val FOG = "Fog"
        const val SAND = "Sand"
        const val MIST = "Mist"
        const val TORNADO = "Tornado"
        const val SQUALL = "Squall"
        /**
         * Of these description constants, only the shower-rain and cloud phrases appear in the
         * branches above. Any other rain description ends up in the plain-rain cases.
         */
        const val HEAVY_INTENSITY_SHOWER_RAIN = "heavy intensity shower rain"
        const val LIGHT_INTENSITY_SHOWER_RAIN = "light intensity shower rain"
        const val VERY_HEAVY_RAIN = "very heavy rain"
        const val HEAVY_INTENSITY_RAIN = "heavy intensity rain"
        const val MODERATE_RAIN = "moderate rain"
        const val SHOWER_RAIN = "shower rain"
        const val LIGHT_RAIN = "light rain"
        const val FREEZING_RAIN = "freezing rain"
        const val EXTREME_RAIN = "extreme rain"
        const val RAGGED_SHOWER_RAIN = "ragged shower rain"
        const val BROKEN_CLOUDS = "broken clouds"
        const val SCATTERED_CLOUDS = "scattered clouds"
        const val FEW_CLOUDS = "few clouds"
        const val OVERCAST_CLOUDS = "overcast clouds"
    }
}
