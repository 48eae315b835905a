/*
 * Parcels a selected index together with an optional list of strings, writing the index first and
 * the list second. The Creator reads them back in that order, and a null list comes back null.
 */
package com.samsung.android.companionservice.aidl.settings.soundsettings

import android.os.Parcel
import android.os.Parcelable

/**
 * Class for vibration intensity list type.
 */
data class VibrationIntensity(
    val selectedIndex: Int = 0,
    val list: ArrayList<String>? = null
) : Parcelable {

    /**
     * Zero, as the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedIndex)
        dest.writeStringList(list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VibrationIntensity> = Creator()
    }

    class Creator : Parcelable.Creator<VibrationIntensity> {
        override fun createFromParcel(parcel: Parcel): VibrationIntensity =
            VibrationIntensity(parcel.readInt(), parcel.createStringArrayList())

        override fun newArray(size: Int): Array<VibrationIntensity?> = arrayOfNulls(size)
    }
}
