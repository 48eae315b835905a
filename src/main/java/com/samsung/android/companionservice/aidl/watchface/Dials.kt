/*
 * Gson-mapped dial list plus a selected group name. The selected dial and its index are found by
 * matching each dial's group against selectedGroup. The getters are synchronized on the instance,
 * and dialList can only be set from inside the class.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class Dials() : Parcelable {
    @SerializedName("SelectedGroup")
    var selectedGroup : String? = ""

    @SerializedName("Dial")
    @get:Synchronized
    var dialList : ArrayList<Dial> = ArrayList()
        private set

    /**
     * Returns the first dial whose group equals selectedGroup, or null if none does. A null
     * selectedGroup matches a dial whose group is null.
     */
    @get:Synchronized
    val selectedDial : Dial?
    get() {
        for(dial in dialList) {
            if (dial.group == selectedGroup) {
                return dial
            }
        }
        return null
    }

    @get:Synchronized
    val selectedDialIndex : Int
    get() {
        var dialIndex = 0
        for(dial in dialList) {
            if (dial.group == selectedGroup) {
                return dialIndex
            }
            dialIndex++
        }
        // Returns 0 both when the first dial matches and when no dial matches, including an empty
        // list.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Dials> {
        override fun createFromParcel(parcel: Parcel): Dials {
            parcel.readInt()
            return Dials()
        }

        override fun newArray(size: Int): Array<Dials?> {
            return arrayOfNulls(size)
        }
    }

}
