/*
 * Holds a phone number with its service names, mapped to JSON by Gson and sent across Binder as a
 * Parcelable; the CREATOR companion rebuilds it through the Parcel constructor.
 */
package com.samsung.android.companionservice.aidl.sos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SOSNumberWithServices() : Parcelable {
    @SerializedName("number")
    var number = ""

    @SerializedName("services")
    var serviceList: List<String> = emptyList()

    /**
     * Reads the fields in the order writeToParcel writes them, and turns a null string or list
     * into an empty one.
     */
    constructor(parcel: Parcel) : this() {
        number = parcel.readString() ?: ""
        serviceList = parcel.createStringArrayList() ?: emptyList()
    }

    /**
     * Write order must match the Parcel constructor, or the values are read back into the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeStringList(serviceList)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SOSNumberWithServices> {
        override fun createFromParcel(parcel: Parcel): SOSNumberWithServices = SOSNumberWithServices(parcel)

        override fun newArray(size: Int): Array<SOSNumberWithServices?> = arrayOfNulls(size)
    }
}
