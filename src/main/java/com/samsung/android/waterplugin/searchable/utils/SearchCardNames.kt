/*
 * Holds the string ids that name the history and suggestion cards.
 */
package com.samsung.android.waterplugin.searchable.utils

enum class SearchCardNames(val id: String) {
    HISTORY("history_card"),
    SUGGESTION("suggestion_card");
}
