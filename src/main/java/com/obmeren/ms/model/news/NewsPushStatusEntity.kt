/*
 * Status row keyed by newsId plus type, so each news item holds one row per type; Gson names
 * mirror the Kotlin fields.
 */
package com.obmeren.ms.model.news

import androidx.room.Entity

import com.google.gson.annotations.SerializedName

@Entity(tableName = "NewsPushStatusEntity", primaryKeys = ["newsId", "type"])
data class NewsPushStatusEntity(
    @SerializedName("newsId")
    var newsId: Long = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("publishTime")
    var publishTime: Long = 0,
    @SerializedName("isShowed")
    var isShowed: Int = 0,
)
