/*
 * Holds one feedback entry: conversation, request and service ids, rating, type, detail text and
 * two Long times.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.vo.feedback

data class Feedback(
    val ts: Long,
    val conversationId: String,
    val requestId: String,
    val svcId: String,
    val feedbackRating: String,
    val feedbackType: Int,
    val detailedFeedback: String,
    val createDate: Long,
)
