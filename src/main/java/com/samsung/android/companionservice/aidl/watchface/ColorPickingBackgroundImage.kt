/*
 * Pairs a color string with an image string as one entry in a pattern's image list. It is
 * serialized under the Color and Image keys and parceled as those two strings in that order.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ColorPickingBackgroundImage(
    @SerializedName("Color")
    var color: String? = null,
    @SerializedName("Image")
    var image: String?
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPickingBackgroundImage) return false

        if (color != other.color) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier mix of both fields, where a null field adds 0. This matches
     * equals, which compares the same two fields.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColorPickingBackgroundImage(color=$color, image=$image)"
    }

    /**
     * Color is written before image because createFromParcel reads the two strings back by
     * position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<ColorPickingBackgroundImage> {
        override fun createFromParcel(parcel: Parcel): ColorPickingBackgroundImage {
            return ColorPickingBackgroundImage(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ColorPickingBackgroundImage?> {
            return arrayOfNulls(size)
        }
    }
}
