/*
 * Holds a single token string that may be null.
 */
package com.obmeren.ms.network.news.entity

data class NewestNews(
    val token: String?
)
