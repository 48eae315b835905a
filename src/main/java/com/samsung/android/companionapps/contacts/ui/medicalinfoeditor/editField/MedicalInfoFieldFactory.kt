/*
 * Maps integer field ids to small creator functions that each build a new editor field for a given
 * Activity. The controller asks getField for each id it needs. getField looks the id up in a
 * SparseArray filled once when the object initialises, then invokes the stored creator, so every
 * call returns a fresh instance.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import android.util.SparseArray

object MedicalInfoFieldFactory {
    /**
     * The ids run from 1 to 11, each used once, and double as SparseArray keys. Giving two of them
     * the same value would make the later put replace the earlier creator.
     */
    const val NAME_FIELD: Int = 1
    const val MEDICAL_CONDITIONS_FIELD: Int = 2
    const val ALLERGIES_FIELD: Int = 4
    const val CURRENT_MEDICATIONS_FIELD: Int = 5
    const val BLOOD_TYPE_FIELD: Int = 3
    const val MEDICAL_NOTES_FIELD: Int = 8
    const val ADDRESS_FIELD: Int = 6
    const val ORGAN_DONOR_FIELD: Int = 7
    const val HEIGHT_FIELD: Int = 9
    const val WEIGHT_FIELD: Int = 10
    const val DATE_OF_BIRTH_FIELD: Int = 11

    /**
     * As a fun interface it lets the put calls below pass plain lambdas as creators.
     */
    fun interface GetFieldInterface {
        fun invoke(activity: Activity): MedicalInfoEditField
    }

    /**
     * Filled once on first access to the object. The put order does not matter, because lookup is
     * by key.
     */
    private val sFieldArray = SparseArray<GetFieldInterface>().apply {
        put(NAME_FIELD) { activity ->
            getMedicalInfoNameField(activity)
        }

        put(MEDICAL_CONDITIONS_FIELD) { activity ->
            getMedicalConditionsField(activity)
        }

        put(ALLERGIES_FIELD) { activity ->
            getAllergiesTypeField(activity)
        }

        put(CURRENT_MEDICATIONS_FIELD) { activity ->
            getCurrentMedicationsField(activity)
        }

        put(BLOOD_TYPE_FIELD) { activity ->
            getBloodTypeField(activity)
        }
        put(MEDICAL_NOTES_FIELD) { activity ->
            getMedicalNotesField(activity)
        }

        put(ADDRESS_FIELD) { activity ->
            getMedicalInfoAddressField(activity)
        }

        put(ORGAN_DONOR_FIELD) { activity ->
            getOrganDonorField(activity)
        }

        put(HEIGHT_FIELD) { activity ->
            getHeightField(activity)
        }

        put(WEIGHT_FIELD) { activity ->
            getWeightField(activity)
        }

        put(DATE_OF_BIRTH_FIELD) { activity ->
            getDateOfBirthField(activity)
        }

    }

    private fun getAllergiesTypeField(activity: Activity): AllergiesField {
        return AllergiesField(activity)
    }

    private fun getBloodTypeField(activity: Activity): BloodTypeField {
        return BloodTypeField(activity)
    }

    private fun getCurrentMedicationsField(activity: Activity): CurrentMedicationsField {
        return CurrentMedicationsField(activity)
    }

    private fun getDateOfBirthField(activity: Activity): DateOfBirthField {
        return DateOfBirthField(activity)
    }

    private fun getHeightField(activity: Activity): HeightField {
        return HeightField(activity)
    }

    private fun getMedicalConditionsField(activity: Activity): MedicalConditionField {
        return MedicalConditionField(activity)
    }

    private fun getMedicalInfoAddressField(activity: Activity): MedicalInfoAddressField {
        return MedicalInfoAddressField(activity)
    }

    private fun getMedicalInfoNameField(activity: Activity): MedicalInfoNameField {
        return MedicalInfoNameField(activity)
    }

    private fun getMedicalNotesField(activity: Activity): MedicalNotesField {
        return MedicalNotesField(activity)
    }

    private fun getOrganDonorField(activity: Activity): OrganDonorField {
        return OrganDonorField(activity)
    }

    private fun getWeightField(activity: Activity): WeightField {
        return WeightField(activity)
    }

    /**
     * An id with no registered creator makes the `!!` throw NullPointerException. For example,
     * getField(12, activity) fails, while getField(HEIGHT_FIELD, activity) returns a new
     * HeightField.
     */
    fun getField(type: Int, activity: Activity): MedicalInfoEditField {
        return sFieldArray[type]!!.invoke(activity)
    }
}
