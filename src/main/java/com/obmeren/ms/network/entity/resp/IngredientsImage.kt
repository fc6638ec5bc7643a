/*
 * Wraps the Display value that Images holds for the ingredients image.
 */
package com.obmeren.ms.network.entity.resp

data class IngredientsImage(
    val display: Display
)
