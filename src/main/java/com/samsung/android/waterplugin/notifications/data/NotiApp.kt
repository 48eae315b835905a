/*
 * Wraps an AppDetail with a remote phone call flag as a Parcelable; writeToParcel and the parcel
 * constructor must keep the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.samsung.android.waterplugin.notifications.data

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail

class NotiApp : Parcelable {
    /**
     * Left unset by the no-argument constructor; reading it before assignment throws.
     */
    lateinit var appDetail: AppDetail
    var isRemotePhoneCallEnabled = false

    constructor()

    constructor(parcel: Parcel) : this() {
        // Fails with a null pointer exception if the parcel carried a null AppDetail.
        appDetail = parcel.readParcelable<AppDetail>(AppDetail::class.java.classLoader)!!
        isRemotePhoneCallEnabled = parcel.readByte() != 0.toByte()
    }

    constructor(app: AppDetail) : this() {
        appDetail = app
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(appDetail, flags)
        dest.writeByte(if (isRemotePhoneCallEnabled) 1.toByte() else 0.toByte())
    }

    override fun toString(): String {
        return "{appDetail: " + appDetail
    }

    companion object CREATOR : Parcelable.Creator<NotiApp> {
        override fun createFromParcel(parcel: Parcel): NotiApp {
            return NotiApp(parcel)
        }

        override fun newArray(size: Int): Array<NotiApp?> {
            return arrayOfNulls(size)
        }
    }
}
