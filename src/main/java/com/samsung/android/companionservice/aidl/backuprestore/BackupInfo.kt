/*
 * Carries the result of a backup across a parcel as three ints: a type code, an error code and a
 * success flag. The parcel constructor reads them in the same order that writeToParcel writes
 * them.
 */
package com.samsung.android.companionservice.aidl.backuprestore

import android.os.Parcel
import android.os.Parcelable

class BackupInfo() : Parcelable {
    var backupType = 0

    var errorCode = 0

    var isSuccess = false

    constructor(parcel: Parcel) : this() {
        backupType = parcel.readInt()
        errorCode = parcel.readInt()
        // Any nonzero int counts as true, while writeToParcel only ever writes 1 or 0.
        isSuccess = parcel.readInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backupType)
        parcel.writeInt(errorCode)
        parcel.writeInt(if (isSuccess) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BackupInfo> {
        override fun createFromParcel(parcel: Parcel): BackupInfo {
            return BackupInfo(parcel)
        }

        override fun newArray(size: Int): Array<BackupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
