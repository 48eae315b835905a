/*
 * Names the app to launch with a required package name and an optional class name, parceled as two
 * strings in that order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

class ApplicationLaunchRequestData : Parcelable {

    val packageName: String

    /**
     * Nullable and written with writeString, which records the null so that readString returns
     * null on the other side.
     */
    val className : String?

    constructor(packageName:String, className:String?) {
        this.packageName = packageName
        this.className = className
    }

    constructor(parcel: Parcel) {
        packageName = MessageLog.readParcelString("parcel", parcel)
        // Read second because writeToParcel writes packageName first; swapping either side would
        // put the package name into this field.
        className = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(className)
    }

    companion object CREATOR : Parcelable.Creator<ApplicationLaunchRequestData> {
        override fun createFromParcel(parcel: Parcel): ApplicationLaunchRequestData {
            return ApplicationLaunchRequestData(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationLaunchRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
