package com.samsung.android.waterplugin.settings.module.general

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The orientation screen of the general settings (the wrist the watch is worn on). */
class OrientationFragment : GeneralSettings() {

    /** The values its observers last reported; null until reported. */
    var wrist: Int? = null
    var buttonPosition: Int? = null

    override fun getClassName(): String = OrientationFragment::class.java.name

    override fun getScreenId(): String = PageId.ORIENTATION.id

    override fun getTitle(): String = getString(R.string.settings_orientation)

    companion object {
        @JvmStatic
        fun onWristChanged(fragment: OrientationFragment, value: Int?) {
            fragment.wrist = value
        }

        @JvmStatic
        fun onButtonPositionChanged(fragment: OrientationFragment, value: Int?) {
            fragment.buttonPosition = value
        }
    }
}
