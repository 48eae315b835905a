package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The gesture screen that older watches (before One UI 8) open instead of ShakeFragment. */
class GestureDetailPageFragment : AdvancedFragment() {

    /** The values its observers last reported; null until reported. */
    var gestureEnabled: Boolean? = null
    var gestureAvailable: Boolean? = null
    var switchVisibility: Boolean? = null

    override fun getClassName(): String = GestureDetailPageFragment::class.java.name

    override fun getScreenId(): String = PageId.GESTURES.id

    override fun getTitle(): String = getString(R.string.settings_gesture_details)

    companion object {
        @JvmStatic
        fun onGestureEnabledChanged(fragment: GestureDetailPageFragment, value: Boolean?) {
            fragment.gestureEnabled = value
        }

        @JvmStatic
        fun onGestureAvailableChanged(fragment: GestureDetailPageFragment, value: Boolean?) {
            fragment.gestureAvailable = value
        }

        @JvmStatic
        fun onSwitchVisibilityChanged(fragment: GestureDetailPageFragment, value: Boolean?) {
            fragment.switchVisibility = value
        }
    }
}
