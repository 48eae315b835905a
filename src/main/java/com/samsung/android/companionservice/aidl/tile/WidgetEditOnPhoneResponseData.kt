/*
 * Wraps a single string payload for WidgetEditOnPhoneResponse, written and read as one string, so
 * the parcel holds nothing else for this object.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

class WidgetEditOnPhoneResponseData : Parcelable {
    val data: String

    constructor(data: String) {
        this.data = data
    }

    constructor(parcel: Parcel) {
        // Reads back the one string that writeToParcel wrote; any field added later must be
        // appended at the same position in both methods.
        data = MessageLog.readParcelString("parcel", parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
    }

    companion object CREATOR : Parcelable.Creator<WidgetEditOnPhoneResponseData> {
        override fun createFromParcel(parcel: Parcel): WidgetEditOnPhoneResponseData {
            return WidgetEditOnPhoneResponseData(parcel)
        }

        override fun newArray(size: Int): Array<WidgetEditOnPhoneResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
