/*
 * Pairs a count with the date string it belongs to.
 */
package com.obmeren.ms.model

data class ADShowCount(
    var date: String,
    var count: Int,
)
