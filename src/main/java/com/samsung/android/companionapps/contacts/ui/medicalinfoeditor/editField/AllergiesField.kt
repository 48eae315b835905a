/*
 * Binds the allergies text of an EmergencyMedicalInfo to an edit-text row, copying it into the box
 * on load.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo

class AllergiesField(activity: Activity) :
    EditTextField(
        activity,
        R.drawable.contacts_create_ic_medicalinfo_allergies,
        R.string.allergies,
        R.string.enter_medical_allergies
    ) {
    override fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo) {
        editText.setText(medicalInfo.allergies)
    }

    override fun saveValues(currentMedicalInfo: EmergencyMedicalInfo) {
        // Writes back whatever getInputText returns, replacing the previous allergies value.
        currentMedicalInfo.allergies = getInputText(editText)
    }
}
