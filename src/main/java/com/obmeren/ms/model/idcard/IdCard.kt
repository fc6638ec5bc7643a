/*
 * Room row for the idcard table, holding a path, mode and type codes, a date and a favorite flag.
 */
package com.obmeren.ms.model.idcard

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "idcard")
data class IdCard(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    var a4Path: String,

    var mode: Int,

    var date: Long,

    var type: Int,

    var isFavorite: Boolean = false

) : Serializable
