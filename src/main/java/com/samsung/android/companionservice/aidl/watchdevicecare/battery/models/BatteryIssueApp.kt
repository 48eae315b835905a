/*
 * Describes one app listed as a battery issue. Gson uses the SerializedName keys, and the same
 * fields are flattened into a Parcel in declared order, with the icon carried as a nested Asset.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.battery.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.wearable.Asset
import com.google.gson.annotations.SerializedName

class BatteryIssueApp(

    @SerializedName("appName")
    var appName: String?,
    @SerializedName("packageName")
    var packageName: String?,
    @SerializedName("uid")
    var uid : Int,
    @SerializedName("type")
    var type: Int,
    @SerializedName("check")
    var check: Boolean,
    @SerializedName("appIcon")
    var appIcon: Asset?

) : BatteryItem {

    /**
     * Null strings read back as empty strings, so a null name does not survive a round trip:
     * writing appName = null yields appName = "" after reading.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable<Parcelable>(Asset::class.java.classLoader) as Asset?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(packageName)
        parcel.writeInt(uid)
        parcel.writeInt(type)
        // The Boolean travels as one byte, with true written as 1 and false as 0, and the reader
        // treats any non-zero byte as true.
        parcel.writeByte(if (check) 1 else 0)
        parcel.writeParcelable(appIcon, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatteryIssueApp> {
        override fun createFromParcel(parcel: Parcel): BatteryIssueApp {
            return BatteryIssueApp(parcel)
        }

        override fun newArray(size: Int): Array<BatteryIssueApp?> {
            return arrayOfNulls(size)
        }
    }
}
