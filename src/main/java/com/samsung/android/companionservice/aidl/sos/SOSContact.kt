/*
 * Carries one contact's name, number and contactDataId across a Parcel. writeToParcel writes the
 * three strings, and the Parcel constructor reads them back in the same order, so both must change
 * together. CREATOR is the factory the platform uses to unparcel it.
 */
package com.samsung.android.companionservice.aidl.sos

import android.os.Parcel
import android.os.Parcelable

class SOSContact : Parcelable {
    var name: String = ""
    var number: String = ""
    var contactDataId: String = ""

    constructor(parcel: Parcel) : this() {
        // If readString() gives null, toString() turns it into the text "null", not an empty
        // string.
        name = parcel.readString().toString()
        number = parcel.readString().toString()
        contactDataId = parcel.readString().toString()
    }

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeString(contactDataId)
    }

    companion object CREATOR : Parcelable.Creator<SOSContact> {
        override fun createFromParcel(parcel: Parcel): SOSContact {
            return SOSContact(parcel)
        }

        override fun newArray(size: Int): Array<SOSContact?> {
            return arrayOfNulls(size)
        }
    }
}
