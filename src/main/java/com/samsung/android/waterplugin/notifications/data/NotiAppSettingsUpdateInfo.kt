/*
 * Carries one app settings update across processes as a Parcelable: the optional NotiApp, its
 * index, a watch-app flag and an UpdateEventType code. Fields are written and read in the same
 * order, and toString renders the event code through UpdateEventType.
 */
package com.samsung.android.waterplugin.notifications.data

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.waterplugin.notifications.constants.UpdateEventType

class NotiAppSettingsUpdateInfo(
    var notiApp: NotiApp? = null,
    var index: Int = -1,
    var isWatchApp: Boolean,
    var updateEvent: Int // UpdateEventType
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(NotiApp::class.java.classLoader),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Throws if notiApp is null, since it is dereferenced unconditionally.
        return "packageName: ${notiApp!!.appDetail.packageName}, index: $index, updateEvent: ${
            UpdateEventType.toString(
                updateEvent
            )
        }, isWatchApp: $isWatchApp"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(notiApp, flags)
        dest.writeInt(index)
        // Stored as one byte; the parcel constructor treats any nonzero byte as true.
        dest.writeByte(if (isWatchApp) 1 else 0)
        dest.writeInt(updateEvent)
    }

    companion object CREATOR : Parcelable.Creator<NotiAppSettingsUpdateInfo> {
        override fun createFromParcel(parcel: Parcel): NotiAppSettingsUpdateInfo {
            return NotiAppSettingsUpdateInfo(parcel)
        }

        override fun newArray(size: Int): Array<NotiAppSettingsUpdateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
