/*
 * Holds one app's battery-usage entry (names, battery share, category, restriction mode and an
 * optional icon asset) so it can be serialized by Gson and passed between processes as a
 * Parcelable. The secondary constructor reads the fields in exactly the order writeToParcel writes
 * them. The CREATOR companion hands each parcel to that constructor, so a change to the field
 * order must be made in both places.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.battery.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.wearable.Asset
import com.google.gson.annotations.SerializedName

data class BatteryWatchApp(
    @SerializedName("appName")
    var appName: String,
    @SerializedName("packageName")
    var packageName: String,
    @SerializedName("batteryPercent")
    var batteryPercent: Double,
    @SerializedName("category")
    var category: Int,
    @SerializedName("restrictionMode")
    var restrictionMode: Int,
    @SerializedName("appIcon")
    var appIcon: Asset?
) : Parcelable {
    /**
     * The properties are non-null, so a string read back as null becomes an empty string instead
     * of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<Asset>(Asset::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(packageName)
        parcel.writeDouble(batteryPercent)
        parcel.writeInt(category)
        parcel.writeInt(restrictionMode)
        // The icon may be null; writeParcelable then records a null marker, and readParcelable
        // returns null for it.
        parcel.writeParcelable(appIcon, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatteryWatchApp> {
        override fun createFromParcel(parcel: Parcel): BatteryWatchApp {
            return BatteryWatchApp(parcel)
        }

        override fun newArray(size: Int): Array<BatteryWatchApp?> {
            return arrayOfNulls(size)
        }
    }
}
