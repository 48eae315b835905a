package com.samsung.android.companionapps.bixby.data.debug

import kotlinx.serialization.Serializable

/**
 * The watch's recent request summaries and errors; an error's timeStamp is epoch milliseconds as
 * text. slackHookUrl, when the watch sends one, is where a summary is posted.
 */
@Serializable
data class BixbySummaryData(
    val summaryList: List<BixbySummary> = emptyList(),
    val errorList: List<Error> = emptyList(),
    val slackHookUrl: String? = null,
) {
    @Serializable
    data class Error(
        val timeStamp: String = "0",
        val errorName: String = "",
        val errorCode: String = "",
        val errorMsg: String = "",
    )
}
