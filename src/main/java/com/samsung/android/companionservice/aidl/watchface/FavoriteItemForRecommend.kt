/*
 * Carries a package name and an integer sampler id across process boundaries as a Parcelable,
 * writing the string and then the int so the creator can read them back in that same order.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

data class FavoriteItemForRecommend(
    val packageName: String,
    val samplerId: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoriteItemForRecommend> {
            // Reads must follow the write order, string first; the !! throws if the parcel holds a
            // null string, since packageName cannot be null.
            override fun createFromParcel(parcel: Parcel) =
                FavoriteItemForRecommend(
                    parcel.readString()!!,
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<FavoriteItemForRecommend?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeInt(samplerId)
    }

    override fun describeContents() = 0

}
