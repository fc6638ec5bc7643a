/*
 * Immutable holder of six nutrient values, each a Double.
 */
package com.obmeren.ms.network.entity.resp

data class Nutriments(
    val energy: Double,
    val fat: Double,
    val carbohydrates: Double,
    val sugars: Double,
    val proteins: Double,
    val salt: Double
)
