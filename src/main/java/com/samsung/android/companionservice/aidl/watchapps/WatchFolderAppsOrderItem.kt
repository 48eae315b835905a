/*
 * Represents one entry in the apps screen order, with a folder flag, an array of
 * WatchAppsFolderItem entries, and folder name, colour, order number, id and translatable flag.
 * isFolder and orderNum are mutable, so callers can change them before the item is written out.
 * Fields cross the Parcel in a fixed order that writeToParcel and the Parcel constructor share.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchFolderAppsOrderItem(
        var isFolder: Boolean,
        val items: Array<WatchAppsFolderItem>,
        val folderName: String?,
        val folderColor: Int?,
        var orderNum: Int,
        val folderId: String?,
        val isTranslatable: Boolean
) :
    Parcelable {
    /**
     * The items array is asserted non-null, so a Parcel holding a null array at that position
     * throws instead of building an item.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.createTypedArray(WatchAppsFolderItem.CREATOR)!!,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readInt(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isFolder) 1 else 0)
        parcel.writeTypedArray(items, flags)
        parcel.writeString(folderName)
        // writeValue is used so that a null folderColor survives the trip. readValue gives back
        // null or an Int, and the safe cast turns any other type into null.
        parcel.writeValue(folderColor)
        parcel.writeInt(orderNum)
        parcel.writeString(folderId)
        parcel.writeByte(if (isTranslatable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WatchFolderAppsOrderItem> {
        override fun createFromParcel(parcel: Parcel): WatchFolderAppsOrderItem {
            return WatchFolderAppsOrderItem(parcel)
        }

        override fun newArray(size: Int): Array<WatchFolderAppsOrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
