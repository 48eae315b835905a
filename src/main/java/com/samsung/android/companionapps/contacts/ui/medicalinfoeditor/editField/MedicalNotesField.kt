/*
 * Loads medicalNotes into the inherited text box and, when saving, stores its text back through
 * getInputText.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo

class MedicalNotesField(activity: Activity) : EditTextField(activity,
    R.drawable.contacts_create_ic_medicalinfo_medical_notes, R.string.medical_notes,
    R.string.enter_medical_notes) {
    override fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo) {
        editText.setText(medicalInfo.medicalNotes)
    }

    override fun saveValues(currentMedicalInfo: EmergencyMedicalInfo) {
        // The stored value comes from the base class's getInputText.
        currentMedicalInfo.medicalNotes = getInputText(editText)
    }
}
