package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.model

import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import io.reactivex.Single

/**
 * This interface acts as a contract between Presenter layer and Model layer in MVP pattern of
 * emergency medical info.
 */
interface MedicalInfoModelInterface {
    /**
     * Load and return emergency medical info. If no info, return empty item.
     * @param deviceId DeviceId which corresponding info belongs to.
     * @param isOOBEFirstLaunch If true, the child's name is filled in from the contact DB.
     * @return Medical info.
     */
    fun loadMedicalInfo(deviceId: String?, isOOBEFirstLaunch: Boolean):
            Single<EmergencyMedicalInfo>

    /**
     * Update current medical info.
     * @param medicalInfo The medical info to be updated.
     * @param deviceId DeviceId which corresponding info belongs to.
     * @return if update to be successful
     */
    fun updateMedicalInfo(
            medicalInfo: EmergencyMedicalInfo,
            deviceId: String?
    ): Single<Boolean>
}
