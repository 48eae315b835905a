package com.samsung.android.waterplugin.settings.module.general

import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.general.TTS.PreferredEngineFragment

/** The general settings screen: links to its sub-screens (text-to-speech's preferred engine). */
class GeneralMainFragment : GeneralSettings() {

    override fun getClassName(): String = GeneralMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getScreenId(): String = PageId.GENERAL.id

    override fun getTitle(): String = getString(R.string.settings_list_general)

    override fun initView() {
        addLinkRows(R.string.preferred_engine_maintext to PreferredEngineFragment::class.java)
    }
}
