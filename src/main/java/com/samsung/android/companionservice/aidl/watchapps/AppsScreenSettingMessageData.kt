/*
 * Wraps an optional AppsScreenSettingsInfo so it can travel as one Parcelable message body; the
 * settings default to null when it is built without arguments.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class AppsScreenSettingMessageData(val settings: AppsScreenSettingsInfo? = null) : Parcelable {
    /**
     * Secondary constructor passes the nested object, or null if null was written, to the primary
     * constructor.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable(AppsScreenSettingsInfo::class.java.classLoader))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(settings, flags)
    }

    companion object CREATOR : Parcelable.Creator<AppsScreenSettingMessageData> {
        override fun createFromParcel(parcel: Parcel): AppsScreenSettingMessageData {
            return AppsScreenSettingMessageData(parcel)
        }

        override fun newArray(size: Int): Array<AppsScreenSettingMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
