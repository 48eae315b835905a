/*
 * Describes one companion device for display. It carries default, dark, light and fallback icon
 * URLs, a name, a type and subtype, and an isThisDevice flag, and it may also be linked to a
 * repository Device.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device

data class CompanionDevice constructor(val serviceId: String,
                                       val deviceIconUrl: String = "",
                                       val deviceIconUrlDark: String,
                                       val deviceIconUrlLight: String,
                                       val deviceIconUrlFallback: String,
                                       val deviceName: String,
                                       val deviceType: String,
                                       val deviceSubType: String,
                                       val isThisDevice: Boolean) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy, starts as
     * null, and can be changed after construction.
     */
    internal var targetDevice: Device? = null;
}
