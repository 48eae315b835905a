package com.samsung.android.waterplugin.settings.module.general

import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.general.TTS.PreferredEngineFragment

/** The general settings screen: links to its sub-screens (keyboard, text-to-speech, orientation, touch bezel, transfer, reset). */
class GeneralMainFragment : GeneralSettings() {

    override fun getClassName(): String = GeneralMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getScreenId(): String = PageId.GENERAL.id

    override fun getTitle(): String = getString(R.string.settings_list_general)

    override fun initView() {
        addLinkRows(
            R.string.settings_keyboard to KeyboardSettingsFragment::class.java,
            R.string.preferred_engine_maintext to PreferredEngineFragment::class.java,
            R.string.settings_orientation to OrientationFragment::class.java,
            R.string.settings_touch_bezel to TouchBezelFragment::class.java,
            R.string.settings_transfer_watch_to_new_phone to TransferWatchToNewPhoneFragment::class.java,
            R.string.reset to ResetFragment::class.java,
        )
    }
}
