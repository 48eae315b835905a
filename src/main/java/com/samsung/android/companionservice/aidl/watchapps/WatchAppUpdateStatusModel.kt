/*
 * Records whether an update is available for one package, can bundle a WatchAppModel or a
 * WatchFaceItem, and moves all of this through a Parcel. Every field except packageName is
 * mutable, so holders can fill in update details after the object is built.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppUpdateStatusModel(
    val packageName : String = "",
    var isUpdateAvailable : Boolean = false,
    var updatableVersion : String = "",
    var watchAppModel: WatchAppModel?,
    var watchfaceItem: WatchFaceItem?
) : Parcelable {
    /**
     * The Boolean is read as one byte, where any nonzero value means true, to match writeByte(1 or
     * 0). String.valueOf turns the nullable result of readString into a value for the non-null
     * updatableVersion.
     */
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel),
        parcel.readByte() != 0.toByte(),
        java.lang.String.valueOf(parcel.readString()),
        parcel.readParcelable(WatchAppModel::class.java.classLoader),
        parcel.readParcelable(WatchFaceItem::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeByte(if (isUpdateAvailable) 1 else 0)
        parcel.writeString(updatableVersion)
        parcel.writeParcelable(watchAppModel, flags)
        parcel.writeParcelable(watchfaceItem, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppUpdateStatusModel> {
        override fun createFromParcel(parcel: Parcel): WatchAppUpdateStatusModel {
            return WatchAppUpdateStatusModel(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppUpdateStatusModel?> {
            return arrayOfNulls(size)
        }
    }
}
