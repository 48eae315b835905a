package com.samsung.android.waterplugin.settings.module.buttonsandgestures

import androidx.fragment.app.Fragment
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment

abstract class ButtonAndGesturesSubFragment: SettingsFragment() {

    /**
     * Every subclass shares ButtonAndGesturesMainFragment as its navigation target unless it
     * overrides this.
     */
    override fun getNavigationFragmentClass(): Class<out Fragment> = ButtonAndGesturesMainFragment::class.java

}
