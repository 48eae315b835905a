/*
 * Holds one typed piece of watch face display data, a Type and a content string, that Gson maps
 * from "Type" and "Content" keys and that can cross processes as a Parcelable. Parceling is
 * symmetric: writeToParcel emits one string and the Parcel constructor, reached through CREATOR,
 * reads that one string back.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DisplayContent(
    @SerializedName("Type") val type: Type?, @SerializedName("Content") var content: String?,
) : Parcelable {
    enum class Type {
        ICON_IMAGE,
        ICON_IMAGE_PRELOAD,
        ICON_COLOR,
        NAME,
        SINGLE_SWITCH,
        EDITABLE,
        EDITABLE_TYPE,
        EDITABLE_LENGTH,
        EDITABLE_MIN_LENGTH,
        CONDITIONAL,
        COLOR_FILTER,
        COLOR_FILTER_ICON,
        CATEGORY_TYPE,
        COMPONENT_NAME,
        CATEGORY,
        ICON_ROTATE,
        DESCRIPTION;

        companion object {
            fun getType(name: String): Type {
                // Upper-cases the name before valueOf, so "icon_image" gives ICON_IMAGE, while a
                // name matching no constant, such as "icon image", throws
                // IllegalArgumentException.
                return valueOf(name.uppercase())
            }
        }
    }

    // Only the content is carried through a parcel; the type stays null.
    constructor(parcel: Parcel) : this(null, null) {
        content = parcel.readString()
    }

    override fun toString(): String {
        return "{DisplayContent type : $type, content : $content}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay in step with the Parcel constructor, which reads exactly one string.
        parcel.writeString(content)
    }

    companion object {

        /**
         * Exposed as a static field because Android looks up CREATOR by that name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayContent> =
            object : Parcelable.Creator<DisplayContent> {
                override fun createFromParcel(parcel: Parcel): DisplayContent {
                    return DisplayContent(parcel)
                }

                override fun newArray(size: Int): Array<DisplayContent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
