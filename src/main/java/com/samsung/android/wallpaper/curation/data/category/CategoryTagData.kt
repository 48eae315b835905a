/*
 * Mutable group of tags that share one type label and one score.
 */
package com.samsung.android.wallpaper.curation.data.category

data class CategoryTagData (
    var type: String,
    var score: Float,
    var tagSet: HashSet<String>
)
