/*
 * Describes one watch face extra-info entry: its identifiers, display name, image file, target
 * background and location, plus a list of locations to hide. The SerializedName keys map these
 * fields to JSON names for Gson. The Parcel methods carry the same fields in a fixed order across
 * process boundaries.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ClockExtraInfo(
    @field:SerializedName("ID")
    var id: String? = null,
    @field:SerializedName("PackageName")
    var packageName: String? = null,
    @field:SerializedName("DisplayName")
    var displayName: String? = null,
    @field:SerializedName("ImageFileName")
    var imageFileName: String? = null,
    @field:SerializedName("TargetBG")
    var targetBG: String? = null,
    @field:SerializedName("TargetLocation")
    var targetLocation: String? = null,
    @field:SerializedName("HideLocations")
    var hideLocations: ArrayList<String>? = null
) : Parcelable {
    /**
     * Reads the six strings and then the list, in the same order writeToParcel writes them.
     * createStringArrayList pairs with writeStringList and gives null back when a null list was
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(packageName)
            writeString(displayName)
            writeString(imageFileName)
            writeString(targetBG)
            writeString(targetLocation)
            writeStringList(hideLocations)
        }
    }

    /**
     * Android uses this Parcelable CREATOR to rebuild single instances and arrays of this type.
     */
    companion object CREATOR : Parcelable.Creator<ClockExtraInfo> {
        override fun createFromParcel(parcel: Parcel): ClockExtraInfo {
            return ClockExtraInfo(parcel)
        }

        override fun newArray(size: Int): Array<ClockExtraInfo?> {
            return arrayOfNulls(size)
        }
    }
}
