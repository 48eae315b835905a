/*
 * Two switches that mirror and edit the watch's notification settings. onViewCreated keeps both
 * switches and wires their clicks. It fills them at once from settings the view model already
 * holds, and only then observes and loads fresh data. Every later update goes through
 * onNotificationSettingsChanged, which only sets each switch's checked state. onDestroyView clears
 * the switch references, so a handler that runs afterwards finds null and sends nothing.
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
 * "Show phone notifications on watch" (DetailSettings.ShowPhoneNotificationsOnWatch): whether
 * phone notifications go to the watch only while the phone is not in use, and whether the ones
 * shown on the watch are muted on the phone; each switch is sent to the watch.
 */
class NotificationMainDetailSettingsFragment : NotificationBaseFragment() {

    private lateinit var viewModel: NotificationSettingsViewModel
    /**
     * Held until onDestroyView. It is also null when the layout lacks the view, which then gets no
     * listener.
     */
    private var notInUseSwitch: CompoundButton? = null
    private var muteOnPhoneSwitch: CompoundButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notifications_fragment_main_detail_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.noti_help_not_sent_while_using_phone_button_wp_face))
        viewModel = ViewModelProvider(this)[NotificationSettingsViewModel::class.java]
        viewModel.init(TAG, requireContext(), customDeviceId)
        notInUseSwitch = view.findViewById(R.id.noti_detail_when_not_in_use_switch)
        muteOnPhoneSwitch = view.findViewById(R.id.noti_detail_mute_on_phone_switch)
        notInUseSwitch?.setOnClickListener(NotificationMainDetailSettingsClickListener(this, 0))
        muteOnPhoneSwitch?.setOnClickListener(NotificationMainDetailSettingsClickListener(this, 1))
        viewModel.settingsLiveData.observe(viewLifecycleOwner) { onNotificationSettingsChanged(this, it) }
        // Shows cached settings right away instead of leaving the switches at their layout
        // defaults until loadSettingsData answers.
        viewModel.settings.get()?.let { onNotificationSettingsChanged(this, it) }
        viewModel.observeSettingsData()
        viewModel.loadSettingsData()
    }

    override fun onDestroyView() {
        // The observer is removed only if onViewCreated got as far as creating the view model.
        if (::viewModel.isInitialized) viewModel.removeObserver()
        notInUseSwitch = null
        muteOnPhoneSwitch = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "NotificationMainDetailSettingsFragment"

        /** "When phone not in use" was switched. */
        @JvmStatic
        fun onPrimaryClick(fragment: NotificationMainDetailSettingsFragment, view: View?) {
            // Reads the kept switch, not the view argument; the click has already toggled it, so
            // this is the new state.
            val checked = fragment.notInUseSwitch?.isChecked ?: return
            NULog.i(TAG, "onPrimaryClick", "whenPhoneNotInUse: $checked")
            fragment.viewModel.setSettingsAttribute(SettingsAttribute.WhenPhoneNotInUse, checked)
        }

        /** "Mute notifications on phone" was switched. */
        @JvmStatic
        fun onSecondaryClick(fragment: NotificationMainDetailSettingsFragment, view: View?) {
            val checked = fragment.muteOnPhoneSwitch?.isChecked ?: return
            NULog.i(TAG, "onSecondaryClick", "muteNotificationsOnPhone: $checked")
            // Unlike the other switch, mute goes through its own view model call rather than a
            // SettingsAttribute.
            fragment.viewModel.setMuteNotificationOnPhone(checked)
        }

        @JvmStatic
        fun onNotificationSettingsChanged(fragment: NotificationMainDetailSettingsFragment, settings: NotificationSettings) {
            // Setting isChecked in code does not fire the OnClickListener, so applying the watch's
            // data never sends it back.
            fragment.notInUseSwitch?.isChecked = settings.showPhoneNotificationsOnWatch.whenPhoneNotInUse
            fragment.muteOnPhoneSwitch?.isChecked = settings.muteNotificationsOnPhone
        }
    }
}
