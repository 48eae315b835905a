/*
 * Answers a delete for one backup: the backupId it refers to and whether the delete succeeded.
 * They are parceled as a string followed by a 1/0 int, and the parcel constructor reads them in
 * that order.
 */
package com.samsung.android.companionservice.aidl.backuprestore

import android.os.Parcel
import android.os.Parcelable

class SSBackupDeleteResponse() : Parcelable {
    var backupId: String = ""

    var deleteStatus: Boolean = false

    constructor(parcel: Parcel) : this() {
        // A null string from the parcel becomes the text "null" here. The next read treats any
        // nonzero int as a successful delete.
        backupId = parcel.readString().toString()
        deleteStatus = parcel.readInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backupId)
        parcel.writeInt(if (deleteStatus) 1 else 0)
    }

    companion object CREATOR :
        Parcelable.Creator<SSBackupDeleteResponse> {
        override fun createFromParcel(
            parcel: Parcel
        ): SSBackupDeleteResponse {
            return SSBackupDeleteResponse(parcel)
        }

        override fun newArray(
            size: Int
        ): Array<SSBackupDeleteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
