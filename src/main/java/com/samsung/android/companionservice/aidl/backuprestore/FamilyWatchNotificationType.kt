/*
 * Lists the notification kinds and sends each one across a parcel as its constant name.
 */
package com.samsung.android.companionservice.aidl.backuprestore

import android.os.Parcel
import android.os.Parcelable

enum class FamilyWatchNotificationType : Parcelable {
    TURN_ON_AUTO_BACKUP,
    RESTORE,
    RESTORE_REPLACE_BACKUP,
    STORAGE,
    BACKUP_FAILED,
    NONE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FamilyWatchNotificationType> {
        override fun createFromParcel(parcel: Parcel): FamilyWatchNotificationType {
            // A null string maps to NONE. Any other name that is not in the enum makes valueOf
            // throw IllegalArgumentException, so renaming a constant breaks peers that still send
            // the old name.
            return valueOf(parcel.readString() ?: "NONE")
        }

        override fun newArray(size: Int): Array<FamilyWatchNotificationType?> {
            return arrayOfNulls(size)
        }
    }
}
