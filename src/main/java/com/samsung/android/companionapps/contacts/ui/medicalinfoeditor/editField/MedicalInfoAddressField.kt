/*
 * Address row. The stored address goes into the text box that EditTextField sets up, and the typed
 * text comes back out.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo

class MedicalInfoAddressField(activity: Activity) :
    EditTextField(
        activity,
        R.drawable.contacts_create_ic_medicalinfo_address,
        R.string.address,
        R.string.enter_medical_address
    ) {
    /**
     * The field shows the stored address; saveValues writes back what was typed.
     */
    override fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo) {
        // This must run after setFieldLayout, which assigns editText.
        editText.setText(medicalInfo.address)
    }

    override fun saveValues(currentMedicalInfo: EmergencyMedicalInfo) {
        // Input made only of whitespace is saved as null, not as an empty string.
        currentMedicalInfo.address = getInputText(editText)
    }
}
