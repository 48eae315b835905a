/*
 * Holds one picture for a portrait watch face: media ids, uri and path, size, crop rectangle,
 * orientation, group, face count, colour, portrait and smart-crop values, and an optional preview
 * bitmap. The SerializedName keys fix the names Gson reads and writes, so renaming a property
 * keeps its key.
 */
package com.samsung.android.waterplugin.watchface.portraitWatchface.model

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default (-1 for groupId and faceCount, 0 for ids, empty strings for text,
 * an empty crop rectangle, null preview), so Kotlin also gives a no-argument constructor and
 * fields missing from the input keep these values.
 */
data class FaceImage(
        @SerializedName("media_Id") var mediaId: Long = 0,
        @SerializedName("secMedia_Id") var secMediaId: Long = 0,
        @SerializedName("face_id") var faceId: Long = 0,
        @SerializedName("uri")  var uri: String = "",
        @SerializedName("dataPath") var dataPath: String = "",
        @SerializedName("size") var size: Pair<Int, Int> = Pair(0,0),
        @SerializedName("cropRect")  var cropRect: RectF = RectF(Rect()),
        @SerializedName("orientation") var orientation: Float = 0.0F,
        @SerializedName("groupId") var groupId: Int = -1,
        @SerializedName("faceCount")var faceCount: Int = -1,
        @SerializedName("detectedColor")var detectedColor: String = "",
        @SerializedName("portraitSingle")  var portraitSingle: Int = 0,
        @SerializedName("portraitPath") var portraitPath: String = "",
        @SerializedName("totalSmartCrop")  var totalSmartCrop: String = "",
        @SerializedName("totalSmartCrop_device")  var totalSmartCrop_device: String = "",
        @SerializedName("preview")  var preview: Bitmap? = null
) {
    /**
     * The summary covers uri, mediaId, paths and detection values only; faceId, secMediaId, size,
     * cropRect, orientation and preview are left out.
     */
    override fun toString(): String {
        return "\nFaceItem {\n" +
                "uri: " + uri +
                "\nmediaId: " + mediaId.toString() +
                "\ndataPath: " + dataPath +
                "\nfaceCount: " + faceCount +
                "\n}detectedColor: " + detectedColor +
                "\n}portraitSingle: " + portraitSingle +
                "\n}portraitPath: " + portraitPath.toString() +
                "\n}totalSmartCrop: " + totalSmartCrop +
                "\n}totalSmartCrop_device: " + totalSmartCrop_device +
                "groupId : " + groupId.toString() +
                "\n}"
    }
}
