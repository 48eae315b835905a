package com.samsung.android.waterplugin.notifications.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.oobe.steps.watchupdate.DispatchingRunnable
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.launchNotificationAdvancedSettings
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationSettingsViewModel

/**
 * The watch's advanced notification settings: the notification indicator, showing notifications
 * with details, turning the screen on and turning notifications on for new apps (each a switch
 * sent to the watch as its attribute), and the way to the read-aloud setting.
 */
class NotificationAdvancedSettingsFragment : NotificationBaseFragment() {

    private lateinit var viewModel: NotificationSettingsViewModel
    private val switches = HashMap<Int, SettingsAttribute>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notifications_fragment_advanced_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.advanced_settings_title))
        viewModel = ViewModelProvider(this)[NotificationSettingsViewModel::class.java]
        viewModel.init(TAG, requireContext(), customDeviceId)
        switches[R.id.noti_detail_indicator_switch] = SettingsAttribute.Indicator
        switches[R.id.noti_detail_show_with_details_switch] = SettingsAttribute.ShowWithDetails
        switches[R.id.noti_detail_turn_on_screen_switch] = SettingsAttribute.TurnOnScreen
        switches[R.id.noti_detail_new_apps_switch] = SettingsAttribute.TurnOnForNewApps
        switches.keys.forEach { id ->
            view.findViewById<View>(id)?.setOnClickListener(ClickRouter(this, 20))
        }
        view.findViewById<View>(R.id.noti_detail_read_aloud)?.setOnClickListener(ClickRouter(this, 20))
        viewModel.settingsLiveData.observe(viewLifecycleOwner) { onNotificationSettingsChanged(this, it) }
        view.post(DispatchingRunnable(this, 29))
        viewModel.observeSettingsData()
        viewModel.loadSettingsData()
    }

    override fun onDestroyView() {
        if (::viewModel.isInitialized) viewModel.removeObserver()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "NotificationAdvancedSettingsFragment"

        /** A tap on the screen: the read-aloud row opens that setting, a switch goes to the watch. */
        @JvmStatic
        fun onAdvancedSettingsClick(fragment: NotificationAdvancedSettingsFragment, view: View?) {
            if (view?.id == R.id.noti_detail_read_aloud) onReadAloudClick(fragment) else onSwitchClick(fragment, view)
        }

        /** The switches show the settings the view model already holds, once the view is up. */
        @JvmStatic
        fun runPostedSettingsTask(fragment: NotificationAdvancedSettingsFragment) {
            fragment.viewModel.settings.get()?.let { onNotificationSettingsChanged(fragment, it) }
        }

        /** A switch was tapped: its attribute goes to the watch with the switch's new state. */
        @JvmStatic
        fun onSwitchClick(fragment: NotificationAdvancedSettingsFragment, view: View?) {
            val button = view as? CompoundButton ?: return
            val attribute = fragment.switches[button.id] ?: return
            NULog.i(TAG, "onSwitchClick", "$attribute: ${button.isChecked}")
            fragment.viewModel.setSettingsAttribute(attribute, button.isChecked)
        }

        /** The read-aloud row opens that setting. */
        @JvmStatic
        fun onReadAloudClick(fragment: NotificationAdvancedSettingsFragment) {
            val context = fragment.context ?: return
            Navigator.startSecondLvlFragment(context, NotificationsReadAloudFragment::class.java)
        }

        @JvmStatic
        fun onNotificationSettingsChanged(fragment: NotificationAdvancedSettingsFragment, settings: NotificationSettings) {
            val root = fragment.view ?: return
            val advanced = settings.advancedSettings
            root.findViewById<CompoundButton>(R.id.noti_detail_indicator_switch)?.isChecked = advanced.indicator
            root.findViewById<CompoundButton>(R.id.noti_detail_show_with_details_switch)?.isChecked = advanced.showWithDetails
            root.findViewById<CompoundButton>(R.id.noti_detail_turn_on_screen_switch)?.isChecked = advanced.turnOnScreen
            root.findViewById<CompoundButton>(R.id.noti_detail_new_apps_switch)?.isChecked = advanced.turnOnNewApps
        }

        /** A tapped advanced-settings entry opens this screen (ActionClickListener 4). */
        @JvmStatic
        fun onSettingClick(view: View) {
            launchNotificationAdvancedSettings(view)
        }
    }
}
