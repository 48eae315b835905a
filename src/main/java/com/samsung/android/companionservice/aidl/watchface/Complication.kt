/*
 * Parcelable, Gson-mapped record of a complication's location, ID, a D-day time string and a
 * shortcut class name.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

class Complication : Parcelable {

    @com.google.gson.annotations.SerializedName("UTC_Time_D_day")
    var uTC_D_day: String? = null

    /**
     * Only code in this class can assign location, which happens in the two-argument constructor.
     * Gson writes the field directly when parsing.
     */
    @com.google.gson.annotations.SerializedName("Location")
    var location: String? = ""
        private set

    @com.google.gson.annotations.SerializedName("ID")
    var iD: String? = ""

    @com.google.gson.annotations.SerializedName("ShortcutAppClassName")
    var shortcutAppClassName: String? = "com.samsung.shealth"

    /**
     * Delegates to the no-arg constructor first, so the field defaults apply before location and
     * iD are replaced. Passing null leaves them null instead of empty.
     */
    constructor(Location: String?, ID: String?) : this() {
        location = Location
        iD = ID
    }

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Complication> {
        override fun createFromParcel(parcel: Parcel): Complication {
            parcel.readInt()
            return Complication()
        }

        override fun newArray(size: Int): Array<Complication?> {
            return arrayOfNulls(size)
        }
    }


}
