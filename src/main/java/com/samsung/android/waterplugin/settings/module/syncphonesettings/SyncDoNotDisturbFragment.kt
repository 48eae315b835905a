package com.samsung.android.waterplugin.settings.module.syncphonesettings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.view.manage.blocked.ObserverDispatcher
import com.samsung.android.waterplugin.settings.viewmodel.SettingsViewModel
import com.samsung.android.waterplugin.settings.viewmodel.SyncPhoneSettingsViewModel
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The "sync Do not disturb with the phone" screen: its switch follows whether the watch follows
 * the phone's Do not disturb (ObserverDispatcher 23), and a tap sends the change to the watch.
 * Its view model is the sync screens' one, scoped to the activity.
 */
class SyncDoNotDisturbFragment : SettingsFragment() {

    private var switchRow: SettingDoubleTextWithSwitchItem? = null
    private var syncViewModel: SyncPhoneSettingsViewModel? = null

    override fun getClassName(): String = SyncDoNotDisturbFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SyncPhoneSettingsFragment::class.java

    override fun getTitle(): String = getString(R.string.sync_do_not_disturb_with_phone)

    override fun initView() {
        switchRow = addSwitchRow(R.string.sync_do_not_disturb_with_phone) { on ->
            putSetting(syncViewModel?.isSyncDoNotDisturbOn(), SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED, on)
        }
    }

    override fun setViewModel() {
        activity?.let { syncViewModel = ViewModelProvider(it).get(SyncPhoneSettingsViewModel::class.java) }
    }

    override fun getViewModel(): SettingsViewModel? = syncViewModel

    /** The switch follows the watch (ObserverDispatcher 23 takes no null: an unknown value leaves it off). */
    override fun initViewModel() {
        syncViewModel?.let { vm -> observe(vm.isSyncDoNotDisturbOn()) { on -> on?.let { ObserverDispatcher(this, 23).onChanged(it) } } }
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
