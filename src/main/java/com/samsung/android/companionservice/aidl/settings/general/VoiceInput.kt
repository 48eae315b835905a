/*
 * Packs voice input options, two nullable string lists plus a selected-item int, into a Parcel and
 * rebuilds them from one in the same order.
 */
package com.samsung.android.companionservice.aidl.settings.general

import android.os.Parcel
import android.os.Parcelable

data class VoiceInput(
    val voiceInputLanguageList: ArrayList<String>? = null,
    val sendVoiceAsItemList: ArrayList<String>? = null,
    val selectedSendVoiceAsItem: Int = 0,
) : Parcelable{
    /**
     * createStringArrayList returns null when writeStringList was given null, so a null list
     * survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(voiceInputLanguageList)
        parcel.writeStringList(sendVoiceAsItemList)
        // This int is written last, so its readInt must stay after both list reads in the parcel
        // constructor.
        parcel.writeInt(selectedSendVoiceAsItem)
    }

    companion object CREATOR : Parcelable.Creator<VoiceInput> {
        override fun createFromParcel(parcel: Parcel): VoiceInput {
            return VoiceInput(parcel)
        }

        override fun newArray(size: Int): Array<VoiceInput?> {
            return arrayOfNulls(size)
        }
    }
}
