/*
 * Shows the Bixby debug settings screen from a preference XML and keeps it in step with an
 * activity-scoped view model. Values flow in through two LiveData observers, which fill in the
 * summaries and checked states. User edits flow out through change listeners, which pass the new
 * values to the view model. The save menu item then has the view model write the settings and
 * closes the activity. Preferences are looked up in onViewCreated before the observers are
 * registered, so the update helpers find their fields already set when the first values arrive.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.data.debug.BixbyDebugSettings
import com.samsung.android.companionapps.bixby.data.debug.BixbyEndPoint
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ext.setColouredSummary
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbyDebugSettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@SuppressLint("RestrictedApi")
@AndroidEntryPoint
class BixbyDebugSettingsFragment : Hilt_BixbyDebugSettingsFragment(), MenuProvider {

    /**
     * Scoped to the hosting activity, so the edits collected here live in the same instance that
     * the save action later writes out.
     */
    private val viewModel: BixbyDebugSettingsViewModel by activityViewModels()

    // Preferences
    private var endPointPreference: Preference? = null
    /**
     * Each of these preference fields stays null until initPreference runs; the update helpers use
     * safe calls, so a key missing from the XML only skips that update.
     */
    private var rendererVersionPreference: ListPreference? = null
    private var countryCodePreference: EditTextPreference? = null
    private var sqeAutoTestPreference: CheckBoxPreference? = null
    private var downgradeAllAgreedTncsPreference: CheckBoxPreference? = null

    /**
     * Resolved on first read, which happens in onCreatePreferences.
     */
    override val preferenceResourceId: Int by lazy { getPreferenceXmlResourceId() }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(preferenceResourceId, rootKey)
        // Asks for the current downgrade flag; the answer arrives later through the
        // downgradeAllAgreedTncs LiveData observed in onViewCreated.
        viewModel.getDowngradeAllAgreedTncs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Preferences
        initPreference()

        // Data
        viewModel.debugSettings.observe(viewLifecycleOwner) { debugSettings -> onDebugSettingsChanged(this, debugSettings) }

        // Both observers use the view lifecycle, so no updates reach preferences of a destroyed
        // view.
        viewModel.downgradeAllAgreedTncs.observe(viewLifecycleOwner) { onBooleanStateChanged(this, it) }

        // Tying the provider to the view lifecycle removes the menu when the view is destroyed, so
        // a recreated view does not add the items twice.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.bixby_debug_settings_menu, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Persists everything the listeners collected, then leaves the screen; nothing is
            // written before this item is chosen.
            R.id.bixby_debug_settings_save -> {
                viewModel.setDebugSettings()
                activity?.finish()
                true
            }
            // The toolbar up arrow behaves like the back key, closing without saving.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> false
        }
    }

    private fun initPreference() {
        // Preference
        endPointPreference = findPreference(R.string.bixby_debug_pref_key_end_point)

        rendererVersionPreference =
            findPreference<ListPreference>(R.string.bixby_debug_pref_key_renderer_version)?.also { preference ->
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { changed, updateValue ->
                    onFirstPreferenceChange(this, changed, updateValue)
                }
            }

        countryCodePreference =
            findPreference<EditTextPreference>(R.string.bixby_debug_pref_key_country_code)?.also { preference ->
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { changed, updateValue ->
                    onSecondPreferenceChange(this, changed, updateValue)
                }
            }

        sqeAutoTestPreference =
            findPreference<CheckBoxPreference>(R.string.bixby_debug_pref_key_sqe_auto_test)?.also { preference ->
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { changed, updateValue ->
                    onThirdPreferenceChange(this, changed, updateValue)
                }
            }

        // Unlike the safe lookups above, this cast requires the key to exist in the XML as a
        // checkbox; a missing key or another type throws here.
        downgradeAllAgreedTncsPreference =
            (findPreference<Preference>(R.string.bixby_debug_pref_key_downgrade_all_agreed_tncs) as CheckBoxPreference)
                .also { preference ->
                    preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { changed, new ->
                        onFourthPreferenceChange(this, changed, new)
                    }
                }

        // Only a click listener is set, because this entry triggers an action and holds no value.
        findPreference<Preference>(R.string.bixby_debug_pref_key_trigger_provision_tnc_update)
            ?.onPreferenceClickListener = Preference.OnPreferenceClickListener { clicked -> onPreferenceClicked(this, clicked) }
    }

    private fun updateCountry(countryCode: String) {
        countryCodePreference?.let { preference ->
            preference.setColouredSummary(countryCode)
            // Setting text as well as the summary makes the edit dialog open with the current code
            // already filled in.
            preference.text = countryCode
        }
    }

    private fun updateDowngradeAllAgreedTncs(downgradeAllAgreedTnc: Boolean) {
        downgradeAllAgreedTncsPreference?.isChecked = downgradeAllAgreedTnc
    }

    private fun updateEndPoint(endPoint: BixbyEndPoint) {
        endPointPreference?.let { preference ->
            preference.setColouredSummary("${endPoint.url} (${endPoint.aliasName})")
        }
    }

    private fun updateRenderer(rendererVersion: String) {
        // An empty version leaves the previous summary and selection as they were.
        if (rendererVersion.isEmpty()) {
            return
        }
        rendererVersionPreference?.let { preference ->
            preference.setColouredSummary(rendererVersion)
            val versionList = resources.getStringArray(R.array.bixby_debug_renderer_version_list)
            // The list stores positions rather than version strings, so the version is turned back
            // into its index; a version not in the array gives "-1", which matches no entry.
            preference.value = versionList.indexOf(rendererVersion).toString()
        }
    }

    private fun updateSupportSqeAutoTest(supportSqeEnable: Boolean) {
        sqeAutoTestPreference?.isChecked = supportSqeEnable
    }

    companion object {
        /** The screen's preference XML (CompanionProvider). */
        @JvmStatic
        fun getPreferenceXmlResourceId(): Int = R.xml.bixby_debug_preferences

        // The debug settings' observers and preference listeners under the names their callback
        // and listener classes call.

        @JvmStatic
        fun onDebugSettingsChanged(fragment: BixbyDebugSettingsFragment, debugSettings: BixbyDebugSettings): Any {
            // Refreshes every displayed setting from one snapshot; the downgrade flag is not part
            // of it and comes from its own observer.
            fragment.updateEndPoint(debugSettings.currentEndPoint)
            fragment.updateRenderer(debugSettings.rendererVersion)
            fragment.updateCountry(debugSettings.countryCode)
            // String.toBoolean gives true only for "true" in any letter case, so any other text
            // unchecks the box.
            fragment.updateSupportSqeAutoTest(debugSettings.supportSqeAutoTest.toBoolean())
            return Unit
        }

        @JvmStatic
        fun onBooleanStateChanged(fragment: BixbyDebugSettingsFragment, downgradeAllAgreedTnc: Boolean): Any {
            fragment.updateDowngradeAllAgreedTncs(downgradeAllAgreedTnc)
            return Unit
        }

        /**
         * The renderer version: the list's entry values must be decimal positions into the version
         * array. For example, "2" selects the third version string, and that string is what goes
         * to the view model.
         */
        @JvmStatic
        fun onFirstPreferenceChange(fragment: BixbyDebugSettingsFragment, preference: Preference, updateValue: Any?): Boolean {
            val versionList = fragment.resources.getStringArray(R.array.bixby_debug_renderer_version_list)
            // A non-numeric value throws here, and so does a position outside the array.
            val pos = (updateValue as String).toInt()
            fragment.viewModel.updateRendererVersion(versionList[pos])
            return true
        }

        /** The country code, upper-cased. */
        @JvmStatic
        fun onSecondPreferenceChange(fragment: BixbyDebugSettingsFragment, preference: Preference, updateValue: Any?): Boolean {
            // Upper-casing with a fixed locale keeps the result the same on every device; for
            // example "kr" becomes "KR" even where the device language has its own rules for the
            // letter i.
            fragment.viewModel.updateCountryCode((updateValue as String).uppercase(Locale.US))
            return true
        }

        /** The SQE auto test switch. */
        @JvmStatic
        fun onThirdPreferenceChange(fragment: BixbyDebugSettingsFragment, preference: Preference, updateValue: Any?): Boolean {
            // A checkbox reports its new state as a Boolean, so the cast matches what the
            // framework passes.
            fragment.viewModel.updateSupportSqe(updateValue as Boolean)
            return true
        }

        /** The switch that downgrades every agreed terms version. */
        @JvmStatic
        fun onFourthPreferenceChange(fragment: BixbyDebugSettingsFragment, preference: Preference, updateValue: Any?): Boolean {
            // Returning true lets the checkbox take the new state at once, before the view model's
            // value is observed back.
            fragment.viewModel.setDowngradeAllAgreedTncs(updateValue as Boolean)
            return true
        }

        /** An action only: a click triggers the terms update and no value is stored. */
        @JvmStatic
        fun onPreferenceClicked(fragment: BixbyDebugSettingsFragment, preference: Preference): Boolean {
            fragment.viewModel.triggerProvisionTncUpdate()
            return true
        }
    }
}
