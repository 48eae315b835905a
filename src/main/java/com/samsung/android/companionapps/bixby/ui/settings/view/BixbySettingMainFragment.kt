/*
 * Builds the main settings screen from a preference XML and wires each row in onViewCreated,
 * looking rows up by key, attaching click or change listeners and observing LiveData from a view
 * model shared with the host activity. The listener and observer bodies are static companion
 * functions that receive the fragment and the row as explicit arguments and reach back into its
 * private view model and fields. Observers for quick command support and the new-command badge
 * only cache two flags and call invalidateOptionsMenu, and onCreateMenu reads those flags when the
 * menu is rebuilt. Rows open other screens through navigateTo with the view model's deviceAddress,
 * and the unlink row opens a dialog that stays open until the view model's unlink job completes.
 * Everything is bound to viewLifecycleOwner, so the wiring must run from onViewCreated, after the
 * view exists.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.view.menu.SeslMenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.SeslSwitchPreferenceScreen
import androidx.preference.SwitchPreference
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.contract.WakeupCommand
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ext.toLoggingString
import com.samsung.android.companionapps.bixby.ext.setColouredSummary
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbySettingsViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import dagger.hilt.android.AndroidEntryPoint

/**
 * Bixby Settings User Interface (main)
 */
@AndroidEntryPoint
class BixbySettingMainFragment : Hilt_BixbySettingMainFragment(), MenuProvider {

