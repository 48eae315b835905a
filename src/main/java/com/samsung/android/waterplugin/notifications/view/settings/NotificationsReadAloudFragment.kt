/*
 * Keeps one switch in step with the watch's read-aloud setting. onViewCreated wires the switch and
 * the row around it, observes settingsLiveData, and shows any settings the view model already
 * holds. Observing and loading the settings data happen in runPostedAction, not in onViewCreated.
 * Both clicks end in sendReadAloud, which picks the int or the boolean attribute by
 * isSupportEnhancedReadNotificationAloud. onReadAloudSettingsChanged reads the matching field by
 * the same test.
 */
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
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationSettingsViewModel

/**
 * The "read notifications aloud" setting of the watch: one switch, sent to the watch as the
 * boolean attribute, or as the int attribute (0 off, 1 on) where the watch supports the enhanced
 * form.
 */
class NotificationsReadAloudFragment : NotificationBaseFragment() {

    private lateinit var viewModel: NotificationSettingsViewModel
    /**
     * Null after onDestroyView, so handlers that run later do nothing.
     */
    private var readAloudSwitch: CompoundButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notifications_fragment_read_noti_aloud, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.settings_read_notifications_aloud))
        viewModel = ViewModelProvider(this)[NotificationSettingsViewModel::class.java]
        viewModel.init(TAG, requireContext(), customDeviceId)
        readAloudSwitch = view.findViewById(R.id.read_noti_aloud_switch)
        readAloudSwitch?.setOnClickListener(NotificationsReadAloudClickListener(this, 0))
        // The row and the switch get separate listeners: tapping the switch toggles it, but
        // tapping the row does not.
        view.findViewById<View>(R.id.read_noti_aloud_layout)?.setOnClickListener(NotificationsReadAloudClickListener(this, 1))
        viewModel.settingsLiveData.observe(viewLifecycleOwner) { onReadAloudSettingsChanged(this, it) }
        viewModel.settings.get()?.let { onReadAloudSettingsChanged(this, it) }
        view.post(SettingsActionRunnable(this, 0))
    }

    override fun onDestroyView() {
        if (::viewModel.isInitialized) viewModel.removeObserver()
        readAloudSwitch = null
        super.onDestroyView()
    }

    private fun sendReadAloud(enabled: Boolean) {
        NULog.i(TAG, "sendReadAloud", "enabled: $enabled")
        // Example: enabled true on a watch with the enhanced form sends IntReadNotificationAloud
        // 1; without that form, it sends ReadNotificationAloud true.
        if (viewModel.isSupportEnhancedReadNotificationAloud()) {
            viewModel.setIntSettingsAttribute(SettingsAttribute.IntReadNotificationAloud, if (enabled) 1 else 0)
        } else {
            viewModel.setSettingsAttribute(SettingsAttribute.ReadNotificationAloud, enabled)
        }
    }

    companion object {
        private const val TAG = "NotificationsReadAloudFragment"

        /** The switch itself was tapped: its new state goes to the watch. */
        @JvmStatic
        fun onPrimaryClick(fragment: NotificationsReadAloudFragment, view: View?) {
            // The switch has already toggled by the time its click listener runs, so its state is
            // sent as it is.
            fragment.readAloudSwitch?.let { fragment.sendReadAloud(it.isChecked) }
        }

        /** The row around the switch was tapped: the switch flips and the new state is sent. */
        @JvmStatic
        fun onSecondaryClick(fragment: NotificationsReadAloudFragment, view: View?) {
            fragment.readAloudSwitch?.let {
                // A row tap leaves the switch alone, so it is flipped here first; the flipped
                // state is the one sent.
                it.toggle()
                fragment.sendReadAloud(it.isChecked)
            }
        }

        @JvmStatic
        fun onReadAloudSettingsChanged(fragment: NotificationsReadAloudFragment, settings: NotificationSettings) {
            val advanced = settings.advancedSettings
            // On the enhanced form any non-zero value shows as on, so 2 checks the switch; only 0
            // unchecks it.
            fragment.readAloudSwitch?.isChecked =
                if (fragment.viewModel.isSupportEnhancedReadNotificationAloud()) advanced.intReadNotificationAloud != 0
                else advanced.readNotificationAloud
        }

        /** Once the screen is up, the watch's current settings are asked for. */
        @JvmStatic
        fun runPostedAction(fragment: NotificationsReadAloudFragment) {
            // If the fragment is no longer added, no observer is registered and nothing is loaded.
            if (!fragment.isAdded) return
            fragment.viewModel.observeSettingsData()
            fragment.viewModel.loadSettingsData()
        }
    }
}
