package com.obmeren.ms.model.news

import androidx.room.Entity

import json.JsonKey

/**
 * Composite key: at most one status row per newsId and type pair.
 */
@Entity(tableName = "NewsPushStatusEntity", primaryKeys = ["newsId", "type"])
data class NewsPushStatusEntity(
    @JsonKey("newsId")
    var newsId: Long = 0,
    @JsonKey("type")
    var type: Int = 0,
    @JsonKey("publishTime")
    var publishTime: Long = 0,
    @JsonKey("isShowed")
    var isShowed: Int = 0,
)
