/*
 * Reads the One UI version integer from system properties through the interface returned by
 * a_2.p(), which is fetched again on each access. The value is logged and returned, with 0 passed
 * as the default.
 */
package com.samsung.android.plugin.sharedlib.settings.framework

import com.samsung.android.app.watchmanager.plugin.libinterface.systemproperty.SystemPropertyAccess
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

/** Utility class for system properties  */
object SystemProperties {
    private val libInterface: SystemPropertyAccess
        /**
         * Get SystemPropertyAccess Interface
         *
         * @return SystemPropertyAccess Interface
         */
        get() = a_2.p()

    val oneUiVersion: Int
        get() {
            val oneUiVersion: Int = libInterface.getInt("ro.build.version.oneui", 0)
            WSLog.i("SystemProperties", "oneUiVersion -> $oneUiVersion")
            return oneUiVersion
        }
}
