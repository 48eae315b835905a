/*
 * Parcels a quick-responses request whose id and type are fixed but whose result, reason, sender
 * and data may be null or replaced after construction. The field order in writeToParcel and in the
 * parcel constructor must match exactly.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

class AddQuickResponsesRequest : Parcelable {
    val msgId: String

    val msgType: Int

    var result: Int? = null
    var reason: Int? = null
    var sender: String? = null
    var data: String? = null

    constructor(msgId: String, msgType: Int, result: Int?, reason: Int?, sender: String?, data: String?) {
        this.msgId = msgId
        this.msgType = msgType
        this.result = result
        this.reason = reason
        this.sender = sender
        this.data = data
    }

    constructor(parcel: Parcel) {
        msgId = MessageLog.readParcelString("parcel", parcel)
        msgType = parcel.readInt()
        // readValue reads the type tag that writeValue stored, so a null result comes back as
        // null; the as? cast also gives null if the value found is not an Int.
        result = parcel.readValue(Int::class.java.classLoader) as? Int
        reason = parcel.readValue(Int::class.java.classLoader) as? Int
        sender = parcel.readString()
        data = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        // writeValue is used here instead of writeInt because writeInt cannot express null; each
        // call writes a type tag before the value.
        parcel.writeValue(result)
        parcel.writeValue(reason)
        parcel.writeString(sender)
        parcel.writeString(data)
    }

    companion object CREATOR : Parcelable.Creator<AddQuickResponsesRequest> {
        override fun createFromParcel(parcel: Parcel): AddQuickResponsesRequest {
            return AddQuickResponsesRequest(parcel)
        }

        override fun newArray(size: Int): Array<AddQuickResponsesRequest?> {
            return arrayOfNulls(size)
        }
    }
}
