package com.samsung.android.waterplugin.settings.module.advanced

import android.widget.CompoundButton
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionapps.bixby.util.BixbyUtils
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.databinding.AdvancedLayoutBinding
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.addLinkRows
import kotlinx.coroutines.launch

/**
 * The advanced features screen: remote connection (the watch's cloud sync, usable while it is
 * connected over Bluetooth) and the Bixby switch, which starts Bixby's onboarding when it is
 * turned on before onboarding was finished.
 */
class AdvancedMainFragment : AdvancedFragment() {

    /** The switches' states as last set on the screen; null until set. */
    var firstSwitchChecked: Boolean? = null
    var secondSwitchChecked: Boolean? = null
    var thirdSwitchChecked: Boolean? = null

    /** The values its observers last reported; null until reported. */
    var firstBoolean: Boolean? = null
    var firstString: String? = null
    var firstInteger: Int? = null
    var secondBoolean: Boolean? = null
    var thirdBoolean: Boolean? = null
    var fourthBoolean: Boolean? = null
    var fifthBoolean: Boolean? = null
    var sixthBoolean: Boolean? = null
    var secondString: String? = null
    var secondInteger: Int? = null
    var thirdInteger: Int? = null
    var seventhBoolean: Boolean? = null
    var eighthBoolean: Boolean? = null

    var _binding: AdvancedLayoutBinding? = null

    val binding: AdvancedLayoutBinding
        get() = _binding!!

    private val cloudSyncApiListener = AdvancedMainFragmentCloudSyncApiListener(this)

    override fun getClassName(): String = AdvancedMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getScreenId(): String = PageId.ADVANCED_FEATURES.id

