/*
 * Sources a search result can come from, one value per source.
 */
package com.samsung.android.waterplugin.searchable.utils

enum class SearchSourceData {
    WATCH_FACE,
    WATCH_FACE_CATEGORY,
    WATCH_APPS,
    GALAXY_WEARABLE_SETTINGS,
    WATCH_SETTINGS,
    TIPS,
    S_HEALTH
}
