/*
 * Parcels the package name from an uninstall reply together with an isUpdated flag that can be
 * true, false or null. The Parcel constructor reads back exactly what writeToParcel wrote, in the
 * same order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppUninstallResponseData(
    val packageName: String,
    val isUpdated: Boolean?
) : Parcelable {
    /**
     * writeValue stores a type tag before the value, so null stays distinct from false. The safe
     * cast gives null if the stored value is not a Boolean.
     */
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeValue(isUpdated)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppUninstallResponseData> {
        override fun createFromParcel(parcel: Parcel): WatchAppUninstallResponseData {
            return WatchAppUninstallResponseData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppUninstallResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
