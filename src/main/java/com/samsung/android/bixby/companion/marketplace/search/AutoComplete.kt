/*
 * Groups the capsule, hint and keyword suggestions of one autocomplete result.
 */
package com.samsung.android.bixby.companion.marketplace.search

data class AutoComplete(
    val capsules: List<AutoCompleteCapsule>,
    val hints: List<AutoCompleteHint>,
    val keywords: List<AutoCompleteKeyword>

)
