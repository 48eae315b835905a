package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The double press screen: what a double press of the watch's key opens. */
class DoublePressListFragment : AdvancedFragment() {

    override fun getClassName(): String = DoublePressListFragment::class.java.name

    override fun getScreenId(): String = PageId.DOUBLE_PRESS.id

    override fun getTitle(): String = getString(R.string.double_press_title_text)
}
