package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The gesture screen that older watches (before One UI 8) open instead of ShakeFragment. */
class GestureDetailPageFragment : AdvancedFragment() {

    override fun getClassName(): String = GestureDetailPageFragment::class.java.name

    override fun getScreenId(): String = PageId.GESTURES.id

    override fun getTitle(): String = getString(R.string.settings_gesture_details)
}
