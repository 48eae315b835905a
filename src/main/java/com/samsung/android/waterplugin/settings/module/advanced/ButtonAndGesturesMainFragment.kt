package com.samsung.android.waterplugin.settings.module.advanced

import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.DoublePinchFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.digitalassistantapp.DigitalAssistantAppFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.shake.ShakeFragment

/** The buttons and gestures screen: links to the gesture and key screens (double pinch, shake, press and hold, siren) and quick launch. */
class ButtonAndGesturesMainFragment : AdvancedFragment() {

    override fun getClassName(): String = ButtonAndGesturesMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getScreenId(): String = PageId.BUTTON_AND_GESTURES.id

    override fun getTitle(): String = getString(R.string.settings_list_buttons_and_gestures)

    private var quickLaunchRow: SettingDoubleTextItem? = null

    override fun initView() {
        addLinkRows(
            R.string.settings_double_pinch to DoublePinchFragment::class.java,
            R.string.shake to ShakeFragment::class.java,
            R.string.google_settings_digital_assistant to DigitalAssistantAppFragment::class.java,
            R.string.settings_siren to SirenFragment::class.java,
        )
        quickLaunchRow = addQuickLaunchRow(this, 12)
    }

    override fun onDestroyView() {
        quickLaunchRow = null
        removeQuickLaunchRow(this)
        super.onDestroyView()
    }

    /** The watch's quick launch data: the quick launch row shows while it is supported, with what it opens. */
    fun updateQuickLaunchData(data: QuickLaunchData?) {
        showQuickLaunchData(quickLaunchRow, data)
    }
}
