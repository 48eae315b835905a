/*
 * Medical conditions row: a plain text field mapped to the info's medicalConditions property.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo

class MedicalConditionField(activity: Activity) :
    EditTextField(
        activity,
        R.drawable.contacts_create_ic_medicalinfo_medical_conditions,
        R.string.medical_conditions,
        R.string.enter_medical_status
    ) {
    /**
     * The field shows the stored medical conditions text; saveValues writes back what was typed.
     */
    override fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo) {
        // setText with null shows an empty box, so the hint appears.
        editText.setText(medicalInfo.medicalConditions)
    }

    override fun saveValues(currentMedicalInfo: EmergencyMedicalInfo) {
        // getInputText trims the text and gives null when nothing is left, so a blank box clears
        // the stored conditions.
        currentMedicalInfo.medicalConditions = getInputText(editText)
    }
}
