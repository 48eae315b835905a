/*
 * Has the same wire layout as VibrationIntensity, index then string list. Its fields are var, so a
 * received instance can be edited in place, and its data-class hashCode changes with it.
 */
package com.samsung.android.companionservice.aidl.settings.soundsettings

import android.os.Parcel
import android.os.Parcelable

/**
 * Class for vibration type list.
 */
data class VibrationType(
        var selectedIndex: Int = 0,
        var list: ArrayList<String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: index before list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedIndex)
        dest.writeStringList(list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VibrationType> = Creator()
    }

    class Creator : Parcelable.Creator<VibrationType> {
        override fun createFromParcel(parcel: Parcel): VibrationType =
                VibrationType(parcel.readInt(), parcel.createStringArrayList())

        override fun newArray(size: Int): Array<VibrationType?> = arrayOfNulls(size)
    }
}
