package com.samsung.android.companionapps.bixby.data.debug

import kotlinx.serialization.Serializable

/**
 * The watch's recent request summaries and errors; an error's timeStamp is epoch milliseconds as
 * text.
 */
@Serializable
data class BixbySummaryData(
    val summaryList: List<BixbySummary> = emptyList(),
    val errorList: List<Error> = emptyList(),
) {
    @Serializable
    data class Error(
        val timeStamp: String = "0",
        val errorName: String = "",
        val errorCode: String = "",
        val errorMsg: String = "",
    )
}
