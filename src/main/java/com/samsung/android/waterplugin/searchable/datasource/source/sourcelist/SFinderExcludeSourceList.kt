/*
 * Holds a mutable list naming the watch face and watch apps search sources.
 */
package com.samsung.android.waterplugin.searchable.datasource.source.sourcelist

val SFinderExcludeSourceList = arrayListOf(
    SearchDataSources.WATCH_FACE_DATA_SOURCE,
    SearchDataSources.WATCH_APPS_DATA_SOURCE
)
