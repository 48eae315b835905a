/*
 * Holds a single name and description pair, both nullable, parcelled as two consecutive strings.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class PermissionList(
    val permissionName: String?,
    val permissionDescription: String?
): Parcelable {
    /**
     * The two reads must stay in the same order as the two writes. Because both are strings, a
     * swap would not fail; it would silently exchange the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(permissionName)
        parcel.writeString(permissionDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionList> {
        override fun createFromParcel(parcel: Parcel): PermissionList {
            return PermissionList(parcel)
        }

        override fun newArray(size: Int): Array<PermissionList?> {
            return arrayOfNulls(size)
        }
    }


}
