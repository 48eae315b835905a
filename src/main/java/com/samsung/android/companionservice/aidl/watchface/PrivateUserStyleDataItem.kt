/*
 * Holds one nullable key/value string pair that Gson writes under "k" and "v". The setters are
 * private, so the values can only be given through the two-argument constructor.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PrivateUserStyleDataItem() : Parcelable {

    @SerializedName("k")
    var key: String? = null
        private set

    @SerializedName("v")
    var value: String? = null
        private set

    constructor(key: String?, value: String?) : this() {
        this.key = key
        this.value = value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator() : Parcelable.Creator<PrivateUserStyleDataItem> {
        /**
         * Consumes the single int from writeToParcel and returns an item whose key and value are
         * both null.
         */
        override fun createFromParcel(parcel: Parcel): PrivateUserStyleDataItem {
            parcel.readInt()
            return PrivateUserStyleDataItem()
        }

        override fun newArray(size: Int): Array<PrivateUserStyleDataItem?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateUserStyleDataItem> = Creator()
    }
}
