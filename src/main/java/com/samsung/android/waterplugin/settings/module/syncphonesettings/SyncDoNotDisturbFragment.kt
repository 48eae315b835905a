package com.samsung.android.waterplugin.settings.module.syncphonesettings

import androidx.fragment.app.Fragment
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.SettingsFragment

/**
 * The "sync Do not disturb with the phone" screen: its switch shows whether the watch follows
 * the phone's Do not disturb.
 */
class SyncDoNotDisturbFragment : SettingsFragment() {

    private var switchRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = SyncDoNotDisturbFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SyncPhoneSettingsFragment::class.java

    override fun getTitle(): String = getString(R.string.sync_do_not_disturb_with_phone)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        val row = SettingDoubleTextWithSwitchItem(requireContext())
        row.setText(getString(R.string.sync_do_not_disturb_with_phone))
        row.setSwitchClickable(false)
        container.addView(row)
        switchRow = row
        onSyncDndChanged(this, CompanionServiceClient.isSyncDoNotDisturbOn(deviceId))
    }

    override fun onDestroyView() {
        switchRow = null
        super.onDestroyView()
    }

    companion object {
        /** The watch's Do not disturb sync changed: the switch follows it. */
        @JvmStatic
        fun onSyncDndChanged(fragment: SyncDoNotDisturbFragment, isOn: Boolean) {
            fragment.switchRow?.isChecked = isOn
        }
    }
}
