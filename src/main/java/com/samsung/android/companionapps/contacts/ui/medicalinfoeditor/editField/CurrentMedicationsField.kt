/*
 * Binds the current medications text of an EmergencyMedicalInfo to an edit-text row, loading it
 * into the box when values are applied.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo

class CurrentMedicationsField(activity: Activity) :
    EditTextField(
        activity,
        R.drawable.contacts_create_ic_medicalinfo_current_medications,
        R.string.current_medications,
        R.string.enter_medical_medication
    ) {
    override fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo) {
        editText.setText(medicalInfo.currentMedications)
    }

    override fun saveValues(currentMedicalInfo: EmergencyMedicalInfo) {
        // Writes back whatever getInputText returns for the box, replacing the previous current
        // medications value.
        currentMedicalInfo.currentMedications = getInputText(editText)
    }
}
