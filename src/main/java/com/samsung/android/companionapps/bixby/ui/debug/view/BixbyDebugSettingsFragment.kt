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
     * Scoped to the activity, so edits survive this fragment's view being recreated and are shared
     * with everything else in the activity using this view model.
     */
    private val viewModel: BixbyDebugSettingsViewModel by activityViewModels()

    // Preferences
    private var endPointPreference: Preference? = null
    private var rendererVersionPreference: ListPreference? = null
    private var countryCodePreference: EditTextPreference? = null
    private var sqeAutoTestPreference: CheckBoxPreference? = null
    private var downgradeAllAgreedTncsPreference: CheckBoxPreference? = null

    override val preferenceResourceId: Int by lazy { R.xml.bixby_debug_preferences }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(preferenceResourceId, rootKey)
        // The value arrives later through the downgradeAllAgreedTncs LiveData observed in
        // onViewCreated.
        viewModel.getDowngradeAllAgreedTncs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Preferences
        initPreference()

        // Data
        viewModel.debugSettings.observe(viewLifecycleOwner) { debugSettings ->
            updateEndPoint(debugSettings.currentEndPoint)
            updateRenderer(debugSettings.rendererVersion)
            updateCountry(debugSettings.countryCode)
            // Only "true", ignoring case, turns the box on. Any other string turns it off.
            updateSupportSqeAutoTest(debugSettings.supportSqeAutoTest.toBoolean())
        }

        viewModel.downgradeAllAgreedTncs.observe(viewLifecycleOwner) { updateDowngradeAllAgreedTncs(it) }

        // Bound to the view lifecycle, so the menu is removed with the view and not added twice
        // after recreation.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.bixby_debug_settings_menu, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.bixby_debug_settings_save -> {
                // Listener edits are only handed to the view model. This call runs before the
                // activity closes.
                viewModel.setDebugSettings()
                activity?.finish()
                true
            }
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
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, updateValue ->
                    val versionList = resources.getStringArray(R.array.bixby_debug_renderer_version_list)
                    // The list's entry values must be decimal positions into the version array.
                    // For example, "2" selects the third version string, and that string is what
                    // goes to the view model.
                    val pos = (updateValue as String).toInt()
                    val newRendererVersion = versionList[pos]
                    viewModel.updateRendererVersion(newRendererVersion)
                    true
                }
            }

        countryCodePreference =
            findPreference<EditTextPreference>(R.string.bixby_debug_pref_key_country_code)?.also { preference ->
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, updateValue ->
                    val newCountryCode = (updateValue as String).uppercase(Locale.US)
                    viewModel.updateCountryCode(newCountryCode)
                    true
                }
            }

        sqeAutoTestPreference =
            findPreference<CheckBoxPreference>(R.string.bixby_debug_pref_key_sqe_auto_test)?.also { preference ->
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, updateValue ->
                    viewModel.updateSupportSqe(updateValue as Boolean)
                    true
                }
            }

        // Unlike the other lookups, this cast is not null-safe. A missing key or a non-checkbox
        // preference throws here.
        downgradeAllAgreedTncsPreference =
            (findPreference<Preference>(R.string.bixby_debug_pref_key_downgrade_all_agreed_tncs) as CheckBoxPreference)
                .also { preference ->
                    preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, new ->
                        viewModel.setDowngradeAllAgreedTncs(new as Boolean)
                        true
                    }
                }

        // This preference is an action only. A click triggers the update and no value is stored.
        findPreference<Preference>(R.string.bixby_debug_pref_key_trigger_provision_tnc_update)
            ?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                viewModel.triggerProvisionTncUpdate()
                true
            }
    }

    private fun updateCountry(countryCode: String) {
        countryCodePreference?.let { preference ->
            preference.setColouredSummary(countryCode)
            // Keeps the edit dialog prefilled with the current code.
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
        // An empty version leaves the summary and selection as they were.
        if (rendererVersion.isEmpty()) {
            return
        }
        rendererVersionPreference?.let { preference ->
            preference.setColouredSummary(rendererVersion)
            val versionList = resources.getStringArray(R.array.bixby_debug_renderer_version_list)
            // This is the reverse of the listener mapping: the version string is stored as its
            // array position. A version not in the array gives indexOf -1, so the value becomes
            // "-1".
            preference.value = versionList.indexOf(rendererVersion).toString()
        }
    }

    private fun updateSupportSqeAutoTest(supportSqeEnable: Boolean) {
        sqeAutoTestPreference?.isChecked = supportSqeEnable
    }
}
