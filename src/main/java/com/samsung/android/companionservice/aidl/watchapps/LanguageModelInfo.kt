/*
 * Pairs an optional language string with an optional array of supported function names. They are
 * parcelled as one string followed by one string array.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class LanguageModelInfo(
    val language: String?,
    val supportFunction: Array<String>?
): Parcelable {
    /**
     * createStringArray returns null when writeStringArray was given null, so both nullable fields
     * survive a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArray()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeStringArray(supportFunction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanguageModelInfo> {
        override fun createFromParcel(parcel: Parcel): LanguageModelInfo {
            return LanguageModelInfo(parcel)
        }

        override fun newArray(size: Int): Array<LanguageModelInfo?> {
            return arrayOfNulls(size)
        }
    }


}
