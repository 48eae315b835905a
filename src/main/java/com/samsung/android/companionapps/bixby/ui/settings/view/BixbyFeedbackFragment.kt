/*
 * Builds the Bixby feedback preference screen. A sound-feedback switch and a voice-response
 * category are loaded from XML, and the radio options are added to that category in code. LiveData
 * from a BixbyFeedbackViewModel shared with the host activity drives the UI. Support for sound
 * feedback sets the switch's visibility and listener, the stored flag sets its checked state, and
 * the response type checks the matching radio option. User actions go the other way: a radio click
 * or a switch change is logged and then passed to the view model's setter.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.contract.VoiceResponseType
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyFeedbackViewModel
import com.samsung.android.companionapps.bixby.ui.widget.RadioButtonPreference
import com.samsung.android.companionapps.bixby.ui.widget.SubHeaderPreference
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyFeedbackFragment : Hilt_BixbyFeedbackFragment(),
    Preference.OnPreferenceClickListener {

    override val preferenceResourceId = R.xml.bixby_feedback_preferences

    /**
     * This instance is scoped to the host activity, so it is shared with anything else in that
     * activity that asks for BixbyFeedbackViewModel.
     */
    private val viewModel by activityViewModels<BixbyFeedbackViewModel>()

    private fun PreferenceCategory.addSubHeaderPreference() {
        // Adds the heading with a visible description above the radio options.
        SubHeaderPreference(this@BixbyFeedbackFragment.preferenceManager.context).apply {
            summaryVisibility = View.VISIBLE
            title = getString(R.string.bixby_settings_voice_feedback_title)
            summary = getString(R.string.bixby_settings_voice_feedback_desc)
            addPreference(this)
        }
    }

    private fun PreferenceCategory.addPreferences() {
        RadioButtonPreference(this@BixbyFeedbackFragment.preferenceManager.context).apply {
            val type = VoiceResponseType.Always
            title = getString(type.titleId)
            summary = getString(R.string.bixby_settings_voice_response_always_description)
            // The key is the VoiceResponseType value. onPreferenceClick forwards it to the view
            // model, and updateCategoryText compares it with the current response type.
            key = type.value
            onPreferenceClickListener = this@BixbyFeedbackFragment
            addPreference(this)
        }
        RadioButtonPreference(this@BixbyFeedbackFragment.preferenceManager.context).apply {
            val type = VoiceResponseType.HandsFreeOnly
            title = getString(type.titleId)
            val handsFreeDescription =
                R.string.bixby_settings_voice_response_hands_free_only_description_bt_allowed
            // This uses viewLifecycleOwner, so it must run after the view exists, which is why it
            // is called from onViewCreated. The summary is rebuilt each time the wake-up phrase
            // string resource changes.
            viewModel.wakeUpPhrase.observe(viewLifecycleOwner) {
                summary = getString(handsFreeDescription, getString(it))
            }
            key = type.value
            onPreferenceClickListener = this@BixbyFeedbackFragment
            // Hides the divider below the last option.
            dividerVisibility = View.GONE
            addPreference(this)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Any key other than the Always value, including HandsFreeOnly, selects the second log id.
        val logId = if (preference.key == VoiceResponseType.Always.value) {
            "MAIN00015443"
        } else {
            "MAIN00015444"
        }
        BixbySaLogger.sendLog("540", logId)

        val responseType = preference.key
        LogHelper.infoBLog(
            "Change response type ",
            responseType,
            TAG
        )
        viewModel.setResponseType(responseType)
        // Returning true marks the click as handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.bixby_settings_bixby_feedback)

        // If the lookup yields null or a different type, this cast throws.
        val soundFeedback =
            findPreference<SwitchPreferenceCompat>(R.string.bixby_pref_key_sound_feedback) as SwitchPreferenceCompat
        viewModel.soundFeedbackSupported.observe(viewLifecycleOwner) {
            soundFeedback.isVisible = it
            if (it) {
                // The listener is attached only while sound feedback is supported. It is cleared
                // otherwise, so a hidden switch never writes to the view model.
                soundFeedback.onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { preference, newValue ->
                        onFeedbackPreferenceChange(this, preference, newValue)
                    }
            } else {
                soundFeedback.onPreferenceChangeListener = null
            }
        }
        viewModel.soundFeedback.observe(viewLifecycleOwner) { updateSwitch(soundFeedback, it) }

        val voiceResponseCategory =
            findPreference<PreferenceCategory>(R.string.bixby_pref_key_voice_response_list) as PreferenceCategory
        // The sub-header is added before the radio options, so it appears first in the category.
        voiceResponseCategory.addSubHeaderPreference()
        voiceResponseCategory.addPreferences()
        // Runs after the options exist, so each emission can check the right one.
        viewModel.responseType.observe(viewLifecycleOwner) { updateCategoryText(voiceResponseCategory, it) }
    }

    companion object {
        // The observers' bodies (SwitchPreferenceCallback 0, PreferenceCategoryCallback 0).
        @JvmStatic
        fun updateSwitch(soundFeedback: SwitchPreferenceCompat, checked: Boolean): Any {
            soundFeedback.isChecked = checked
            return Unit
        }

        @JvmStatic
        fun updateCategoryText(voiceResponseCategory: PreferenceCategory, responseType: String?): Any {
            with(voiceResponseCategory) {
                // Every radio option is set, so at most one ends up checked. For example, the
                // HandsFreeOnly value checks that option and unchecks Always. A null value
                // unchecks both, and the sub-header is skipped because it is not a
                // RadioButtonPreference.
                repeat(preferenceCount) { index ->
                    val preference = getPreference(index)
                    if (preference is RadioButtonPreference) {
                        preference.isChecked = (preference.key == responseType)
                    }
                }
            }
            return Unit
        }

        /** The sound feedback switch changed (CallbackDispatcher's change listener); it is stored. */
        @JvmStatic
        fun onFeedbackPreferenceChange(fragment: BixbyFeedbackFragment, preference: Preference, newValue: Any): Boolean {
            // The new value is turned into text, so a Boolean true is passed to the view model as
            // "true".
            val setEnabled = newValue.toString()
            LogHelper.infoBLog("Change sound feedback ", setEnabled, TAG)
            fragment.viewModel.setSoundFeedback(setEnabled)
            // Returning true lets the switch accept the new value.
            return true
        }

        private const val TAG = "BixbyFeedbackFragment"
    }
}
