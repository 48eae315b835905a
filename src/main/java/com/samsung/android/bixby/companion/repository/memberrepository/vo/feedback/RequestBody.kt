/*
 * Groups the two feedback request payloads: Create carries rating, type and optional details,
 * while Delete names an entry by three ids.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.vo.feedback

object RequestBody {
    data class Create(
        val svcId: String,
        val conversationId: String,
        val requestId: String,
        val feedbackRating: String,
        val feedbackType: Int,
        val detailedFeedback: String?,
    )

    data class Delete(
        val svcId: String,
        val conversationId: String,
        val requestId: String,
    )
}
