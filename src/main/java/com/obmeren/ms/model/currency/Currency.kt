/*
 * Defines the Room row stored in the currency table; it is also Serializable, so it can be passed
 * around whole.
 */
package com.obmeren.ms.model.currency

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "currency")
data class Currency(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    var content: String,

    var date: Long,

    var type: Int,

    var sourceFirst: String,

    var sourceSecond: String,

    var isFavorite: Boolean = false

) : Serializable
