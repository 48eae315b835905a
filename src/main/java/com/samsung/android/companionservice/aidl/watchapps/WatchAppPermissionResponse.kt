/*
 * Carries the answer to a watch app permission message across IPC. It holds a message id and type,
 * result and reason codes, and an optional CustomPermissionModel payload, written and read in that
 * order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppPermissionResponse(val msgId: String?, val msgType: Int, val result: Int, val reason: Int, val data: CustomPermissionModel?) : Parcelable {
    /**
     * The payload is read with CustomPermissionModel's class loader so the framework can resolve
     * the class name that writeParcelable stored. A null payload comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(CustomPermissionModel::class.java.classLoader) as CustomPermissionModel?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppPermissionResponse> {
        override fun createFromParcel(parcel: Parcel): WatchAppPermissionResponse {
            return WatchAppPermissionResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppPermissionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
