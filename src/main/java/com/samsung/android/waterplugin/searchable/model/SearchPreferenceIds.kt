/*
 * Preference keys, with each enum entry carrying the string id it is stored under.
 */
package com.samsung.android.waterplugin.searchable.model

enum class SearchPreferenceIds(val id: String) {
    RECENT_HISTORY_ENABLED("is_history_enabled"),
    SEARCH_RESULT_ADAPTER_CLICKED_ITEM("search_result_adapter_clicked_item")
}
