/*
 * Exposes the secure setting behind ZenDurationAdapter as shared RemoteData<Int>, and holds a
 * private check that limits that setting to Samsung devices on One UI 7 or later.
 */
package com.samsung.android.plugin.sharedlib.settings.framework.systemsettings.secure

import com.samsung.android.plugin.sharedlib.settings.framework.SystemProperties
import com.samsung.android.plugin.sharedlib.settings.framework.oneui.Version
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteData
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object ZenDuration : RemoteData<Int>(
    adapter = ZenDurationAdapter()

) {
    const val TAG = "ZenDuration"

    /**
     * zen_duration is only handled on Samsung devices with One UI 7.0 and above.
     */
    private fun isSupported(): Boolean {
        // The packed version is split by integer division, so 70100 gives major 7 and passes,
        // while 60500 gives major 6 and fails.
        return (SharedCommonUtils.isSamsungDevice() && Version(SystemProperties.oneUiVersion).major >= 7)
            .apply {
                WSLog.d(TAG, "isSupported() : $this")
            }
    }
}
