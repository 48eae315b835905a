/*
 * Immutable festival watch face entry; every field must be passed, as none has a default.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.model

data class FestivalWatchFace(
    val packageName: String,
    val className: String,
    val festivalTitle: String,
    val festivalMessage: String,
    val imageResourceId: Int,
)
