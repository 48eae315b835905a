/*
 * Wraps a text template update as a message id, a message type and optional
 * WatchAppsTextTemplateUpdateData, flattened into a Parcel in that fixed order. The Parcel
 * constructor reads the fields back in the same order, and the CREATOR companion lets Android
 * rebuild instances and allocate typed arrays.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.readParcelString

class WatchAppsTextTemplateUpdateRequest(val msgId: String, val msgType: Int, var data: WatchAppsTextTemplateUpdateData?) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The nested data is read with
     * its own class's loader so its CREATOR can be found.
     */
    constructor(parcel: Parcel) : this(
            "parcel".readParcelString(parcel),
            parcel.readInt(),
            parcel.readParcelable(WatchAppsTextTemplateUpdateData::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        // A null data is written as a null marker and read back as null.
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsTextTemplateUpdateRequest> {
        override fun createFromParcel(parcel: Parcel): WatchAppsTextTemplateUpdateRequest {
            return WatchAppsTextTemplateUpdateRequest(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsTextTemplateUpdateRequest?> {
            return arrayOfNulls(size)
        }
    }
}
