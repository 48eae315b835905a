/*
 * Bundles an optional array of FeatureInfo entries with a spec version for sending through a
 * Parcel; FeatureInfo's CREATOR rebuilds each entry.
 */
package com.samsung.android.companionservice.model

import android.os.Parcel
import android.os.Parcelable

class WearServiceFeatureSpec(val data: Array<FeatureInfo>?, val specVersion: Int) : Parcelable {

    /**
     * Reads the typed array before the version, the same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArray(FeatureInfo.CREATOR),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null array is written as length -1 and read back as null.
        parcel.writeTypedArray(data, flags)
        parcel.writeInt(specVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WearServiceFeatureSpec> {
        override fun createFromParcel(parcel: Parcel): WearServiceFeatureSpec {
            return WearServiceFeatureSpec(parcel)
        }

        override fun newArray(size: Int): Array<WearServiceFeatureSpec?> {
            return arrayOfNulls(size)
        }
    }
}
