/*
 * Collects shared string keys and integer codes: app sort choices (by name 0, by size 1), a watch
 * SDK level, a delete-dialog flag key and media storage type codes.
 */
package com.samsung.android.waterplugin.watchstatus.contstant

object StorageConstant {
    const val KEY_REQUEST_APPS_SORT_BY_SELECTION = "KEY_SORT_BY_SELECTION"
    const val APPS_SORT_BY_NAME = 0
    const val APPS_SORT_BY_SIZE = 1

    const val TARGET_WATCH_SDK = 33

    const val KEY_IS_DELETE_DIALOG_SHOW = "KEY_IS_DELETE_DIALOG_SHOW"

    const val TYPE_THUMBNAILS = 111

    const val STORAGE_TYPE = "storage_type"
    const val TYPE_IMAGES = 1
    const val TYPE_AUDIOS = 2
}
