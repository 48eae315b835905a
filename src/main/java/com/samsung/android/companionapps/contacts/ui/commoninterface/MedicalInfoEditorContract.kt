package com.samsung.android.companionapps.contacts.ui.commoninterface

import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo

interface MedicalInfoEditorContract {
    /**
     * MVP View of the medical info editor.
     */
    interface View : BaseView<Presenter?> {
        fun bindEditFieldLayout(medicalInfo: EmergencyMedicalInfo)

        /**
         * Show result of saving data
         */
        fun showSaveResult(isEmpty: Boolean)
    }

    /**
     * Presenter of the medical info editor.
     */
    interface Presenter : BasePresenter {
        /**
         * Call this method to start to load this Emergency Medical Info.
         */
        fun loadMedicalInfo()

        /**
         * Save the current Emergency Medical Info
         *
         * @param currentMedicalInfo updated medical info
         */
        fun saveCurrentMedicalInfo(currentMedicalInfo: EmergencyMedicalInfo)

        /**
         * Check whether Emergency Medical Info is updated or not
         *
         * @param currentMedicalInfo updated medical info
         * @return true if updated, false otherwise
         */
        fun isMedicalInfoUpdated(currentMedicalInfo: EmergencyMedicalInfo): Boolean

        val currentIso: String

        val isUseUniNameField: Boolean

        val isTalkbackEnabled: Boolean
    }
}
