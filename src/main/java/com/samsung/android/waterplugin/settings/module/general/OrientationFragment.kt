package com.samsung.android.waterplugin.settings.module.general

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The orientation screen of the general settings (the wrist the watch is worn on). */
class OrientationFragment : GeneralSettings() {

    override fun getClassName(): String = OrientationFragment::class.java.name

    override fun getScreenId(): String = PageId.ORIENTATION.id

    override fun getTitle(): String = getString(R.string.settings_orientation)
}
