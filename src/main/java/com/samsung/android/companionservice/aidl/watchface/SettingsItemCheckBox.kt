/*
 * Models a two-state checkbox setting. The Item array holds the two label texts, and checked holds
 * "yes" or "no"; Gson fills both from JSON. ChangeCheckedStatus toggles the state and returns the
 * label to show next. Parcelling carries no field values, so a parcelled copy comes back empty.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SettingsItemCheckBox : Parcelable {
    @SerializedName("Checked")
    var checked: String? = null

    @SerializedName("ID")
    var id: String? = null

    /**
     * Starts as an empty array, while ChangeCheckedStatus reads entries 0 and 1, so two labels
     * must be set before toggling.
     */
    @SerializedName("Item")
    var mItem: Array<String>? = arrayOf()

    constructor()

    /**
     * @return the item
     */
    var item: Array<String>?
        get() = mItem
        set(tItem) {
            // Stores a copy, so later edits to the caller's array do not change the labels; a null
            // argument throws.
            mItem = tItem!!.clone()
        }

    /**
     * Both branches flip checked the same way; only the returned label differs. For example, with
     * Item = [On, Off], beforeTxt = On returns Off, and any other beforeTxt returns On. If the
     * first label is empty, it returns null without toggling.
     */
    fun ChangeCheckedStatus(beforeTxt: String): String? {
        val ss = mItem!!
        if (ss[0].isEmpty()) return null
        if (ss[0] == beforeTxt) {
            checked = if (checked == "yes") {
                "no"
            } else {
                "yes"
            }
            return ss[1]
        } else {
            checked = if (checked == "yes") {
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

    class Creator : Parcelable.Creator<SettingsItemCheckBox> {
        override fun createFromParcel(parcel: Parcel): SettingsItemCheckBox {
            parcel.readInt()
            return SettingsItemCheckBox()
        }

        override fun newArray(size: Int): Array<SettingsItemCheckBox?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsItemCheckBox> = Creator()
    }
}