    companion object {
        /** The screen's preference XML (CompanionProvider). */
        @JvmStatic
        fun provideDefaultPreferenceXml(): Int = R.xml.bixby_root_preferences

        /**
         * Log tag passed to every BLog call in this class.
         */
        private const val TAG = "BixbySettingMainFragment"

        /** A click on the row that only logs (MAIN00015403); the row opens its own screen. */
        @JvmStatic
        fun onPreferenceClickLogged(preference: Preference): Boolean {
            BixbySaLogger.sendLog("540", "MAIN00015403")
            // In androidx.preference, returning false from a click listener marks the click as
            // unhandled, so the Preference goes on to run its own fragment or intent.
            return false
        }

        // The observers', change listeners' and rows' bodies, under the names FragmentBooleanAction,
        // SettingMainChangeListener, SettingPreferenceClickListener, BixbySettingPreferenceAction,
        // PreferenceValueAction and SwitchPreferenceCallback call.

        /** Quick command support changed; the menu is rebuilt from the cached flag. */
        @JvmStatic
        fun onEnabledChanged(fragment: BixbySettingMainFragment, isSupported: Boolean): Any {
            // The flag is written before the menu is invalidated, because onCreateMenu reads this
            // field and not the LiveData.
            fragment.isQuickCommandSupported = isSupported
            // With no attached activity the rebuild is skipped, but the cached flag still holds
            // the new value for the next onCreateMenu.
            fragment.activity?.invalidateOptionsMenu()
            return Unit
        }

        /** The new quick command badge changed; the menu is rebuilt from the cached flag. */
        @JvmStatic
        fun onSignInChanged(fragment: BixbySettingMainFragment, hasNewCommand: Boolean): Any {
            // Read by onCreateMenu to choose the badge text for the quick commands item.
            fragment.hasNewQuickCommand = hasNewCommand
            fragment.activity?.invalidateOptionsMenu()
            return Unit
        }

        /** Voice wake-up switch; returning true accepts the change, so the switch shows the new value. */
        @JvmStatic
        fun onAutoListeningChange(fragment: BixbySettingMainFragment, preference: Preference, value: Any): Boolean {
            // The value arrives as Any; a switch delivers a Boolean, and any other type throws
            // ClassCastException before the view model or the logs are reached.
            fragment.bixbyViewModel.setWakeUpCheck(value as Boolean)
            BixbySaLogger.sendLog("540", "MAIN00015409", value.toLoggingString())
            BixbySaLogger.sendStatusLog("540", "SRCH00015400", value.toLoggingString())
            return true
        }

        /**
         * Sound feedback switch; attached only while soundFeedbackSupported emits true for an
         * LLM-based setup. After the cast below, value is smart-cast to Boolean, so
         * value.toString() yields "true" or "false".
         */
        @JvmStatic
        fun onSoundFeedbackChange(fragment: BixbySettingMainFragment, preference: Preference, value: Any): Boolean {
            BixbySaLogger.sendLog("540", "MAIN00015402")
            BixbySaLogger.sendStatusLog(
                "540",
                "SRCH00015402",
                (value as Boolean).toLoggingString(),
            )
            BLog.i(TAG, "Change sound feedback $value")
            // The view model receives the state as the string "true" or "false", not as a Boolean.
            fragment.bixbyViewModel.setSoundFeedback(value.toString())
            return true
        }

        /** The add shortcut switch. */
        @JvmStatic
        fun onLockScreenChange(fragment: BixbySettingMainFragment, preference: Preference, value: Any): Boolean {
            // Same cast rule as the other switches: a non-Boolean value throws here, before
            // anything is logged or saved.
            BixbySaLogger.sendLog(
                "540",
                "MAIN00015415",
                (value as Boolean).toLoggingString(),
            )
            BixbySaLogger.sendStatusLog(
                "540",
                "SRCH00015415",
                value.toLoggingString(),
            )
            // Saved as "true"/"false"; the addShortcut observer in onViewCreated reads the checked
            // state back from pair.second with toBoolean().
            fragment.bixbyViewModel.setAddShortcut(value.toString())
            return true
        }

        /** The unlink devices row opens the unlink dialog. */
        @JvmStatic
        fun onSwitchPreferenceClick(fragment: BixbySettingMainFragment, preference: Preference): Boolean {
            // Returning true consumes the click, so the row opens no fragment of its own and only
            // the dialog appears.
            BixbySaLogger.sendLog("540", "MAIN00015411")
            fragment.showUnlinkDialog()
            return true
        }

        // Returning false leaves a click unconsumed while still opening the row's screen.
        @JvmStatic
        fun onVoiceWakeUpClick(voicePref: Preference, fragment: BixbySettingMainFragment, clicked: Preference): Boolean {
            BixbySaLogger.sendLog("540", "MAIN00015400")
            // The target screen gets the view model's current deviceAddress, read at click time
            // rather than at bind time.
            voicePref.context.navigateTo(BixbyNavigation.WakeUpSettings, fragment.bixbyViewModel.deviceAddress)
            return false
        }

        /**
         * Language and voice style row: logs the click, opens the VoiceStyle screen and leaves the
         * click unhandled.
         */
        @JvmStatic
        fun onLanguageClick(languagePref: Preference, fragment: BixbySettingMainFragment, clicked: Preference): Boolean {
            BixbySaLogger.sendLog("540", "MAIN00015401")
            languagePref.context.navigateTo(BixbyNavigation.VoiceStyle, fragment.bixbyViewModel.deviceAddress)
            return false
        }

        /**
         * Feedback row; unlike the other navigating rows it returns true, so the Preference runs
         * no fragment or intent of its own after navigating.
         */
        @JvmStatic
        fun onFeedbackClick(feedbackPref: Preference, fragment: BixbySettingMainFragment, clicked: Preference): Boolean {
            BixbySaLogger.sendLog("540", "MAIN00015402")
            feedbackPref.context.navigateTo(BixbyNavigation.BixbyFeedback, fragment.bixbyViewModel.deviceAddress)
            return true
        }

        /** The on-device Bixby row is shown only for a supported language outside kids mode (CapturedArgsFunction 1). */
        @JvmStatic
        fun updateOnDeviceBixbyVisibility(
            isAvailable: Boolean,
            onDeviceBixbyPref: Preference,
            advancedFeaturesPref: Preference?,
            fragment: BixbySettingMainFragment,
            isKidsMode: Boolean,
        ): Any {
            // Worked cases: available and not kids mode shows both rows; available in kids mode
            // hides them and logs the kids-mode line; unavailable in kids mode hides them and logs
            // both lines.
            if (isAvailable && !isKidsMode) {
                onDeviceBixbyPref.isVisible = true
                advancedFeaturesPref?.isVisible = true
                // Each visible emission sets the click listener again, replacing the earlier one.
                onDeviceBixbyPref.setOnPreferenceClickListener { clicked ->
                    onVoiceResponseClick(onDeviceBixbyPref, fragment, clicked)
                }
            } else {
                // advancedFeaturesPref may be absent from the XML, so it is updated only when
                // found.
                onDeviceBixbyPref.isVisible = false
                advancedFeaturesPref?.isVisible = false
                if (!isAvailable) {
                    BLog.i(TAG, "Offline processing is not supported with current language ")
                }
                if (isKidsMode) {
                    BLog.i(TAG, "Offline processing is not supported in KidsMode Standalone")
                }
            }
            return Unit
        }

        /** The on-device Bixby row. */
        @JvmStatic
        fun onVoiceResponseClick(onDeviceBixbyPref: Preference, fragment: BixbySettingMainFragment, clicked: Preference): Boolean {
            // The click is logged before navigating, and false leaves it unhandled.
            BixbySaLogger.sendLog("540", "MAIN00015418")
            onDeviceBixbyPref.context.navigateTo(BixbyNavigation.OnDeviceBixby, fragment.bixbyViewModel.deviceAddress)
            return false
        }

        /** The privacy notice row. */
        @JvmStatic
        fun onCapsulePrivacyClick(noticePref: Preference, fragment: BixbySettingMainFragment, clicked: Preference): Boolean {
            BixbySaLogger.sendLog("540", "MAIN00015404")
            // With no network the row only shows a toast and returns true; the view model's click
            // event is not raised.
            if (!fragment.bixbyViewModel.isNetworkAvailable()) {
                noticePref.context.showToast(R.string.bixby_couldnt_connect_to_network)
                return true
            }
            // The view model calls back with an event map, which is forwarded together with the
            // same row.
            fragment.bixbyViewModel.onPpClickEvent { event -> updatePreferenceValues(noticePref, event) }
            return true
        }

        /**
         * Handles the event map from onPpClickEvent: it logs under the map's event_id and opens
         * the Terms screen, which carries the whole map.
         */
        @JvmStatic
        fun updatePreferenceValues(noticePref: Preference, event: Map<String, String>): Any {
            // Map.getValue throws NoSuchElementException if the map has no "event_id" key, so the
            // callback must always supply it.
            BixbySaLogger.sendLog("530", event.getValue("event_id"))
            noticePref.context.navigateTo(BixbyNavigation.Terms(event), "")
            return Unit
        }

        /** The leave Bixby row. */
        @JvmStatic
        fun onResetClick(leaveBixbyPref: Preference, fragment: BixbySettingMainFragment, clicked: Preference): Boolean {
            // No log call here, and true consumes the click after navigating to the Reset screen.
            leaveBixbyPref.context.navigateTo(BixbyNavigation.Reset, fragment.bixbyViewModel.deviceAddress)
            return true
        }

        /**
         * About row: logs, navigates with deviceAddress and returns false.
         */
        @JvmStatic
        fun onAboutClick(aboutPref: Preference, fragment: BixbySettingMainFragment, clicked: Preference): Boolean {
            BixbySaLogger.sendLog("540", "MAIN00015405")
            aboutPref.context.navigateTo(BixbyNavigation.About, fragment.bixbyViewModel.deviceAddress)
            return false
        }

        /** A null language and style tag throws here because of the !! operator. */
        @JvmStatic
        fun updatePreferenceSummary(preference: Preference, tag: String?): Any {
            preference.setColouredSummary(tag!!)
            return Unit
        }

        /**
         * Mirrors the view model's soundFeedback value into the switch. Setting isChecked in code
         * does not invoke the change listener, so it causes no logging or saving.
         */
        @JvmStatic
        fun updateSwitch(soundFeedbackPref: SwitchPreferenceCompat, feedback: Boolean): Any {
            soundFeedbackPref.isChecked = feedback
            return Unit
        }

        /** Only shows the preferred capsules entry. A later false emission does not hide it again. */
        @JvmStatic
        fun bindPreferredCapsuleClick(preferredCapsulePref: Preference, fragment: BixbySettingMainFragment, isSupported: Boolean): Any {
            // A false value leaves both the visibility and any earlier click listener as they
            // were.
            if (isSupported) {
                preferredCapsulePref.isVisible = true
                preferredCapsulePref.setOnPreferenceClickListener {
                    preferredCapsulePref.context.navigateTo(
                        BixbyNavigation.PreferredCapsule,
                        fragment.bixbyViewModel.deviceAddress,
                    )
                    // The inline listener also returns false, leaving the click unhandled after
                    // navigating.
                    false
                }
            }
            return Unit
        }

        /**
         * Shows the unlink row and routes its clicks to the dialog when supported. A false value
         * only logs and never hides a row that was already shown.
         */
        @JvmStatic
        fun bindUnlinkVisibility(unlinkPreference: Preference, fragment: BixbySettingMainFragment, isSupported: Boolean): Any {
            if (isSupported) {
                unlinkPreference.isVisible = true
                // The lambda's it is the clicked row; onSwitchPreferenceClick ignores it and opens
                // the dialog.
                unlinkPreference.setOnPreferenceClickListener { onSwitchPreferenceClick(fragment, it) }
            } else {
                BLog.i(TAG, "Unlink device not supported")
            }
            return Unit
        }

        /** A click on the privacy settings row logs (MAIN00015412); false lets the row open its fragment. */
        @JvmStatic
        fun onPreferenceClickLoggedOnly(preference: Preference): Boolean {
            BixbySaLogger.sendLog("540", "MAIN00015412")
            return false
        }
    }

    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance and its
     * LiveData.
     */
    private val bixbyViewModel by activityViewModels<BixbySettingsViewModel>()
    /**
     * Starts false, so quick commands stay hidden in the menu until the first emission arrives.
     */
    private var isQuickCommandSupported: Boolean = false
    private var hasNewQuickCommand: Boolean = false

