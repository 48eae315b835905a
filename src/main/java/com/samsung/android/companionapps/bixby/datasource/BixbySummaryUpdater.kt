/*
 * Posts a summary, user name and comment to a URL.
 */
package com.samsung.android.companionapps.bixby.datasource

interface BixbySummaryUpdater {
    suspend fun postSummary(
        url: String,
        userName: String,
        comment: String,
        summary: String
    )
}