    override fun getTitle(): String = getString(R.string.settings_list_advanced_features)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = AdvancedLayoutBinding.inflate(inflater, container, false)
        mContainer?.addView(binding.root)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        quickLaunchRow = null
        removeQuickLaunchRow(this)
    }

    override fun initView() {
        binding.remoteConnection.apply {
            setText(getString(R.string.advanced_remote_connection))
            subText = getString(R.string.advanced_remote_connection_sub)
            setOnClickListener { toggle() }
            setSwitchCheckedChangeListener { _, isChecked ->
                CompanionServiceClient.setCloudSyncOnOff(deviceId, isChecked)
            }
        }
        binding.advancedBixby.apply {
            setText(getString(R.string.advanced_bixby))
            setOnClickListener { toggle() }
            setSwitchCheckedChangeListener { _, isChecked ->
                if (isChecked == this@AdvancedMainFragment.advancedViewModel.bixbyEnabled.value) return@setSwitchCheckedChangeListener
                SettingsDataManager.putDataItem(deviceId, Advanced.ADVANCED_BIXBY_ENABLED, isChecked)
                post(AdvancedMainRunnable(this@AdvancedMainFragment, 4))
            }
        }
        binding.root.post(AdvancedMainRunnable(this, 0))
        addLinkRows(
            R.string.tile_category_modes to ModesFragment::class.java,
            R.string.status_indicator to StatusIndicatorFragment::class.java,
            R.string.settings_disconnection_alerts to DisconnectionAlertsFragment::class.java,
        )
        quickLaunchRow = addQuickLaunchRow(this, 11)
    }

    private var quickLaunchRow: SettingDoubleTextItem? = null

    /** The watch's quick launch data: the quick launch row shows while it is supported, with what it opens. */
    /** The count last posted to the screen (WebStoreActionRunnable 10 and 13); null until posted. */
    var count: Int? = null

    fun updateCount(count: Int) {
        this.count = count
    }

    fun updateQuickLaunchData(data: QuickLaunchData?) {
        showQuickLaunchData(quickLaunchRow, data)
    }

    override fun initViewModel() {
        observe(advancedViewModel.cloudSync) { runSecondTask(this) }
        observe(advancedViewModel.bixbyEnabled) { runThirdTask(this) }
    }

    /** Back on the screen: the quick launch data is asked for again (it may have changed on the watch). */
    override fun onResume() {
        super.onResume()
        _binding?.root?.post(AdvancedMainRunnable(this, 3))
    }

    /** The row can be used only while the watch is connected over Bluetooth. */
    fun updateMenuStatus(menu: SettingDoubleTextItem, isEnabled: Boolean) {
        menu.isEnabled = isEnabled
        menu.alpha = if (isEnabled) 1f else 0.4f
    }

    /** With cloud sync off the switch shows off and the description says what turning it on does. */
    fun disableRemoteConnectionWhenCloudSyncOff() {
        val menu = _binding?.remoteConnection ?: return
        menu.isChecked = false
        menu.subText = getString(R.string.advanced_remote_connection_sub)
    }

    /** True once Bixby's onboarding was finished on the watch. */
    suspend fun isBixbyOnBoardingFinished(): Boolean {
        val context = context ?: return false
        return BixbyUtils.getOnboardingFinished(context, deviceId)?.isOnBoardingFinished == true
    }

    companion object {
        /** Asks the companion service for the watch's cloud sync state; the answer comes to the listener. */
        @JvmStatic
        fun runFirstTask(fragment: AdvancedMainFragment) {
            CompanionServiceClient.refreshCloudSyncEnabled(fragment.cloudSyncApiListener)
        }

        /** The remote connection row follows the cloud sync value held: usable over Bluetooth while on, off otherwise. */
        @JvmStatic
        fun runSecondTask(fragment: AdvancedMainFragment) {
            val menu = fragment._binding?.remoteConnection ?: return
            if (fragment.advancedViewModel.cloudSync.value == true) {
                val status = CompanionServiceClient.getConnectionStatus(fragment.deviceId)
                fragment.updateMenuStatus(menu, status.isConnected && status.connectionType == ConnectionType.BLUETOOTH)
                menu.isChecked = true
            } else {
                fragment.disableRemoteConnectionWhenCloudSyncOff()
            }
        }

        /** The Bixby switch follows the value held. */
        @JvmStatic
        fun runThirdTask(fragment: AdvancedMainFragment) {
            fragment._binding?.advancedBixby?.isChecked = fragment.advancedViewModel.bixbyEnabled.value == true
        }

        /** Asks the watch for its quick launch data again; it comes back through updateQuickLaunchData. */
        @JvmStatic
        fun runFourthTask(fragment: AdvancedMainFragment) {
            CompanionServiceClient.getQuickLaunchData(fragment.deviceId)
        }

        /** The Bixby switch was turned: Bixby's onboarding starts when it was turned on before onboarding was finished. */
        @JvmStatic
        fun runFifthTask(fragment: AdvancedMainFragment) {
            val isChecked = fragment._binding?.advancedBixby?.isChecked ?: return
            fragment.lifecycleScope.launch { BixbyOnBoardingCheck(fragment, isChecked).invokeSuspend() }
        }

        @JvmStatic
        fun onFirstSwitchChecked(fragment: AdvancedMainFragment, button: CompoundButton?, isChecked: Boolean) {
            fragment.firstSwitchChecked = isChecked
        }

        @JvmStatic
        fun onSecondSwitchChecked(fragment: AdvancedMainFragment, button: CompoundButton?, isChecked: Boolean) {
            fragment.secondSwitchChecked = isChecked
        }

        @JvmStatic
        fun onThirdSwitchChecked(fragment: AdvancedMainFragment, button: CompoundButton?, isChecked: Boolean) {
            fragment.thirdSwitchChecked = isChecked
        }

        @JvmStatic
        fun onFirstBooleanChanged(fragment: AdvancedMainFragment, value: Boolean?) {
            fragment.firstBoolean = value
        }

        @JvmStatic
        fun onFirstStringChanged(fragment: AdvancedMainFragment, value: String?) {
            fragment.firstString = value
        }

        @JvmStatic
        fun onFirstIntegerChanged(fragment: AdvancedMainFragment, value: Int?) {
            fragment.firstInteger = value
        }

        @JvmStatic
        fun onSecondBooleanChanged(fragment: AdvancedMainFragment, value: Boolean?) {
            fragment.secondBoolean = value
        }

        @JvmStatic
        fun onThirdBooleanChanged(fragment: AdvancedMainFragment, value: Boolean?) {
            fragment.thirdBoolean = value
        }

        @JvmStatic
        fun onFourthBooleanChanged(fragment: AdvancedMainFragment, value: Boolean?) {
            fragment.fourthBoolean = value
        }

        @JvmStatic
        fun onFifthBooleanChanged(fragment: AdvancedMainFragment, value: Boolean?) {
            fragment.fifthBoolean = value
        }

        @JvmStatic
        fun onSixthBooleanChanged(fragment: AdvancedMainFragment, value: Boolean?) {
            fragment.sixthBoolean = value
        }

        @JvmStatic
        fun onSecondStringChanged(fragment: AdvancedMainFragment, value: String?) {
            fragment.secondString = value
        }

        @JvmStatic
        fun onSecondIntegerChanged(fragment: AdvancedMainFragment, value: Int?) {
            fragment.secondInteger = value
        }

        @JvmStatic
        fun onThirdIntegerChanged(fragment: AdvancedMainFragment, value: Int?) {
            fragment.thirdInteger = value
        }

        @JvmStatic
        fun onSeventhBooleanChanged(fragment: AdvancedMainFragment, value: Boolean?) {
            fragment.seventhBoolean = value
        }

        @JvmStatic
        fun onEighthBooleanChanged(fragment: AdvancedMainFragment, value: Boolean?) {
            fragment.eighthBoolean = value
        }
    }
}
