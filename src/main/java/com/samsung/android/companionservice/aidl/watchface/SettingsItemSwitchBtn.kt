/*
 * Models a two-state switch setting. Item holds two labels and switchChecked holds "yes" or "no";
 * Gson fills both from JSON. ChangeSwitchCheckedStatus flips the state and returns the label to
 * show next. Parcelling carries no field values, so a parcelled copy comes back empty.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SettingsItemSwitchBtn : Parcelable {
    @SerializedName("ID")
    var id: String? = null

    @SerializedName("SwitchChecked")
    var switchChecked: String? = null

    /**
     * Starts empty, while ChangeSwitchCheckedStatus reads entries 0 and 1, so two labels must be
     * set first, either by Gson or by setItem.
     */
    @SerializedName("Item")
    private var Item: Array<String> = arrayOf()

    constructor()

    /**
     * @return the item
     */
    fun getItem(): Array<String> {
        // Returns the stored array itself, not a copy, so edits by the caller change this object's
        // labels.
        return Item
    }

    /**
     * @param tItem the item to set
     */
    fun setItem(tItem: Array<String>) {
        // Stores a copy, so later edits to the caller's array leave the labels unchanged.
        Item = tItem.clone()
    }

    /**
     * Any switchChecked other than "yes", including null, becomes "yes", and "yes" becomes "no".
     * For example, with Item = [Off, On], beforeTxt = Off returns On, and any other beforeTxt
     * returns Off. If the first label is empty, it returns null and leaves the state unchanged.
     */
    fun ChangeSwitchCheckedStatus(beforeTxt: String): String? {
        val ss = Item
        if (ss[0].isEmpty()) return null
        if (ss[0] == beforeTxt) {
            switchChecked = if (switchChecked == "yes") {
                "no"
            } else {
                "yes"
            }
            return ss[1]
        } else {
            switchChecked = if (switchChecked == "yes") {
                "no"
            } else {
                "yes"
            }
            return ss[0]
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is parcelled; the fields are not written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<SettingsItemSwitchBtn> {
        override fun createFromParcel(parcel: Parcel): SettingsItemSwitchBtn {
            parcel.readInt()
            return SettingsItemSwitchBtn()
        }

        override fun newArray(size: Int): Array<SettingsItemSwitchBtn?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsItemSwitchBtn> = Creator()
    }
}
