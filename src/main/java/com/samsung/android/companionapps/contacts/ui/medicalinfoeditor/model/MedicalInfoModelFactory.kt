package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.model

/**
 * Model layer factory for emergency medical info.
 */
object MedicalInfoModelFactory {
    fun create(): MedicalInfoModelInterface {
        // Each call builds a new MedicalInfoModel; no instance is shared.
        return MedicalInfoModel()
    }
}
