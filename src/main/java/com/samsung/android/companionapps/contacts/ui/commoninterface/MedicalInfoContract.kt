/*
 * Pairs an MVP view, which shows emergency medical info with a lock-screen visibility flag and can
 * finish its activity, with a presenter that reads and sets whether that info is accessible from
 * the lock screen.
 */
package com.samsung.android.companionapps.contacts.ui.commoninterface

import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo

interface MedicalInfoContract {
    interface View : BaseView<Presenter?> {
        fun showEmergencyMedicalInfo(emergencyMedicalInfo: EmergencyMedicalInfo, showOnLockScreenVisibility: Boolean)

        fun finishActivity()
    }

    interface Presenter : BasePresenter {
        fun isMedicalInfoAccessFromLockScreen(): Boolean

        fun setMedicalInfoAccessFromLockScreen(isAccessible: Boolean)
    }
}
