/*
 * Holds one keyword suggestion, its query and whether it is recent.
 */
package com.samsung.android.bixby.companion.marketplace.search

data class AutoCompleteKeyword(
    val keyword: String,
    val query: String,
    val isRecent: Boolean
)
