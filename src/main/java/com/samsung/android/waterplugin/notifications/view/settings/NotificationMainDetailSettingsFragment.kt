package com.samsung.android.waterplugin.notifications.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationSettingsViewModel

/**
 * The watch's detailed notification settings: the notification indicator, showing notifications
 * with details, turning the screen on and turning notifications on for new apps (each a switch
 * sent to the watch as its attribute), and the way to the read-aloud setting.
 */
class NotificationMainDetailSettingsFragment : NotificationBaseFragment() {

    private lateinit var viewModel: NotificationSettingsViewModel
    private val switches = HashMap<Int, SettingsAttribute>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notifications_fragment_main_detail_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.settings_show_with_details))
        viewModel = ViewModelProvider(this)[NotificationSettingsViewModel::class.java]
        viewModel.init(TAG, requireContext(), customDeviceId)
        switches[R.id.noti_detail_indicator_switch] = SettingsAttribute.Indicator
        switches[R.id.noti_detail_show_with_details_switch] = SettingsAttribute.ShowWithDetails
        switches[R.id.noti_detail_turn_on_screen_switch] = SettingsAttribute.TurnOnScreen
        switches[R.id.noti_detail_new_apps_switch] = SettingsAttribute.TurnOnForNewApps
        switches.keys.forEach { id ->
            view.findViewById<View>(id)?.setOnClickListener(NotificationMainDetailSettingsClickListener(this, 0))
        }
        view.findViewById<View>(R.id.noti_detail_read_aloud)?.setOnClickListener(NotificationMainDetailSettingsClickListener(this, 1))
        viewModel.settingsLiveData.observe(viewLifecycleOwner) { onNotificationSettingsChanged(this, it) }
        viewModel.settings.get()?.let { onNotificationSettingsChanged(this, it) }
        viewModel.observeSettingsData()
        viewModel.loadSettingsData()
    }

    override fun onDestroyView() {
        if (::viewModel.isInitialized) viewModel.removeObserver()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "NotificationMainDetailSettingsFragment"

        /** A switch was tapped: its attribute goes to the watch with the switch's new state. */
        @JvmStatic
        fun onPrimaryClick(fragment: NotificationMainDetailSettingsFragment, view: View?) {
            val button = view as? CompoundButton ?: return
            val attribute = fragment.switches[button.id] ?: return
            NULog.i(TAG, "onPrimaryClick", "$attribute: ${button.isChecked}")
            fragment.viewModel.setSettingsAttribute(attribute, button.isChecked)
        }

        /** The read-aloud row opens that setting. */
        @JvmStatic
        fun onSecondaryClick(fragment: NotificationMainDetailSettingsFragment, view: View?) {
            val context = fragment.context ?: return
            Navigator.startSecondLvlFragment(context, NotificationsReadAloudFragment::class.java)
        }

        @JvmStatic
        fun onNotificationSettingsChanged(fragment: NotificationMainDetailSettingsFragment, settings: NotificationSettings) {
            val root = fragment.view ?: return
            val advanced = settings.advancedSettings
            root.findViewById<CompoundButton>(R.id.noti_detail_indicator_switch)?.isChecked = advanced.indicator
            root.findViewById<CompoundButton>(R.id.noti_detail_show_with_details_switch)?.isChecked = advanced.showWithDetails
            root.findViewById<CompoundButton>(R.id.noti_detail_turn_on_screen_switch)?.isChecked = advanced.turnOnScreen
            root.findViewById<CompoundButton>(R.id.noti_detail_new_apps_switch)?.isChecked = advanced.turnOnNewApps
        }
    }
}
