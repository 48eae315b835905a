package com.samsung.android.bixby.companion.quickcommand

import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion

import io.reactivex.Single

class GetDeviceTypeDataUseCase {

    /**
     * Maps the config repository's device type entry to a QuickCommandDeviceType with its type,
     * display name and icon URL.
     */
    fun request(deviceType: String): Single<QuickCommandDeviceType> {
        return InjectionCompanion.provideConfigRepository()
                .getSupportedDeviceTypeSingle(deviceType)
                .map {
                    QuickCommandDeviceType(it.deviceType, it.displayName, it.iconUrl)
                }
    }
}
