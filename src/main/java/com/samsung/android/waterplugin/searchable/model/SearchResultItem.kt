package com.samsung.android.waterplugin.searchable.model

enum class SearchResultItem(val itemPosition: Int) {
    // itemPosition orders the items in the search result view.
    WATCH_FACE(0),
    GALAXY_WEARABLE_SETTINGS(1),
    WATCH_SETTINGS(2),
    APPS(3),
    TIPS(4),
    SEARCH_IN_APP_STORE (5),
    TRY_SEARCHING_FOR (6),
    /**
     * 404 and 504 exceed every section position, so these sort after all sections.
     */
    FINISHED_EMITTING(404),
    CLEAR_ALL(504)
}
