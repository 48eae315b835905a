package com.samsung.android.wallpaper.curation.data.base

/**
 * sceneName and parentName are nullable, so readers must handle missing labels.
 */
data class SceneData(
    var secMediaId: Long,
    var sceneName: String?,
    var parentName: String?,
    var score: Float
)
