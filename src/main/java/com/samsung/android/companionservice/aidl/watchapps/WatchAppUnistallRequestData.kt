/*
 * Holds the package name for an uninstall request and moves it through a Parcel as a single
 * string. It is the payload type of WatchAppUninstallRequest.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppUnistallRequestData(val packageName: String) : Parcelable {
    /**
     * Must stay in step with writeToParcel, which writes only packageName. Any new field has to be
     * added to both, in the same position.
     */
    constructor(parcel: Parcel) : this(MessageLog.readParcelString("parcel", parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppUnistallRequestData> {
        override fun createFromParcel(parcel: Parcel): WatchAppUnistallRequestData {
            return WatchAppUnistallRequestData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppUnistallRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
