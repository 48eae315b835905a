/*
 * Holds a Gson-mapped list of settings items that crosses a parcel only as a marker int, so an
 * unparcelled instance always arrives with an empty itemList.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SettingItems() : Parcelable {
    @SerializedName("ItemList")
    var itemList = ArrayList<SettingsItemInfo>()

    fun clear() {
        itemList.clear()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // only a marker is parcelled, the item list is not
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingItems> = Creator()
    }

    class Creator: Parcelable.Creator<SettingItems> {
        override fun createFromParcel(parcel: Parcel): SettingItems {
            // Consumes the marker so the parcel position matches what writeToParcel wrote; its
            // value is ignored.
            parcel.readInt()
            return SettingItems()
        }

        override fun newArray(i: Int): Array<SettingItems?> {
            return arrayOfNulls<SettingItems?>(i)
        }
    }
}
