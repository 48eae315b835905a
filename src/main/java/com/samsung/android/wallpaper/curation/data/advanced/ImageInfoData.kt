/*
 * Describes one media item for advanced curation. It holds the item's ids, detected scenes,
 * scores, time, category, person and face details, volumes and the reason it was selected. Every
 * property is compared in equals, used in hashCode and printed in toString. Most fields are
 * mutable, so both equality and the hash follow the current state.
 */
package com.samsung.android.wallpaper.curation.data.advanced

import android.graphics.Rect
import android.util.Size
import com.samsung.android.wallpaper.curation.data.base.SceneData

/**
 * secMediaId is the only constructor value; mediaId is separate and starts at 0 until assigned.
 */
class ImageInfoData(
    val secMediaId: Long,
) {
    var mediaId: Long = 0L
    /**
     * The list is mutable and compared by contents, so adding scenes changes equals and hashCode
     * results.
     */
    val sceneList = ArrayList<SceneData>()
    var totalScore = 0f
    var normalizedScore = 0f
    var time = 0L
    var categoryName = ""
    var personId = 0
    /**
     * Defaults to an all-zero Rect rather than null, so no null check is needed.
     */
    var faceRect: Rect = Rect(0, 0, 0, 0)
    /**
     * Null until set; hashCode maps null to 0 for this field.
     */
    var imageSize: Size? = null
    var faceVolume = 0f
    var objectVolume = 0f
    var personNameId = 0
    var selectedReason = ""

    val myGroupCnt = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageInfoData) return false

        if (secMediaId != other.secMediaId) return false
        if (mediaId != other.mediaId) return false
        if (sceneList != other.sceneList) return false
        // Float fields use compareTo, so NaN values compare equal and 0.0f differs from -0.0f, in
        // line with Float.hashCode.
        if (totalScore.compareTo(other.totalScore) != 0) return false
        if (normalizedScore.compareTo(other.normalizedScore) != 0) return false
        if (time != other.time) return false
        if (categoryName != other.categoryName) return false
        if (personId != other.personId) return false
        // Rect and Size compare by their coordinates and dimensions, not by reference.
        if (faceRect != other.faceRect) return false
        if (imageSize != other.imageSize) return false
        if (faceVolume.compareTo(other.faceVolume) != 0) return false
        if (objectVolume.compareTo(other.objectVolume) != 0) return false
        if (personNameId != other.personNameId) return false
        if (selectedReason != other.selectedReason) return false
        if (myGroupCnt != other.myGroupCnt) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 before adding the next field hash. Int overflow
     * wraps silently, which is fine for a hash.
     */
    override fun hashCode(): Int {
        var result = secMediaId.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + sceneList.hashCode()
        result = 31 * result + totalScore.hashCode()
        result = 31 * result + normalizedScore.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + personId.hashCode()
        result = 31 * result + faceRect.hashCode()
        result = 31 * result + (imageSize?.hashCode() ?: 0)
        result = 31 * result + faceVolume.hashCode()
        result = 31 * result + objectVolume.hashCode()
        result = 31 * result + personNameId.hashCode()
        result = 31 * result + selectedReason.hashCode()
        result = 31 * result + myGroupCnt.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageInfoData(" +
                "secMediaId=$secMediaId, " +
                "mediaId=$mediaId, " +
                "sceneList=$sceneList, " +
                "totalScore=$totalScore, " +
                "normalizedScore=$normalizedScore, " +
                "time=$time, " +
                "categoryName=$categoryName, " +
                "personId=$personId, " +
                "faceRect=$faceRect, " +
                "imageSize=$imageSize, " +
                "faceVolume=$faceVolume, " +
                "objectVolume=$objectVolume, " +
                "personNameId=$personNameId, " +
                "selectedReason=$selectedReason, " +
                "myGroupCnt=$myGroupCnt" +
                ")"
    }


}
