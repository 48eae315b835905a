/*
 * Carries one emergency contact, with an optional photo, across a Parcel. writeToParcel writes
 * name, number, contactDataId and then photo, and the Parcel constructor reads them back in that
 * same order, so the two must change together. CREATOR rebuilds instances through that
 * constructor.
 */
package com.samsung.android.companionservice.aidl.sos

import android.os.Parcel
import android.os.Parcelable

class KidsModeEmergencyContact : Parcelable {
    var name: String = ""
    var number: String = ""
    var contactDataId: String = ""
    var photo: ByteArray? = ByteArray(0)

    constructor(parcel: Parcel) : this() {
        // If readString() gives null, toString() turns it into the text "null", not an empty
        // string.
        name = parcel.readString().toString()
        number = parcel.readString().toString()
        contactDataId = parcel.readString().toString()
        // A photo written as null comes back as null here, so photo can be null after unparceling
        // even though it starts as an empty array.
        photo = parcel.createByteArray()
    }

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeString(contactDataId)
        parcel.writeByteArray(photo)
    }

    companion object CREATOR : Parcelable.Creator<KidsModeEmergencyContact> {
        override fun createFromParcel(parcel: Parcel): KidsModeEmergencyContact {
            return KidsModeEmergencyContact(parcel)
        }

        override fun newArray(size: Int): Array<KidsModeEmergencyContact?> {
            return arrayOfNulls(size)
        }
    }
}
