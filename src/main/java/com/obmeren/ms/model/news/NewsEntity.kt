/*
 * One cached news item's content and update time, keyed by newsId.
 */
package com.obmeren.ms.model.news

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "NewsEntity")
data class NewsEntity(@PrimaryKey val newsId: Long = 0, val newsContent: String, val updateTime: Long)
