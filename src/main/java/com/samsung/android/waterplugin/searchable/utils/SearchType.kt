/*
 * The kind of request that started a search: normal, suggestion or S_FINDER_SEARCH.
 */
package com.samsung.android.waterplugin.searchable.utils

enum class SearchType {
    NORMAL_SEARCH,
    SUGGESTION_SEARCH,
    S_FINDER_SEARCH
}
