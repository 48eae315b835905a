/*
 * Kinds of view a single search result can be shown with.
 */
package com.samsung.android.waterplugin.searchable.utils

enum class SearchResultViewType {
    WATCH_FACE,  // WatchFace view type
    GALAXY_WEARABLE,
    WATCH_SETTINGS,
    TIPS,
    OTHER
}
