/*
 * Carries a selected package id and two string lists across a Parcel: writeToParcel writes them as
 * id, then list, then featuresList. The nested Creator reads them back in that same order, and the
 * static CREATOR field exposes that Creator to Android unmarshalling.
 */
package com.samsung.android.companionservice.aidl.settings.advanced

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class DoublePress (
    val selectedPackageId : String? = null,
    val list : ArrayList<String>? = null,
    val featuresList : ArrayList<String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(selectedPackageId)
        // A null list is written so that createStringArrayList gives back null, not an empty list.
        dest.writeStringList(list)
        dest.writeStringList(featuresList)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DoublePress> {
        override fun createFromParcel(parcel: Parcel): DoublePress {
            return DoublePress(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<DoublePress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoublePress> = Creator()
    }
}
