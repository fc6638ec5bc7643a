/*
 * Room row of the pdf table. An id of 0 lets Room generate one on insert, and date sets the
 * newest-first order of the DAO lists.
 */
package com.obmeren.ms.model.pdf

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "pdf")
data class PdfDoc(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    var path: String,
    var date: Long,
    var isFavorite: Boolean = false
) : Serializable
