/*
 * Holds one category's tag groups and numeric thresholds, and getTagsOfType merges the tag sets of
 * every group whose type equals a given string.
 */
package com.samsung.android.wallpaper.curation.data.category

data class CategoryRuleData (
    var tagDataList: ArrayList<CategoryTagData>,
    var filterOutMinScore: Float,
    var scoreOthers: Float,
    var minTagCnt: Int,
    var minFaceVolume: Float,
    var maxFaceVolume: Float,
    var minObjectVolume: Float,
    var maxObjectVolume: Float,
    var minPersonImageCount: Int,
    var minFaceCount: Int,
    var maxFaceCount: Int,
    var faceEdgeRatio: Float,
    var minBrightness: Float,
    var minContrast: Float,
    var filterOutLetteringImages: Boolean,
    var imageGroupingInterval: Long
) {
    /**
     * Returns a freshly built set, so callers may change it without touching the rule; a type that
     * matches no group yields an empty set.
     */
    fun getTagsOfType(type: String): HashSet<String> {
        val tagSet = HashSet<String>()
        val tagDataListByType = ArrayList<CategoryTagData>()

        for (tagData in tagDataList){
            if(tagData.type == type){
                tagDataListByType.add(tagData)
            }
        }

        // Duplicate tags across groups collapse into one, so {a,b} and {b,c} give {a,b,c}.
        for (tagData in tagDataListByType){
            tagSet.addAll(tagData.tagSet)
        }
        return tagSet
    }
}
