/*
 * Holds a set of nullable medical text fields plus a deletion flag, a timestamp and a lockscreen
 * flag, and lets the whole object pass through an Android Parcel. writeToParcel writes every field
 * in a fixed order, and Creator.createFromParcel reads them back in that same order. Adding,
 * removing or reordering a field therefore means changing both lists together. Booleans travel as
 * ints, 1 or 0.
 */
package com.samsung.android.companionapps.contacts.sdk.datamodel

import android.os.Parcel
import android.os.Parcelable

data class KidsModeMedicalInfoData(
    val deviceId: String? = null,
    var firstName: String? = null,
    var middleName: String? = null,
    var lastName: String? = null,
    var medicalConditions: String? = null,
    var allergies: String? = null,
    var currentMedications: String? = null,
    var bloodType: String? = null,
    var medicalNotes: String? = null,
    var address: String? = null,
    var organDonor: String? = null,
    var allMedicalInfo: String? = null,
    val isDeleted: Boolean = false,
    val lastUpdatedTimestamp: Long = 0,
    var showOnLockscreen: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KidsModeMedicalInfoData> = Creator()
    }

    class Creator : Parcelable.Creator<KidsModeMedicalInfoData> {
        override fun createFromParcel(parcel: Parcel): KidsModeMedicalInfoData {
            // The reads must match the write order exactly. Any nonzero int becomes true, so a
            // written 1 returns true and a 0 returns false.
            return KidsModeMedicalInfoData(
                parcel.readString(), // deviceId
                parcel.readString(), // firstName
                parcel.readString(), // middleName
                parcel.readString(), // lastName
                parcel.readString(), // medicalConditions
                parcel.readString(), // allergies
                parcel.readString(), // currentMedications
                parcel.readString(), // bloodType
                parcel.readString(), // medicalNotes
                parcel.readString(), // address
                parcel.readString(), // organDonor
                parcel.readString(), // allMedicalInfo
                parcel.readInt() != 0, // isDeleted
                parcel.readLong(), // lastUpdatedTimestamp
                parcel.readInt() != 0 // showOnLockscreen
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for use when a whole array
         * of these objects is unparcelled.
         */
        override fun newArray(size: Int): Array<KidsModeMedicalInfoData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the wire format, and flags is not used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceId)
        dest.writeString(firstName)
        dest.writeString(middleName)
        dest.writeString(lastName)
        dest.writeString(medicalConditions)
        dest.writeString(allergies)
        dest.writeString(currentMedications)
        dest.writeString(bloodType)
        dest.writeString(medicalNotes)
        dest.writeString(address)
        dest.writeString(organDonor)
        dest.writeString(allMedicalInfo)
        dest.writeInt(if (isDeleted) 1 else 0) // Convert boolean to int
        dest.writeLong(lastUpdatedTimestamp)
        dest.writeInt(if (showOnLockscreen) 1 else 0) // Convert boolean to int
    }
}
