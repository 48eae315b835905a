/*
 * Names one color group and its optional Selections, with Gson names for JSON and a Parcelable
 * form for moving it between processes.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * ColorGroup maintains information about each color group.
 */
@Keep
data class ColorGroup(
    @SerializedName("Name")
    var name: String,
    @SerializedName("Selections")
    var selections: Selections? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * writeParcelable records the class of selections and allows null, so readParcelable can
     * rebuild it with this class loader.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeParcelable(selections, flags)
    }

    companion object CREATOR : Parcelable.Creator<ColorGroup> {

        override fun createFromParcel(parcel: Parcel): ColorGroup {
            return ColorGroup(
                parcel.readString()!!,
                parcel.readParcelable<Selections>(ColorGroup::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ColorGroup?> {
            return arrayOfNulls(size)
        }
    }
}
