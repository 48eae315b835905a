/*
 * Mutable record of one scene label, its parent label and its score for a media item.
 */
package com.samsung.android.wallpaper.curation.data.base

data class SceneData(
    var secMediaId: Long = 0L,
    var sceneName: String? = null,
    var parentName: String? = null,
    var score: Float = 0f
)
