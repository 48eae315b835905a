package com.samsung.android.waterplugin.settings.module.general

import android.view.View
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import kotlin.jvm.internal.Ref

/**
 * The touch bezel screen: one switch that turns the watch's touch bezel on or off. The switch's
 * state is held in a BooleanRef that the click handler flips and writes to the watch.
 */
class TouchBezelFragment : GeneralSettings() {

    /** The values its observers last reported; null until reported. */
    var touchBezelEnabled: Boolean? = null
    var touchBezelAvailable: Boolean? = null

    private val isOn = Ref.BooleanRef()
    private var switchRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = TouchBezelFragment::class.java.name

    override fun getScreenId(): String = PageId.TOUCH_BEZEL.id

    override fun getTitle(): String = getString(R.string.settings_touch_bezel)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        val row = SettingDoubleTextWithSwitchItem(requireContext())
        row.setText(getString(R.string.settings_touch_bezel))
        row.setOnClickListener(ActionClickListener(isOn, this, 2))
        row.setSwitchClickable(false)
        container.addView(row)
        switchRow = row
    }

    override fun initViewModel() {
        observe(generalSettingsViewModel.touchBezel) { on ->
            isOn.element = on == true
            switchRow?.isChecked = isOn.element
        }
    }

    override fun onDestroyView() {
        switchRow = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun onTouchBezelEnabledChanged(fragment: TouchBezelFragment, value: Boolean?) {
            fragment.touchBezelEnabled = value
        }

        @JvmStatic
        fun onTouchBezelAvailableChanged(fragment: TouchBezelFragment, value: Boolean?) {
            fragment.touchBezelAvailable = value
        }

        /** A tap on the row flips the touch bezel and writes the new state to the watch. */
        @JvmStatic
        fun onBezelClick(isOn: Ref.BooleanRef, fragment: TouchBezelFragment, view: View?) {
            isOn.element = !isOn.element
            fragment.switchRow?.isChecked = isOn.element
            SettingsDataManager.putDataItem(fragment.deviceId, GeneralSettingsItem.TOUCH_BEZEL, isOn.element)
        }
    }
}
