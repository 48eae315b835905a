package com.samsung.android.waterplugin.settings.module.buttonsandgestures

import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.aidl.settings.RequestItem
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment

abstract class ButtonAndGesturesSubFragment: SettingsFragment() {

    /**
     * Every subclass shares ButtonAndGesturesMainFragment as its navigation target unless it
     * overrides this.
     */
    override fun getNavigationFragmentClass(): Class<out Fragment> = ButtonAndGesturesMainFragment::class.java

    /** True when the watch is worn on the right wrist (its selected wrist is 1; 0 is the left). */
    fun isRightWristMode(): Boolean =
        CompanionServiceClient.instance.getWatchSettingValue(deviceId, RequestItem(GeneralSettings.SELECTED_WRIST))?.value == 1

}
