/*
 * Push candidate keyed by newsId; isPushed is var so a row can be flagged sent.
 */
package com.obmeren.ms.model.news

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "NewsPushEntity")
data class NewsPushEntity(@PrimaryKey val newsId: Long = 0,
                          var isPushed: Boolean,
                          val pushType: Int, val newsContent: String, val updateTime: Long)
