/*
 * Carries one quick panel item across a Parcel: its item and image names plus the added and fixed
 * flags. writeToParcel writes the four fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so both must change together.
 */
package com.samsung.android.companionservice.aidl.quickpanel

import android.os.Parcel
import android.os.Parcelable

class QuickPanelGlobalItem() : Parcelable {
    var itemName: String = ""
    var imageName: String = ""
    var isAdded: Boolean = false
    var isFixed: Boolean = false
    constructor(parcel: Parcel) : this() {
        // A null string read here becomes the text "null".
        itemName = parcel.readString().toString()
        imageName = parcel.readString().toString()
        isAdded = parcel.readByte() != 0.toByte()
        isFixed = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemName)
        parcel.writeString(imageName)
        parcel.writeByte(if (isAdded) 1 else 0)
        parcel.writeByte(if (isFixed) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<QuickPanelGlobalItem> {
        override fun createFromParcel(parcel: Parcel): QuickPanelGlobalItem {
            return QuickPanelGlobalItem(parcel)
        }

        override fun newArray(size: Int): Array<QuickPanelGlobalItem?> {
            return arrayOfNulls(size)
        }
    }
}
