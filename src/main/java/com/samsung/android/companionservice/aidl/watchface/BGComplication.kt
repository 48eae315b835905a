/*
 * Pairs a background image path with an optional Complication, which Gson maps as "BGPath" and
 * "BGComplication" and which is passed across a Parcel. writeToParcel writes the path and then the
 * complication. The Parcel constructor, called from the CREATOR companion, reads them back in that
 * same order.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BGComplication : Parcelable {

    fun updateComplication(mComplication: Complication?) {}


    @SerializedName("BGPath")
    var selectedBGPath: String

    @SerializedName("BGComplication")
    var complication: Complication?

    constructor(path: String, complication: Complication?) {
        selectedBGPath = path
        this.complication = complication
    }

    constructor(parcel: Parcel) {
        // a missing string is stored as the text "null"
        selectedBGPath = parcel.readString().toString()
        // The Complication class loader is needed so the nested Parcelable's class can be found
        // when unparceling; a null written by writeParcelable comes back as null.
        complication = parcel.readParcelable(Complication::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(selectedBGPath)
        dest.writeParcelable(complication, flags)
    }

    companion object CREATOR : Parcelable.Creator<BGComplication> {
        override fun createFromParcel(parcel: Parcel): BGComplication {
            return BGComplication(parcel)
        }

        override fun newArray(size: Int): Array<BGComplication?> {
            return arrayOfNulls(size)
        }
    }


}
