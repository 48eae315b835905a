/*
 * Carries two optional arrays of WatchAppModel through a Parcel. Each array is written with
 * writeTypedArray and rebuilt with createTypedArray using WatchAppModel.CREATOR. Both steps use
 * the same order, appList before extraList.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class GetWatchAppResponseData(
    // List of app which have CAPABILITY_QUICKREPLY.
    val appList: Array<WatchAppModel>?,
    // Rest of apps, which have current package name
    val extraList: Array<WatchAppModel>?
): Parcelable {
    /**
     * createTypedArray returns null when a null array was written, so both properties stay
     * nullable across the round trip. Swapping these two lines would silently swap the lists.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArray(WatchAppModel.CREATOR),
        parcel.createTypedArray(WatchAppModel.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedArray(appList, flags)
        parcel.writeTypedArray(extraList, flags)
    }

    companion object CREATOR : Parcelable.Creator<GetWatchAppResponseData> {
        override fun createFromParcel(parcel: Parcel): GetWatchAppResponseData {
            return GetWatchAppResponseData(parcel)
        }

        override fun newArray(size: Int): Array<GetWatchAppResponseData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


}
