/*
 * Gson-mapped dial entry with an id, a group, a preview and a color that defaults to
 * ColorItem("88","88","88","255"). Parceling writes one int, and reading it back yields a new Dial
 * with default values.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Dial : Parcelable {
    @SerializedName("ID")
    var iD : String? = null

    @SerializedName("Group")
    var group : String? = ""

    @SerializedName("Preview")
    var preview : String? = ""

    @SerializedName("ColorItem")
    var color: ColorItem = ColorItem("88","88","88","255")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Dial> {
        override fun createFromParcel(parcel: Parcel): Dial {
            parcel.readInt()
            return Dial()
        }

        override fun newArray(size: Int): Array<Dial?> {
            return arrayOfNulls(size)
        }
    }

}
