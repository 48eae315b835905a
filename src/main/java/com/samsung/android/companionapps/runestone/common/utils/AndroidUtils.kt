/*
 * Device-level helpers that detect an engineering build from Build.TYPE, check whether the package
 * manager reports either of two system features, and turn a component of this app on or off. The
 * functions are independent of each other. The only state is the build-type flag, which is
 * computed once and then reused for the life of the process.
 */
package com.samsung.android.companionapps.runestone.common.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class AndroidUtils {
    companion object {
        const val SEM_FEATURE_SAMSUNG_EXPERIENCE_MOBILE: String = "com.samsung.feature.samsung_experience_mobile"
        const val SEM_FEATURE_SAMSUNG_EXPERIENCE_MOBILE_LITE: String =
            "com.samsung.feature.samsung_experience_mobile_lite"

        // resolved lazily on first call
        private var isEng: Boolean? = null

        /**
         * True only when Build.TYPE is exactly "eng". The first call stores the result in isEng,
         * and later calls return that stored value without reading Build again.
         */
        fun isEnbBinary(): Boolean {
            if (isEng == null) {
                isEng = "eng" == Build.TYPE
            }
            return isEng as Boolean
        }

        /**
         * Either feature is enough. The lite feature is queried only when the full feature is
         * absent.
         */
        fun isSemDevice(context: Context): Boolean {
            val packageManager: PackageManager = context.getPackageManager()
            return packageManager.hasSystemFeature(SEM_FEATURE_SAMSUNG_EXPERIENCE_MOBILE)
                    || packageManager.hasSystemFeature(SEM_FEATURE_SAMSUNG_EXPERIENCE_MOBILE_LITE)
        }

        /**
         * Persists the enabled or disabled state of the component named by clss in context's
         * package. DONT_KILL_APP keeps the app's process running after the change. clss must be
         * non-null, because the !! below throws on null.
         */
        fun setComponentEnabled(context: Context, clss: Class<*>?, enabled: Boolean) {
            val newStatus: Int =
                if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                else PackageManager.COMPONENT_ENABLED_STATE_DISABLED

            val componentName: ComponentName = ComponentName(context, clss!!)
            val packageManager: PackageManager? = context.getPackageManager()
            if (packageManager != null) {
                packageManager.setComponentEnabledSetting(
                    componentName, newStatus, PackageManager.DONT_KILL_APP
                )
            }
        }
    }
}
