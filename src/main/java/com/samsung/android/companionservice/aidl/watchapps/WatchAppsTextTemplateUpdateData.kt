/*
 * Carries an optional list of quick response message strings across a Parcel. It is written as a
 * string list and rebuilt with createStringArrayList, so a null list comes back as null.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsTextTemplateUpdateData(val quickResponseMessage: List<String>?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the only field, which the Parcel constructor reads back, so both sides must stay
        // in step if a field is added.
        parcel.writeStringList(quickResponseMessage)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsTextTemplateUpdateData> {
        override fun createFromParcel(parcel: Parcel): WatchAppsTextTemplateUpdateData {
            return WatchAppsTextTemplateUpdateData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsTextTemplateUpdateData?> {
            return arrayOfNulls(size)
        }
    }
}
