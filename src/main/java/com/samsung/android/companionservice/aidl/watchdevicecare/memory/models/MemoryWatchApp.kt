/*
 * Describes one app's memory entry: names, uid, usage, an optional icon Asset and whether it can
 * be cleaned. Gson maps it by the @SerializedName keys. writeToParcel writes the six fields in
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.memory.models

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.wearable.Asset
import com.google.gson.annotations.SerializedName

data class MemoryWatchApp(
    @SerializedName("app_name")
    var appName : String,

    @SerializedName("pkg_name")
    var pkgName : String ,

    @SerializedName("uid")
    var uid : Int,

    @SerializedName("app_usage")
    var appUsage : Long,

    @SerializedName("appIcon")
    var appIcon : Asset?,

    @SerializedName("cleanable")
    var isCleanable : Boolean
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong(),
        parcel.readParcelable<Asset>(Asset::class.java.classLoader),
        parcel.readByte() != 0.toByte()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(pkgName)
        parcel.writeInt(uid)
        parcel.writeLong(appUsage)
        // The flags are passed through to the icon's own parceling.
        parcel.writeParcelable(appIcon, flags)
        parcel.writeByte(if (isCleanable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MemoryWatchApp> {
        override fun createFromParcel(parcel: Parcel): MemoryWatchApp {
            return MemoryWatchApp(parcel)
        }

        override fun newArray(size: Int): Array<MemoryWatchApp?> {
            return arrayOfNulls(size)
        }
    }
}
