/*
 * Holds mutable options for base image curation. These cover minimum image size, selfie filtering,
 * excluded and time-grouped folder lists, and counts and a ratio for the first, new, old and
 * recent random picks. Equality and hashing cover every field, so two option sets match only when
 * all values agree.
 */
package com.samsung.android.wallpaper.curation.data

class BaseOptionsData {
    var minImageWidth = 0
    var minImageHeight = 0
    var filterOutSelfie = false
    /**
     * Both folder lists are compared by content, not by identity, in equals and hashCode.
     */
    var exceptFolderList: List<String> = emptyList()
    var baseFirstImageCnt = 0
    var baseNewRandomImagePoolRatio = 0f
    var baseNewRandomImagePoolMinCnt = 0
    var baseNewRandomImageCnt = 0
    var baseOldRandomImageCnt = 0
    var recentRandomImageCnt = 0
    var maxPersonImageCntAtFirst = 0
    var timeGroupingFolderList: List<String> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseOptionsData) return false
        if (minImageWidth != other.minImageWidth) return false
        if (minImageHeight != other.minImageHeight) return false
        if (filterOutSelfie != other.filterOutSelfie) return false
        if (exceptFolderList != other.exceptFolderList) return false
        if (baseFirstImageCnt != other.baseFirstImageCnt) return false
        // compareTo is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f, matching
        // Float.hashCode below.
        if (baseNewRandomImagePoolRatio.compareTo(other.baseNewRandomImagePoolRatio) != 0) return false
        if (baseNewRandomImagePoolMinCnt != other.baseNewRandomImagePoolMinCnt) return false
        if (baseNewRandomImageCnt != other.baseNewRandomImageCnt) return false
        if (baseOldRandomImageCnt != other.baseOldRandomImageCnt) return false
        if (recentRandomImageCnt != other.recentRandomImageCnt) return false
        if (maxPersonImageCntAtFirst != other.maxPersonImageCntAtFirst) return false
        if (timeGroupingFolderList != other.timeGroupingFolderList) return false

        return true
    }

    /**
     * Built from mutable fields, so the hash changes when any option is reassigned.
     */
    override fun hashCode(): Int {
        var result = minImageWidth
        result = 31 * result + minImageHeight
        result = 31 * result + filterOutSelfie.hashCode()
        result = 31 * result + exceptFolderList.hashCode()
        result = 31 * result + baseFirstImageCnt
        result = 31 * result + baseNewRandomImagePoolRatio.hashCode()
        result = 31 * result + baseNewRandomImagePoolMinCnt
        result = 31 * result + baseNewRandomImageCnt
        result = 31 * result + baseOldRandomImageCnt
        result = 31 * result + recentRandomImageCnt
        result = 31 * result + maxPersonImageCntAtFirst
        result = 31 * result + timeGroupingFolderList.hashCode()
        return result
    }

    override fun toString(): String {
        return "BaseOptionsData(minImageWidth=$minImageWidth, minImageHeight=$minImageHeight, filterOutSelfie=$filterOutSelfie, exceptFolderList=$exceptFolderList, baseFirstImageCnt=$baseFirstImageCnt, baseNewRandomImagePoolRatio=$baseNewRandomImagePoolRatio, baseNewRandomImagePoolMinCnt=$baseNewRandomImagePoolMinCnt, baseNewRandomImageCnt=$baseNewRandomImageCnt, baseOldRandomImageCnt=$baseOldRandomImageCnt, recentRandomImageCnt=$recentRandomImageCnt, maxPersonImageCntAtFirst=$maxPersonImageCntAtFirst, timeGroupingFolderList=$timeGroupingFolderList)"
    }


}
