/*
 * When the switch was turned on and Bixby onboarding is unfinished, launches Bixby for the
 * fragment's device; otherwise does nothing.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionapps.bixby.BixbyLauncher

class BixbyOnBoardingCheck(
    private val fragment: AdvancedMainFragment,
    private val isChecked: Boolean
) {
    suspend fun invokeSuspend() {
        if (isChecked) {
            if (!fragment.isBixbyOnBoardingFinished()) {
                // context!! throws if the fragment is detached.
                BixbyLauncher(
                    fragment.context!!,
                    fragment.deviceId
                ).startBixby()
            }
        }
    }
}
