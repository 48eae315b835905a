/*
 * Carries three optional app-detail lists across a Binder boundary as a Parcelable. writeToParcel
 * and readFromParcel handle the lists in the same fixed order (all apps, most recent, frequently
 * notified), so both sides must stay in step. The private parcel constructor starts from null
 * defaults and fills them from the parcel.
 */
package com.samsung.android.companionservice.aidl.notifications

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.uhm.framework.appregistry.LogUtils

class PackageDataList constructor(
        var allApps: ArrayList<AppDetail>? = null,
        var mostRecentApps: ArrayList<AppDetail>? = null,
        var frequentNotifiedApps: ArrayList<AppDetail>? = null
) : Parcelable {

    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    private fun readFromParcel(inParcel: Parcel) {
        // A null list written by writeTypedList reads back as null here, so nulls survive the
        // round trip.
        allApps = inParcel.createTypedArrayList(AppDetail.CREATOR)
        mostRecentApps = inParcel.createTypedArrayList(AppDetail.CREATOR)
        frequentNotifiedApps = inParcel.createTypedArrayList(AppDetail.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the all-apps list is checked; it must be present and hold at least one entry.
     */
    fun isValid(): Boolean = allApps.isNullOrEmpty().not()

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeTypedList(this.allApps);
        outParcel.writeTypedList(this.mostRecentApps);
        outParcel.writeTypedList(this.frequentNotifiedApps);
        LogUtils.logInfo(TAG,"writeToParcel - size : ${outParcel.dataSize().toDouble()}")
    }

    companion object CREATOR : Parcelable.Creator<PackageDataList> {
        override fun createFromParcel(parcel: Parcel): PackageDataList {
            return PackageDataList(parcel)
        }

        // Slots are filled with empty instances rather than left null
        override fun newArray(size: Int): Array<PackageDataList?> {
            return Array(size) { PackageDataList() }
        }

        private const val TAG = "Notification4_UI PackageDataList"
    }
}
