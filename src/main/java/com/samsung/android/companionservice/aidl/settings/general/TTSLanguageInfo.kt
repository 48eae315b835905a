/*
 * Carries one text-to-speech language entry across a Binder boundary as four nullable strings,
 * written and read back in the same fixed order.
 */
package com.samsung.android.companionservice.aidl.settings.general

import android.os.Parcel
import android.os.Parcelable

data class TTSLanguageInfo(
    val languageName: String? = null,
    val gender: String? = null,
    val packageName: String? = null,
    var enabled: String? =null,
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, and all four are strings, so
     * reordering either side would swap values without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageName)
        parcel.writeString(gender)
        parcel.writeString(packageName)
        parcel.writeString(enabled)
    }

    /**
     * The Parcelable framework finds this object through the name CREATOR when it unmarshals a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<TTSLanguageInfo> {
        override fun createFromParcel(parcel: Parcel): TTSLanguageInfo {
            return TTSLanguageInfo(parcel)
        }

        override fun newArray(size: Int): Array<TTSLanguageInfo?> {
            return arrayOfNulls(size)
        }
    }

}
