package com.samsung.android.bixby.companion.quickcommand

import android.os.Parcel
import android.os.Parcelable

/**
 * The device a quick command or recipe is for: its type key (lower case), the name shown for it
 * and its icon.
 */
data class QuickCommandDeviceType(
    val deviceType: String,
    val deviceTypeName: String?,
    val iconUrl: String?,
) : Parcelable {
    /**
     * Write order must match createFromParcel: type, name, icon.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceType)
        dest.writeString(deviceTypeName)
        dest.writeString(iconUrl)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<QuickCommandDeviceType> {
        override fun createFromParcel(parcel: Parcel): QuickCommandDeviceType {
            return QuickCommandDeviceType(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<QuickCommandDeviceType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickCommandDeviceType> = Creator()
    }
}
