/*
 * Groups feedback content with an email string; both are required non-null strings.
 */
package com.obmeren.ms.network.entity.req

data class FeedbackReq(
    val content: String,
    val email: String
)
