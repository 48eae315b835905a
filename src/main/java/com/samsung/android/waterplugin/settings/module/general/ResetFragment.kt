package com.samsung.android.waterplugin.settings.module.general

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The reset screen of the general settings; up goes to GeneralMainFragment. */
class ResetFragment : GeneralSettings() {

    override fun getClassName(): String = ResetFragment::class.java.name

    override fun getScreenId(): String = PageId.RESET_NO_ESIM_INSTALLED.id

    override fun getTitle(): String = getString(R.string.reset)
}
