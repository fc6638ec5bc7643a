package com.obmeren.ms.network.news.entity

/**
 * One commentator shown with grouped news: the avatar (photo URL) loaded for the news push.
 */
data class CommentatorInfo(
    val photo: String?
)
