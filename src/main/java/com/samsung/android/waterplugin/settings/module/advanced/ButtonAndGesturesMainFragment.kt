package com.samsung.android.waterplugin.settings.module.advanced

import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.DoublePinchFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.shake.ShakeFragment

/** The buttons and gestures screen: links to the gesture screens (double pinch, shake). */
class ButtonAndGesturesMainFragment : AdvancedFragment() {

    override fun getClassName(): String = ButtonAndGesturesMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getScreenId(): String = PageId.BUTTON_AND_GESTURES.id

    override fun getTitle(): String = getString(R.string.settings_list_buttons_and_gestures)

    override fun initView() {
        addLinkRows(
            R.string.settings_double_pinch to DoublePinchFragment::class.java,
            R.string.shake to ShakeFragment::class.java,
        )
    }
}
