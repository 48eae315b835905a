/*
 * A Parcelable data class carrying quick-launch settings: support and on/off flags, three package
 * names, a selected index and two JSON strings kept as raw text. The Parcel constructor reads
 * fields in the same sequence writeToParcel writes them, so adding or reordering a field means
 * changing both together.
 */
package com.samsung.android.companionservice.aidl.quicklaunch.models

import android.os.Parcel
import android.os.Parcelable

data class QuickLaunchData(
    var quickLaunchSupport: Boolean,
    var quickLaunchOn: Boolean,
    var quickLaunchAppPackageName: String,
    var quickLaunchFeaturePackageName: String,
    var quickLaunchSHealthExercisePackageName: String,
    var quickLaunchSelected: Int,
    var quickLaunchAppListJsonString: String,
    var quickLaunchFeatureListJsonString: String,
) : Parcelable {

    constructor() : this(
        quickLaunchSupport = false,
        quickLaunchOn = false,
        quickLaunchAppPackageName = "",
        quickLaunchFeaturePackageName = "",
        quickLaunchSHealthExercisePackageName = "",
        quickLaunchSelected = 0,
        quickLaunchAppListJsonString = "",
        quickLaunchFeatureListJsonString = ""
    )

    /**
     * Positional arguments follow the primary constructor's order. A null string read from the
     * parcel becomes an empty string via orEmpty, so the non-null String properties always hold a
     * value, and any non-zero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as one byte, 1 or 0, matching the != 0 check on read.
        parcel.writeByte(if (quickLaunchSupport) 1 else 0)
        parcel.writeByte(if (quickLaunchOn) 1 else 0)
        parcel.writeString(quickLaunchAppPackageName)
        parcel.writeString(quickLaunchFeaturePackageName)
        parcel.writeString(quickLaunchSHealthExercisePackageName)
        parcel.writeInt(quickLaunchSelected)
        parcel.writeString(quickLaunchAppListJsonString)
        parcel.writeString(quickLaunchFeatureListJsonString)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickLaunchData> {
        override fun createFromParcel(parcel: Parcel): QuickLaunchData {
            return QuickLaunchData(parcel)
        }

        override fun newArray(size: Int): Array<QuickLaunchData?> {
            return arrayOfNulls(size)
        }
    }

}
