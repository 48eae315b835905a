/*
 * Converts a repository Device into a CompanionDevice, optionally linked back to that Device as
 * its target, or into a TargetDeviceInfo stamped with the Bixby language.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device

/**
 * Null strings become "", while icons pass through unchanged. deviceSubtypeIcon is carried as
 * the fallback icon.
 */
internal fun Device.toCompanionDevice(isThisDevice: Boolean = false): CompanionDevice = with(this) {
    CompanionDevice(
        serviceId = serviceId ?: "",
        deviceIconUrlDark = deviceSubtypeDarkIcon,
        deviceIconUrlLight = deviceSubtypeLightIcon,
        deviceIconUrlFallback = deviceSubtypeIcon,
        deviceName = deviceName ?: "",
        deviceType = deviceType ?: "",
        deviceSubType = deviceSubtype ?: "",
        isThisDevice = isThisDevice
    )
}

internal fun Device.toTargetCompanionDevice(): CompanionDevice {
    // The qualified this is the receiver Device, so the returned CompanionDevice carries its
    // source as targetDevice.
    return this.toCompanionDevice().apply { targetDevice = this@toTargetCompanionDevice }
}

fun Device.toTargetDeviceInfo(): TargetDeviceInfo {
    return TargetDeviceInfo(this).also {
        // The language is read on each call and assigned after construction.
        it.bixbyLanguageCode = BixbyCompanionContext.getBixbyLanguage()
    }
}
