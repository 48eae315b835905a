/*
 * Wraps an optional list of favourite strings that Gson serializes under "FavouritesList". Unlike
 * the style data classes, its list property can be set publicly.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ResultExtraInfo : Parcelable {

    @SerializedName("FavouritesList")
    var favouritesList: ArrayList<String>? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator() : Parcelable.Creator<ResultExtraInfo> {
        override fun createFromParcel(parcel: Parcel): ResultExtraInfo {
            parcel.readInt()
            return ResultExtraInfo()
        }

        override fun newArray(size: Int): Array<ResultExtraInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultExtraInfo> = Creator()
    }

    /**
     * The list is emptied before the reference is dropped, so any other holder of the same list
     * object also sees it empty; afterwards the property is null rather than an empty list.
     */
    fun clear() {
        favouritesList?.clear()
        favouritesList = null
    }

}
