/*
 * Holds one person's emergency medical details as nullable strings, along with a device id, a
 * deletion flag, a timestamp and a lock screen flag, and carries them between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel
 * reads them back in exactly that order, so the two must always change together. The two has
 * checks report whether any descriptive field holds content, and hasMedicalInfo builds on
 * hasAddedMedicalInfo.
 */
package com.samsung.android.companionapps.contacts.ui.datamodel

import android.os.Parcel
import android.os.Parcelable

data class EmergencyMedicalInfo(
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
    var heightInCm: String? = null,
    var weightInKg: String? = null,
    var heightUnit: String? = null,
    var weightUnit: String? = null,
    var dateOfBirth: String? = null,
    val isDeleted: Boolean = false,
    val lastUpdatedTimestamp: Long = 0L,
    var showOnLockscreen: Boolean = false
) : Parcelable {

    //true when height, weight or date of birth is set
    fun hasAddedMedicalInfo(): Boolean {
        // An empty string counts as unset, the same as null; for example heightInCm = "" with the
        // other two null gives false.
        return !(heightInCm.isNullOrEmpty() && weightInKg.isNullOrEmpty() && dateOfBirth.isNullOrEmpty())
    }

    //true when any name, medical, address or organ donor field is set, or hasAddedMedicalInfo() holds
    fun hasMedicalInfo(): Boolean {
        // The final negated call makes height, weight or date of birth alone enough for true. The
        // unit fields, deviceId and the flags are never checked, so a record holding only
        // heightUnit = "cm" reports false.
        return !(firstName.isNullOrEmpty() &&
                middleName.isNullOrEmpty() &&
                lastName.isNullOrEmpty() &&
                medicalConditions.isNullOrEmpty() &&
                allergies.isNullOrEmpty() &&
                currentMedications.isNullOrEmpty() &&
                bloodType.isNullOrEmpty() &&
                medicalNotes.isNullOrEmpty() &&
                address.isNullOrEmpty() &&
                organDonor.isNullOrEmpty()&&
                !hasAddedMedicalInfo())
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order is the layout the Creator depends on, and flags is ignored. Null strings are
     * written as null and come back as null.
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
        dest.writeString(heightInCm)
        dest.writeString(weightInKg)
        dest.writeString(heightUnit)
        dest.writeString(weightUnit)
        dest.writeString(dateOfBirth)
        // Booleans travel as the ints 1 or 0, and the reader takes any nonzero value as true.
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeLong(lastUpdatedTimestamp)
        dest.writeInt(if (showOnLockscreen) 1 else 0)
    }

    class Creator : Parcelable.Creator<EmergencyMedicalInfo> {
        override fun createFromParcel(parcel: Parcel): EmergencyMedicalInfo {
            // Because most fields are strings, a swapped read would silently move a value, for
            // example allergies into medicalConditions, rather than fail.
            return EmergencyMedicalInfo(
                deviceId = parcel.readString(),
                firstName = parcel.readString(),
                middleName = parcel.readString(),
                lastName = parcel.readString(),
                medicalConditions = parcel.readString(),
                allergies = parcel.readString(),
                currentMedications = parcel.readString(),
                bloodType = parcel.readString(),
                medicalNotes = parcel.readString(),
                address = parcel.readString(),
                organDonor = parcel.readString(),
                heightInCm = parcel.readString(),
                weightInKg = parcel.readString(),
                heightUnit = parcel.readString(),
                weightUnit = parcel.readString(),
                dateOfBirth = parcel.readString(),
                isDeleted = parcel.readInt() != 0,
                lastUpdatedTimestamp = parcel.readLong(),
                showOnLockscreen = parcel.readInt() != 0
            )
        }

        /**
         * The slots start as null and are filled by the Parcel machinery.
         */
        override fun newArray(size: Int): Array<EmergencyMedicalInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmergencyMedicalInfo> = Creator()
    }
}
