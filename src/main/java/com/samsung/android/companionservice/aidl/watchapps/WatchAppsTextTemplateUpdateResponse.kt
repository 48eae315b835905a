/*
 * Holds the reply to a text template update as a message id, message type, result and reason, all
 * marshalled through a Parcel. writeToParcel and the Parcel constructor share one field order, and
 * CREATOR ties the Parcel constructor to Android's Parcelable machinery.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.readParcelString

class WatchAppsTextTemplateUpdateResponse(val msgId: String, val msgType: Int, val result: Int, val reason: Int) : Parcelable {
    /**
     * The three readInt calls fill msgType, result and reason in that order, so reordering either
     * side swaps values without raising any error.
     */
    constructor(parcel: Parcel) : this(
        "parcel".readParcelString(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsTextTemplateUpdateResponse> {
        override fun createFromParcel(parcel: Parcel): WatchAppsTextTemplateUpdateResponse {
            return WatchAppsTextTemplateUpdateResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsTextTemplateUpdateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
