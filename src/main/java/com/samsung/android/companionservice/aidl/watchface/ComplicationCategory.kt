/*
 * Carries a complication category name, which Gson maps from the "Name" key, and passes only that
 * name through a Parcel.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComplicationCategory(
    @SerializedName("Name")
    var name: String?,
) : Parcelable {

    /**
     * This field is declared outside the constructor, so the data class equals, hashCode, toString
     * and copy ignore it. It is also not parcelled, so createFromParcel leaves it null.
     */
    @SerializedName("Selections")
    var selections: Selections? = null

    override fun describeContents(): Int = 0;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ComplicationCategory> {
        override fun createFromParcel(parcel: Parcel): ComplicationCategory =
            ComplicationCategory(parcel.readString())

        override fun newArray(i: Int): Array<ComplicationCategory?> {
            return arrayOfNulls(i)
        }
    }
}
