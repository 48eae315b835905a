/*
 * Builds the siren screen: one switch row whose tap flips it, stores the new state in the view
 * model's sirenEnabled and puts it as the Advanced.SIREN data item, while an observer on
 * sirenEnabled sets the switch through onSirenChanged.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

/** The siren screen: its switch turns the watch's siren (a loud alarm when help is needed) on or off. */
class SirenFragment : ButtonAndGesturesFragment() {

    private var switchRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = SirenFragment::class.java.name

    override fun getScreenId(): String = PageId.SIREN.id

    override fun getTitle(): String = getString(R.string.settings_siren)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        val row = SettingDoubleTextWithSwitchItem(requireContext())
        row.setText(getString(R.string.settings_siren))
        // The switch ignores its own taps, so every change goes through the row's listener.
        row.setSwitchClickable(false)
        row.setOnClickListener {
            // Toggled before reading, so the stored and sent value is the new state.
            row.toggle()
            advancedViewModel.sirenEnabled.value = row.isChecked
            SettingsDataManager.putDataItem(deviceId, Advanced.SIREN, row.isChecked)
        }
        container.addView(row)
        switchRow = row
    }

    override fun initViewModel() {
        // A null value shows the switch off.
        observe(advancedViewModel.sirenEnabled) { on -> onSirenChanged(this, on == true) }
    }

    override fun onDestroyView() {
        // Cleared so observer calls after the view is gone leave it alone.
        switchRow = null
        super.onDestroyView()
    }

    companion object {
        /** The watch's siren setting changed: the switch follows it. */
        @JvmStatic
        fun onSirenChanged(fragment: SirenFragment, isOn: Boolean) {
            fragment.switchRow?.isChecked = isOn
        }
    }
}
