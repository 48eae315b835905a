/*
 * Mutable suggestion tag holding text, view type and timestamp.
 */
package com.samsung.android.companionservice.searchable.entity

data class SearchSuggestionTAGItem(
    var suggestionString: String?,
    var timeStamp: String = "",
    var viewType: Int?
) {
    /**
     * Leaves out the timestamp; a null text or view type prints as "null".
     */
    override fun toString(): String {
        return "$suggestionString $viewType"
    }
}
