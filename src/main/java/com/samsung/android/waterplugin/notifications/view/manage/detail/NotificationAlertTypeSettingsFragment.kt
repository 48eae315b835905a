/*
 * Shows a single-choice list of notification sound or vibration options for one app and saves the
 * picked position. onCreateView reads the alert type, package name and preselected index from the
 * host activity's intent. onResume then builds the list from SoundSettingsViewModel, filters out
 * the silent entry, and wires each radio item to write its index to NotificationDataRepository.
 * The fields data, packageName and checkedItem carry state between these steps, so onCreateView
 * must run first. Because the list is rebuilt on every resume, the last clicked index in this
 * fragment instance is the one preselected when the screen returns.
 */
package com.samsung.android.waterplugin.notifications.view.manage.detail

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.consant.notifications.AlertStyleAttribute
import com.samsung.android.waterplugin.databinding.NotificationsFragmentAlertTypeSettingsBinding
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import com.samsung.android.waterplugin.notifications.utils.emptyIfNull
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.settings.viewmodel.SoundSettingsViewModel
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils

import java.util.ArrayList

class NotificationAlertTypeSettingsFragment : NotificationBaseFragment() {
    private lateinit var binding: NotificationsFragmentAlertTypeSettingsBinding
    private val TAG = "NotificationAlertTypeSettingsFragment"
    /**
     * Alert type from the intent extra "type"; only "sound" and "vibration" produce a list, and
     * any other value leaves the radio group with no items.
     */
    var data: String = ""
    var packageName: String = ""
    /**
     * Position of the selected radio item, or -1 for none; it seeds the radio group's initial
     * selection and is overwritten on each click.
     */
    var checkedItem: Int = -1
    /**
     * Names that may stay at the first position of the view model list when no silent entry was
     * removed; see onResume.
     */
    private val SOUND_NAME_BEEP: String = "Beep"
    private val VIBRATION_NAME_BASIC: String = "Basic"
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.notifications_fragment_alert_type_settings, container,
            false
        )
        val intent = this.requireActivity().intent
        intent?.let {
            data = emptyIfNull(it.getStringExtra("type"))
            packageName = emptyIfNull(it.getStringExtra("packageName"))
            checkedItem = it.getIntExtra("checkedItem", -1)
            // When all three extras are missing or empty the fragment returns no view; when the
            // intent itself is null this check is skipped and the view is still built.
            if (data.isEmpty() && packageName.isEmpty() && checkedItem == -1) {
                return null
            }
        }
        SharedUIUtils.setMargin(requireContext(), binding.layoutContainer)
        return binding.root
    }

    /**
     * When the screen configuration changes, reapply the margin of the layout.
     *
     * @param newConfig The latest Configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        NULog.i(TAG, "onConfigurationChanged")
        SharedUIUtils.setMargin(requireContext(), binding.layoutContainer)
    }

    override fun onResume() {
        super.onResume()
        // For sound or vibration, items starts with a localized default entry, so the default sits
        // at position 0 and the view model entries follow from position 1.
        val items = ArrayList<String>()
        var label: String? = ""
        var attribute: AlertStyleAttribute? = null
        val soundSettingsViewModel =
            ViewModelProvider(this).get(SoundSettingsViewModel::class.java)
        var alertStyleItems: ArrayList<String>? = null
        if (data == "sound") {
            label = requireContext().getString(R.string.notification_sound)
            attribute = AlertStyleAttribute.NotificationSound
            items.add(requireContext().getString(R.string.alert_style_default_notification_sound))
            alertStyleItems = soundSettingsViewModel.notificationSoundList
        } else if (data == "vibration") {
            label = requireContext().getString(R.string.notification_vibration)
            attribute = AlertStyleAttribute.NotificationVibration
            items.add(requireContext().getString(R.string.alert_style_default_notification_vibration))
            alertStyleItems = soundSettingsViewModel.notificationVibrationList
        }
        // label stays empty when data is neither type, giving an empty action bar title.
        initActionBar(emptyIfNull(label))
        alertStyleItems?.let {
            if (it.isNotEmpty()) {
                // Both the fixed string "Silent" and its localized form are removed, because the
                // list may hold either; remove acts on the list the view model returned.
                val isRemovedViaStaticString = it.remove("Silent")
                val isRemovedViaLocalisedString =
                    it.remove(context?.getString(R.string.alert_style_slient))
                NSLog.i(
                    TAG,
                    "onResume",
                    "isRemovedViaStaticString: $isRemovedViaStaticString" + " isRemovedViaLocalisedString: $isRemovedViaLocalisedString" + " current at first index: ${it[0]}"
                )
                //If no silent item was found in the list, drop the first item,
                //unless it is the default tone (Beep or Basic).
                if (!isRemovedViaStaticString && !isRemovedViaLocalisedString && it.get(0) != SOUND_NAME_BEEP && it.get(
                        0
                    ) != VIBRATION_NAME_BASIC
                ) {
                    // Example: [Chime, Beep, Ping] has no silent entry and Chime is neither Beep
                    // nor Basic, so Chime is dropped and items becomes [default, Beep, Ping]. With
                    // [Beep, Silent, Ping] only Silent is removed, which gives the same result.
                    it.removeAt(0)
                }
                items.addAll(it)
            }
        }
        // Selection is by position, so the index saved on click counts the default entry as 0.
        binding.radioGroup.setItems(items, checkedItem)
        for (i in items.indices) {
            // radioGroup[i] is the child view at position i, matched to items by position, and
            // each child gets its own listener that captures i.
            binding.radioGroup[i].setOnClickListener {
                checkedItem = i
                // When data was neither sound nor vibration, attribute is null and a click only
                // updates checkedItem.
                attribute?.let {
                    NULog.v(TAG, "setOnCheckedChangeListener", "checkedId: $i")
                    // The position is stored together with the package name; the sound attribute
                    // goes to setNotificationSound and any other attribute to
                    // setNotificationVibration.
                    if (it == AlertStyleAttribute.NotificationSound) {
                        NotificationDataRepository.getInstance().setNotificationSound(
                            it, packageName, i
                        )
                    } else {
                        NotificationDataRepository.getInstance().setNotificationVibration(
                            it, packageName, i
                        )
                    }
                }
            }
        }
    }
}
