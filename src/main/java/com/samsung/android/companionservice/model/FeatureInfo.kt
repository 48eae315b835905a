/*
 * Carries a named feature and its integer version across process boundaries by flattening both
 * into an Android Parcel.
 */
package com.samsung.android.companionservice.model

import android.os.Parcel
import android.os.Parcelable

class FeatureInfo(
    val featureName: String?,
    val version: Int
) : Parcelable {
    /**
     * Reads the name before the version, matching the order writeToParcel writes them; swapping
     * either side would misread the fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(featureName)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureInfo> {
        override fun createFromParcel(parcel: Parcel): FeatureInfo {
            return FeatureInfo(parcel)
        }

        override fun newArray(size: Int): Array<FeatureInfo?> {
            return arrayOfNulls(size)
        }
    }

}
