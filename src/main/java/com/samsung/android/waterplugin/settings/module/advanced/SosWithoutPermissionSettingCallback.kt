/*
 * Forwards a setting-button press to SOSContactUtils.openAppSettings using the activity given at
 * construction, which the callback holds for its lifetime.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import androidx.fragment.app.FragmentActivity
import com.samsung.android.waterplugin.sos.common.dialogs.SettingButtonCallback
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

class SosWithoutPermissionSettingCallback(private val activity: FragmentActivity) : SettingButtonCallback {
    override fun onSettingButtonPressed() {
        SOSContactUtils.openAppSettings(activity)
    }
}
