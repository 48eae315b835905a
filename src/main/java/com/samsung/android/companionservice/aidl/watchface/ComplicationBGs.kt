/*
 * Holds the Gson-mapped list of ComplicationBG entries and looks up the one a Background selects.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

class ComplicationBGs : Parcelable {
    /**
     * The setter is private, so outside code can change the list's contents but cannot replace the
     * list. Gson fills it when parsing.
     */
    @com.google.gson.annotations.SerializedName("ComplicationBG")
    var complicationBGsList: ArrayList<ComplicationBG> = ArrayList()
        private set

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the first entry whose id equals bgInfo.getSelectedComplicationBGId(). The comparison
     * uses ==, so string contents count, not identity. Returns null when nothing matches,
     * including on an empty list.
     */
    fun getSelectedComplicationBG(bgInfo: Background): ComplicationBG? {
        for (item in complicationBGsList) {
            if (item.id == bgInfo.getSelectedComplicationBGId()) {
                return item
            }

        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ComplicationBGs> {
        override fun createFromParcel(parcel: Parcel): ComplicationBGs {
            parcel.readInt()
            return ComplicationBGs()
        }

        override fun newArray(size: Int): Array<ComplicationBGs?> {
            return arrayOfNulls(size)
        }
    }
}
