package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem

/**
 * The remote connection screen: its switch turns the watch's cloud sync (the connection over
 * Wi-Fi or mobile networks when Bluetooth is out of range) on or off.
 */
class RemoteConnectionFragment : AdvancedFragment() {

    private var switchRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = RemoteConnectionFragment::class.java.name

    override fun getScreenId(): String = PageId.REMOTE_CONNECTION.id

    override fun getTitle(): String = getString(R.string.advanced_remote_connection)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        val row = SettingDoubleTextWithSwitchItem(requireContext())
        row.setText(getString(R.string.advanced_remote_connection))
        row.subText = getString(R.string.advanced_remote_connection_sub)
        row.setSwitchClickable(false)
        row.setOnClickListener {
            row.toggle()
            advancedViewModel.cloudSync.value = row.isChecked
            CompanionServiceClient.setCloudSyncOnOff(deviceId, row.isChecked)
        }
        container.addView(row)
        switchRow = row
    }

    override fun initViewModel() {
        observe(advancedViewModel.cloudSync) { on -> onRemoteConnectionChanged(this, on == true) }
    }

    override fun onDestroyView() {
        switchRow = null
        super.onDestroyView()
    }

    companion object {
        /** The watch's cloud sync changed: the switch follows it. */
        @JvmStatic
        fun onRemoteConnectionChanged(fragment: RemoteConnectionFragment, isOn: Boolean) {
            fragment.switchRow?.isChecked = isOn
        }

        /** A posted refresh: the switch shows the cloud sync value the view model holds. */
        @JvmStatic
        fun runPostedAction(fragment: RemoteConnectionFragment) {
            onRemoteConnectionChanged(fragment, fragment.advancedViewModel.cloudSync.value == true)
        }

        /** The watch answered a connection request ([result] and its [message]): the switch shows the value held again. */
        @JvmStatic
        fun connectionResultLambda(fragment: RemoteConnectionFragment, result: Int, message: String) {
            runPostedAction(fragment)
        }
    }
}
