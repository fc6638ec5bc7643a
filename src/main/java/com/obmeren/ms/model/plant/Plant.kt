/*
 * Room row of the plant table. An id of 0 lets Room generate one on insert, and date orders the
 * DAO lists newest first.
 */
package com.obmeren.ms.model.plant

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "plant")
data class Plant(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    var content: String,
    var date: Long,
    var sourceImg: String,
    var isFavorite: Boolean = false
) : Serializable
