/*
 * Pair of optional string lists, for quick and emoji responses, used as the data of
 * WatchAppsTextTemplateSync.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsTextTemplateSyncData(
    val quickResponseMessage: MutableList<String>?,
    val emojiResponseMessage: MutableList<String>?
) : Parcelable {
    /**
     * createStringArrayList returns null when writeStringList was given null, and a new ArrayList
     * otherwise, so a null list survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeStringList(quickResponseMessage)
        writeStringList(emojiResponseMessage)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsTextTemplateSyncData>{
        override fun createFromParcel(parcel: Parcel) = WatchAppsTextTemplateSyncData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WatchAppsTextTemplateSyncData>(size)
    }
}
