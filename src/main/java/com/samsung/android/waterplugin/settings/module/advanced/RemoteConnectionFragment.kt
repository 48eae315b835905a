package com.samsung.android.waterplugin.settings.module.advanced

import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.fmw.lockwatch.FragmentLookupFunction
import com.samsung.android.waterplugin.settings.viewmodel.AdvancedViewModel

/**
 * The remote connection screen: its switch turns the watch's cloud sync (the connection over
 * Wi-Fi or mobile networks when Bluetooth is out of range) on or off.
 */
class RemoteConnectionFragment : AdvancedFragment() {

    private var switchRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = RemoteConnectionFragment::class.java.name

    override fun getScreenId(): String = PageId.REMOTE_CONNECTION.id

    override fun getTitle(): String = getString(R.string.advanced_remote_connection)

    /** The advanced screens' shared view model, made with the factory FragmentLookupFunction 6 provides. */
    override fun setViewModel() {
        activity ?: return
        val factory = FragmentLookupFunction(this, 6).invoke() as ViewModelProvider.Factory
        advancedViewModel = ViewModelProvider(requireActivity(), factory)[AdvancedViewModel::class.java]
    }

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
        /** The view model's factory: the activity's, so the advanced screens share one view model. */
        @JvmStatic
        fun provideValue(fragment: RemoteConnectionFragment): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory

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
