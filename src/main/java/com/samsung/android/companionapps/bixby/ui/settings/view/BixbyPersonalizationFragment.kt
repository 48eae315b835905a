/*
 * Shows a preference screen whose one switch stays in step with an activity-scoped view model, in
 * both directions. The view model's personalizedBixby LiveData sets the switch through
 * updateSwitch. A user toggle goes through onPreferenceChange, which sends two log events and then
 * hands the new value to the view model. The listener and observer are attached in onViewCreated,
 * after the base class setup has run.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ext.toLoggingString
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPersonalizationViewModel
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyPersonalizationFragment : Hilt_BixbyPersonalizationFragment(),
    Preference.OnPreferenceChangeListener {
    /**
     * Scoped to the host activity, so other fragments in that activity share this instance and its
     * state outlives this fragment's view.
     */
    private val viewModel by activityViewModels<BixbyPersonalizationViewModel>()

    override val preferenceResourceId by lazy {
        personalizationPreferenceResourceId()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = getString(R.string.bixby_settings_personalization)

        (findPreference<SwitchPreferenceCompat>(R.string.bixby_pref_key_personalization) as SwitchPreferenceCompat).run {
            onPreferenceChangeListener = this@BixbyPersonalizationFragment
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed;
            // setting isChecked here does not call the change listener.
            viewModel.personalizedBixby.observe(viewLifecycleOwner) { updateSwitch(this, it) }
        }
    }

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any,
    ): Boolean {

        // The switch delivers a Boolean; any other type would throw on this cast.
        BixbySaLogger.sendLog(
            "540",
            "MAIN00015445",
            (newValue as Boolean).toLoggingString(),
        )
        BixbySaLogger.sendStatusLog(
            "540",
            "SRCH00015445",
            (newValue as Boolean).toLoggingString(),
        )

        viewModel.updatePersonalization(newValue as Boolean)

        // Returning true lets the switch keep and persist the toggled state.
        return true
    }

    companion object {
        /** The screen's preference XML (CompanionProvider). */
        @JvmStatic
        fun personalizationPreferenceResourceId(): Int = R.xml.bixby_personalization_preferences

        /** The stored value shown on the switch (SwitchPreferenceCallback 1). */
        @JvmStatic
        fun updateSwitch(preference: SwitchPreferenceCompat, checked: Boolean): Any {
            preference.isChecked = checked
            // The result carries no value.
            return Unit
        }
    }
}
