/*
 * Parcelable payload of an uninstall reply that names the package and carries an optional updated
 * flag.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchfaceUninstallResponseData(
    val packageName: String, val isUpdated: Boolean?
) : Parcelable {

    constructor(parcel: Parcel) :
            this(MessageLog.readParcelString("parcel", parcel), parcel.readValue(Boolean::class.java.classLoader) as? Boolean)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        // writeValue keeps all three states of Boolean? (true, false and null), and the
        // constructor reads it back with readValue and as? Boolean, so a null stays null instead
        // of becoming false.
        parcel.writeValue(isUpdated)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WatchfaceUninstallResponseData> {
        override fun createFromParcel(parcel: Parcel): WatchfaceUninstallResponseData =
            WatchfaceUninstallResponseData(parcel)

        override fun newArray(size: Int): Array<WatchfaceUninstallResponseData?> = arrayOfNulls(size)
    }
}