    /**
     * Supplies the XML resource to the superclass, using the same value that
     * provideDefaultPreferenceXml exposes to other callers.
     */
    override val preferenceResourceId: Int
        get() = provideDefaultPreferenceXml()

    // Refreshes the options menu whenever quick command support or its badge state changes.
    private fun listenMenuStateChanged() {
        // Both observers follow the view lifecycle; LiveData also delivers the latest value when
        // the view becomes active, so the menu picks up values that were set before the view
        // existed.
        bixbyViewModel.isQuickCommandSupported.observe(viewLifecycleOwner) { isSupported -> onEnabledChanged(this, isSupported) }

        bixbyViewModel.hasNewQuickCommand.observe(viewLifecycleOwner) { hasNewCommand -> onSignInChanged(this, hasNewCommand) }
    }

    private fun showUnlinkDialog() {
        // The positive button gets a null listener here and its own click listener after show().
        // That direct listener replaces the dialog's default handling, so a confirm click does not
        // dismiss the dialog. getButton returns a button only after show().
        val dialog = AlertDialog.Builder(context)
            .setMessage(getString(R.string.bixby_settings_unlink_device_dialog_message))
            .setPositiveButton(R.string.bixby_settings_unlink_device_button, null)
            .setNegativeButton(R.string.bixby_settings_dialog_cancel, null)
            .show()
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.setTextColor(dialog.context.getColor(R.color.bixby_settings_dialog_confirm_button_red))
        button.setOnClickListener {
            // Lock the dialog and show a progress bar in place of the confirm button while unlinking.
            dialog.setCancelable(false)
            // Cancel is disabled and the dialog made non-cancelable, so the user cannot leave
            // while the unlink job runs.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled = false
            button.visibility = View.GONE
            // The spinner reuses the button's last measured width and height, which stay available
            // after the button is set to GONE, so the button row keeps its size.
            val progressBar = ProgressBar(dialog.context, null, android.R.attr.progressBarStyle)
            progressBar.isIndeterminate = true
            (button.parent as LinearLayout).addView(progressBar)
            val layoutParams = progressBar.layoutParams
            layoutParams.width = button.width
            layoutParams.height = button.height
            progressBar.layoutParams = layoutParams
            progressBar.visibility = View.VISIBLE
            // invokeOnCompletion passes null when the job completes normally and the failure or
            // cancellation cause otherwise. Only the error path dismisses the dialog here; the
            // success path hands the dialog's context to clearDataAndRestart.
            bixbyViewModel.unlinkDevice().invokeOnCompletion { e ->
                if (e == null) {
                    bixbyViewModel.clearDataAndRestart(dialog.context)
                } else {
                    dialog.dismiss()
                    dialog.context.showToast(R.string.bixby_common_error_toast_try_again_later)
                }
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.bixby_settings_menu, menu)
        // Discovery is hidden whenever the setup is LLM-based, whatever else holds.
        menu.findItem(R.id.menu_discovery)?.isVisible = !bixbyViewModel.isLlmBased
        // Quick commands need both conditions; for example, supported but LLM-based gives false.
        menu.findItem(R.id.menu_quick_commands)?.isVisible =
            isQuickCommandSupported && !bixbyViewModel.isLlmBased
        // Without a new command the badge text is null. With no attached context it is null as
        // well.
        val badgeString = if (hasNewQuickCommand) {
            context?.getString(R.string.bixby_new_badge)
        } else {
            null
        }
        (menu.findItem(R.id.menu_quick_commands) as? SeslMenuItem)?.let {
            it.setBadgeText(badgeString)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Read once per selection and passed to whichever screen is opened.
        val deviceAddress = bixbyViewModel.deviceAddress
        when (menuItem.itemId) {
            R.id.menu_discovery -> {
                context?.navigateTo(BixbyNavigation.Discovery(), deviceAddress)
                return true
            }

            R.id.menu_quick_commands -> {
                context?.navigateTo(BixbyNavigation.QuickCommands, deviceAddress)
                return true
            }

            R.id.menu_conversation_history -> {
                context?.navigateTo(BixbyNavigation.History, deviceAddress)
                return true
            }

            else -> return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(getString(R.string.bixby_settings_general_screen_title))

        // QuickCommand listener
        listenMenuStateChanged()
        // Passing viewLifecycleOwner removes this provider when the view is destroyed, so it is
        // not added twice when the view is recreated.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // The cast requires the row to exist with this type; a missing row or another type throws
        // here and stops the rest of the setup.
        val voicePref = findPreference<Preference>(
            R.string.bixby_pref_key_voice_wake_up,
        ) as SeslSwitchPreferenceScreen

        voicePref.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, value -> onAutoListeningChange(this, preference, value) }

        voicePref.setOnPreferenceClickListener { onVoiceWakeUpClick(voicePref, this, it) }

        // The phrase is mapped to a string id, resolved in the locale the view model chooses, and
        // put into the description; a null phrase throws at the !! operator.
        bixbyViewModel.wakeUpPhrase.observe(viewLifecycleOwner) {
            voicePref.setColouredSummary(
                getString(
                    R.string.bixby_voice_wake_up_description,
                    bixbyViewModel.getStringByBixbyLocale(
                        WakeupCommand.getWakeupPhraseStringId(it!!),
                    ),
                ),
            )
        }
        // Keeps the switch in step with the view model; as a change in code, this does not trigger
        // onAutoListeningChange.
        bixbyViewModel.isWakeUpChecked.observe(viewLifecycleOwner) { checked ->
            voicePref.isChecked = checked
        }
        findPreference<Preference>(R.string.bixby_pref_key_language_and_voice_style)?.let {
            it.setOnPreferenceClickListener { clicked -> onLanguageClick(it, this, clicked) }
            // A null tag reaching updatePreferenceSummary throws there because of the !! operator.
            bixbyViewModel.languageAndStyle.observe(viewLifecycleOwner) { tag -> updatePreferenceSummary(it, tag) }
        }

        // Feedback option is shown only when Bixby is not LLM based
        val bixbyFeedbackPreference = findPreference<Preference>(R.string.bixby_pref_key_bixby_feedback)
        bixbyFeedbackPreference?.let {
            // On an LLM-based setup the row is left at its XML visibility and gets no click
            // listener.
            if (!bixbyViewModel.isLlmBased) {
                bixbyFeedbackPreference.isVisible = true
                it.setOnPreferenceClickListener { clicked -> onFeedbackClick(bixbyFeedbackPreference, this, clicked) }
            }
        }

        val soundFeedbackPref = findPreference<Preference>(
            R.string.bixby_pref_key_sound_feedback,
        ) as SwitchPreferenceCompat
        // Outside LLM-based setups the sound feedback switch keeps its XML state and has no
        // listener or observers.
        if (bixbyViewModel.isLlmBased) {
            bixbyViewModel.soundFeedbackSupported.observe(viewLifecycleOwner) { isSupported ->
                soundFeedbackPref.isVisible = isSupported
                if (isSupported) {
                    soundFeedbackPref.setOnPreferenceChangeListener { preference, value ->
                        onSoundFeedbackChange(this, preference, value)
                    }
                } else {
                    // Clearing the listener means toggles are no longer logged or saved while the
                    // feature is unsupported.
                    soundFeedbackPref.onPreferenceChangeListener = null
                }
            }

            bixbyViewModel.soundFeedback.observe(viewLifecycleOwner) { feedback -> updateSwitch(soundFeedbackPref, feedback) }
        }

        val advancedFeaturesPref = findPreference<Preference>(R.string.bixby_pref_key_advanced_features)
        val onDeviceBixbyPref = findPreference<Preference>(R.string.bixby_pref_key_on_device_bixby)
        onDeviceBixbyPref?.let {
            // Two observers update the on-device row, and each reads the other's current value;
            // nothing changes until both have a value. Example: language emits true while kids
            // mode has no value, so nothing runs; when kids mode then emits false, the second
            // observer reads true and shows the row.
            bixbyViewModel.isLanguageSupportedOnDevice.observe(viewLifecycleOwner) { isAvailable ->
                // On-device Bixby needs a supported language and is unavailable in kids mode
                bixbyViewModel.isKidsMode.value?.let { isKidsMode ->
                    updateOnDeviceBixbyVisibility(isAvailable, onDeviceBixbyPref, advancedFeaturesPref, this, isKidsMode)
                }
            }
            bixbyViewModel.isKidsMode.observe(viewLifecycleOwner) { isKidsMode ->
                bixbyViewModel.isLanguageSupportedOnDevice.value?.let { isAvailable ->
                    updateOnDeviceBixbyVisibility(isAvailable, onDeviceBixbyPref, advancedFeaturesPref, this, isKidsMode)
                }
            }
        }

        val preferredCapsulePref =
            findPreference<Preference>(R.string.bixby_pref_key_preferred_capsules)

        preferredCapsulePref?.let {
            // Each emission is passed on; see bindPreferredCapsuleClick for why a false value
            // leaves the row as it is.
            bixbyViewModel.isPreferredCapsuleSupported.observe(viewLifecycleOwner) { isSupported ->
                bindPreferredCapsuleClick(preferredCapsulePref, this, isSupported)
            }
        }

        val addShortcutPreference =
            findPreference<Preference>(R.string.bixby_pref_key_add_shortcut) as SwitchPreference
        // pair.first says whether the shortcut is supported and pair.second whether it is on, both
        // as strings read with toBoolean(). ("true", "false") shows the switch unchecked; a first
        // value that is not "true" changes nothing.
        bixbyViewModel.addShortcut.observe(viewLifecycleOwner) { pair ->
            if (pair.first.toBoolean()) {
                addShortcutPreference.isVisible = true
                addShortcutPreference.isChecked = pair.second.toBoolean()
                addShortcutPreference.onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { preference, value -> onLockScreenChange(this, preference, value) }
            }
        }

        val personalizeNotificationPref =
            findPreference<Preference>(R.string.bixby_pref_key_personalization)
        personalizeNotificationPref?.let {
            // For minor users the row is removed from its parent group rather than hidden;
            // return@let skips setting its click listener.
            if (bixbyViewModel.isMinorUser) {
                // Not supported for minor users.
                BLog.i(TAG, "Personalization not supported")
                (it.parent)?.removePreference(it)
                return@let
            }
            it.setOnPreferenceClickListener { pref -> onPreferenceClickLogged(pref) }
        }

        val unlinkPreference =
            findPreference<Preference>(R.string.bixby_pref_key_unlink_devices)
        unlinkPreference?.let {
            // Visibility and the click route follow every emission through bindUnlinkVisibility.
            bixbyViewModel.isUnlinkDeviceSupported.observe(viewLifecycleOwner) { isSupported ->
                bindUnlinkVisibility(unlinkPreference, this, isSupported)
            }
        }

        val privacySettingsPref =
            findPreference<Preference>(R.string.bixby_pref_key_privacy_manage_privacy_settings)
        privacySettingsPref?.let {
            // The row is made visible unconditionally, so the visibility check below always
            // passes.
            privacySettingsPref.isVisible = true
            privacySettingsPref.let {
                if (it.isVisible) {
                    privacySettingsPref.setOnPreferenceClickListener { pref -> onPreferenceClickLoggedOnly(pref) }
                }
            }
        }
        val bixbyNoticePref = findPreference<Preference>(R.string.bixby_pref_key_privacy_notice)
        // All the handling, including the network check, is in onCapsulePrivacyClick.
        bixbyNoticePref?.let { noticePref ->
            noticePref.setOnPreferenceClickListener { onCapsulePrivacyClick(noticePref, this, it) }
        }

        val leaveBixbyPref = findPreference<Preference>(R.string.bixby_pref_key_privacy_leave_bixby)

        leaveBixbyPref?.let {
            // The app name string is put into the leave text's format placeholder to build the row
            // title at runtime.
            val leaveBixbyString =
                String.format(
                    getString(R.string.bixby_settings_privacy_leave_bixby),
                    getString(R.string.bixby_settings_privacy_app_name),
                )

            leaveBixbyPref.setTitle(leaveBixbyString)
            // onResetClick navigates with the view model's deviceAddress and consumes the click.
            leaveBixbyPref.setOnPreferenceClickListener { onResetClick(leaveBixbyPref, this, it) }
        }

        val aboutBixbyPref =
            findPreference<Preference>(R.string.bixby_pref_key_about_Bixby)
        aboutBixbyPref?.let {
            // The captured it is the About row, passed on as the row whose context is used for
            // navigation.
            it.setOnPreferenceClickListener { clicked -> onAboutClick(it, this, clicked) }
        }
    }

}
