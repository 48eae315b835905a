/*
 * Describes one background image as a Gson model, where each field maps to the JSON key named in
 * its @SerializedName. Every field except autoSync starts as null, so a key missing from the JSON
 * leaves its field null. Objects start empty or with only an id and are filled in afterwards.
 */
package com.samsung.android.companionservice.aidl.watchface

import com.google.gson.annotations.SerializedName

class BackgroundImageDetails {
    @SerializedName("Tile")
    var title: String? = null

    @SerializedName("Type")
    var type: String? = null

    @SerializedName("AutoSync")
    var autoSync = false

    @SerializedName("Id")
    var id: String? = null

    @SerializedName("Set")
    var set: String? = null

    @SerializedName("CoverId")
    var coverId: String? = null

    @SerializedName("ColorSelectionId")
    var colorSelectionId: String? = null

    @SerializedName("IsExternal")
    var isExternal: String? = null

    @SerializedName("ClockLocation")
    var clockLocation: String? = null

    @SerializedName("ClockRect")
    var clockRect: Array<String>? = null

    @SerializedName("ColorTypeList")
    var colorTypeList: Array<ColorsType>? = null

    @SerializedName("DefaultFaceRect")
    var defaultFaceRect: String? = null

    @SerializedName("BackgroundImage_Rect")
    var backgroundImageRect: String? = null

    @SerializedName("ClippedImage_Rect")
    var clippedImageRect: String? = null

    constructor(id: String?) {
        this.id = id
    }

    constructor() {}

    /**
     * Because it is named tostring and not toString, it runs only when called directly. It lists
     * the scalar fields and leaves out the rect and color fields.
     */
    fun tostring(): String {
        return "type: $type, title: $title, autoSync: $autoSync, id: $id, set: $set CoverId $coverId isExternal $isExternal"
    }
}
