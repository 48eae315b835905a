/*
 * Carries the reply to a widget-edit-on-phone message across a Binder call: an id, a type, a
 * result code and a reason code, plus an optional nested payload. writeToParcel and the parcel
 * constructor must handle these five fields in the same order, and CREATOR routes unparceling into
 * that constructor.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

class WidgetEditOnPhoneResponse : Parcelable {
    val msgId: String
    val msgType: Int
    val result: Int
    val reason: Int
    val data: WidgetEditOnPhoneResponseData?

    constructor(
        msgId: String,
        msgType: Int,
        result: Int,
        reason: Int,
        data: WidgetEditOnPhoneResponseData?
    ) {
        this.msgId = msgId
        this.msgType = msgType
        this.result = result
        this.reason = reason
        this.data = data
    }

    constructor(parcel: Parcel) {
        msgId = MessageLog.readParcelString("parcel", parcel)
        msgType = parcel.readInt()
        result = parcel.readInt()
        reason = parcel.readInt()
        // The nested payload is read with its own class's loader so its CREATOR can be found; a
        // null written by writeParcelable comes back here as null.
        data = parcel.readParcelable(WidgetEditOnPhoneResponseData::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
        parcel.writeParcelable(data, flags)
    }

    /**
     * Named CREATOR so the companion becomes the static field Android looks up when it rebuilds
     * this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WidgetEditOnPhoneResponse> {
        override fun createFromParcel(parcel: Parcel): WidgetEditOnPhoneResponse {
            return WidgetEditOnPhoneResponse(parcel)
        }

        override fun newArray(size: Int): Array<WidgetEditOnPhoneResponse?> {
            return arrayOfNulls(size)
        }
    }
}
