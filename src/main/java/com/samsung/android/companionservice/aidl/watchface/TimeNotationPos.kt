package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * TimeNotationPos class is used for the offset Position
 * of the time notation detals for both AM,PM and language
 * like kr and eng
 */
class TimeNotationPos : ImageInfo, Parcelable {
    /**
     * Mlanguage the variable indicates the which language chosen between both languages
     */
    @SerializedName("Language")
    var mLanguage: String? = null

    /**
     * constructor for the timeNotation
     * @constructor
     * @param language
     * @param left
     * @param top
     */
    constructor(language: String?, left: Int, top: Int) : super(left, top) {
        // The language is stored as given and is not checked against LANGUAGE_EN or LANGUAGE_KR.
        mLanguage = language
    }

    /**
     * Parcel the private variable
     * @constructor
     * @param parcel parcel of current object
     */
    constructor(parcel: Parcel) : super(parcel) {
        // super(parcel) reads the parent ImageInfo fields first, then the language is read,
        // mirroring writeToParcel.
        mLanguage = parcel.readString()
    }

    /**
     * Describe the content of the parcel object
     *is used only forCollection object
     * @return zero
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelize the object for communication
     * @param parcel
     * @param flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parent fields are written before mLanguage so the Parcel constructor reads them back in
        // the same order.
        super.writeToParcel(parcel, flags)
        parcel.writeString(mLanguage)
    }

    /**
     * Casting parcelable object to create the instance of the object
     */
    companion object CREATOR : Parcelable.Creator<TimeNotationPos> {
        override fun createFromParcel(parcel: Parcel): TimeNotationPos {
            return TimeNotationPos(parcel)
        }

        override fun newArray(size: Int): Array<TimeNotationPos?> {
            return arrayOfNulls(size)
        }
    }
}
