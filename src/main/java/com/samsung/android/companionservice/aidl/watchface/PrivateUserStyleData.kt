/*
 * Carries a timestamped user-style record that Gson serializes under one-letter keys. It holds a
 * single key/value item set by the secondary constructor and an optional list of sub items
 * appended by setSubDataItem.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PrivateUserStyleData() : Parcelable {

    @SerializedName("t")
    var timeStamp = 0L
        private set

    @SerializedName("si")
    var subDataItem: ArrayList<PrivateUserStyleDataItem>? = null
        private set

    @SerializedName("i")
    var dataItem: PrivateUserStyleDataItem? = null
        private set

    constructor(time: Long, key: String?, value: String?) : this() {
        timeStamp = time
        dataItem = PrivateUserStyleDataItem(key, value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * Reads back the one int that writeToParcel wrote, keeping the parcel position in step, and
     * returns an instance built by the no-argument constructor.
     */
    class Creator : Parcelable.Creator<PrivateUserStyleData> {
        override fun createFromParcel(parcel: Parcel): PrivateUserStyleData {
            parcel.readInt()
            return PrivateUserStyleData()
        }

        override fun newArray(size: Int): Array<PrivateUserStyleData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateUserStyleData> = Creator()
    }

    /**
     * Creates the list on first use, then appends in call order; duplicate keys are kept as
     * separate items.
     */
    fun setSubDataItem(key: String?, value: String?) {
        if (subDataItem == null) {
            subDataItem = ArrayList()
        }
        subDataItem?.add(PrivateUserStyleDataItem(key, value))
    }
}
