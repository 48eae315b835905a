/*
 * Builds the voice style settings screen from activity-scoped view model data: a language row, a
 * description category and a list category filled with radio rows. Observers registered in
 * onViewCreated pass LiveData values to the companion's static helpers. Those helpers set the
 * language row's target fragment and summary, show or hide the description category, and rebuild
 * the style list. The list is rebuilt from scratch on each emission, with celeb styles first under
 * their own sub-header and ordinary styles after them. A click on a style row logs the choice and
 * passes the row's key, which is the item's serverProfile, to the view model's setVoiceStyle.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ext.setColouredSummary
import com.samsung.android.companionapps.bixby.ui.settings.data.VoiceStyleListItem
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyVoiceStyleViewModel
import com.samsung.android.companionapps.bixby.ui.widget.RadioButtonPreference
import com.samsung.android.companionapps.bixby.ui.widget.RadioButtonPreferenceWithIcon
import com.samsung.android.companionapps.bixby.ui.widget.SubHeaderPreference
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyVoiceStyleFragment : Hilt_BixbyVoiceStyleFragment()  {
    /**
     * Resolved lazily on first read, so the XML id comes from the companion helper rather than
     * being fixed at construction.
     */
    override val preferenceResourceId: Int by lazy { getVoicePreferencesXmlId() }

    // Shared with the hosting activity
    private val viewModel: BixbyVoiceStyleViewModel by activityViewModels()
    /**
     * Assigned in initializeVoiceStyleCategory and filled by every list-building method, so
     * reading it before that call throws.
     */
    private lateinit var voiceStyleCategory: PreferenceCategory

    /**
     * Order matters: initializeVoiceStyleCategory must assign voiceStyleCategory before
     * observeViewModel registers the observer whose callback clears and refills that category.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(getString(R.string.bixby_settings_language_speaking_title))
        setupLanguagePreference()
        initializeVoiceStyleCategory()
        observeViewModel()
    }

    private fun initializeVoiceStyleCategory() {
        // The casts throw if either key yields no preference, so both keys must exist in the
        // preference XML.
        voiceStyleCategory = findPreference<PreferenceCategory>(R.string.bixby_pref_key_voice_style_list) as PreferenceCategory
        val voiceStyleCelebDescCategory =
            findPreference<PreferenceCategory>(R.string.bixby_pref_key_voice_style_description) as PreferenceCategory
        // The description category is shown only while isOnDeviceSupported is true and is hidden
        // when it is false.
        viewModel.isOnDeviceSupported.observe(viewLifecycleOwner) { isOnDeviceSupported ->
            updateCategory(
                voiceStyleCelebDescCategory,
                isOnDeviceSupported
            )
        }
    }

    private fun observeViewModel() {
        viewModel.voiceStyleList.observe(viewLifecycleOwner) { list ->
            updateVoiceStyleLists(this, list)
        }
    }

    private fun setupLanguagePreference() {
        // If the language key yields no preference, none of the three hooks below is attached.
        val languagePreference = findPreference<Preference>(R.string.bixby_pref_key_language)
        languagePreference?.let {
            // Each isOnDevice value swaps which language fragment class the row opens; the
            // preference library launches that class when a click is not consumed.
            viewModel.isOnDevice.observe(viewLifecycleOwner) { isOnDevice ->
                updateVoiceStyleEnabled(
                    it,
                    isOnDevice
                )
            }

            it.setOnPreferenceClickListener {
                onLanguagePreferenceClick(it)
            }

            viewModel.bixbyLanguage.observe(viewLifecycleOwner) { language ->
                updateVoiceStyleSummary(
                    it,
                    language
                )
            }
        }
    }

    private fun updateCelebVoiceStyleList(list: List<VoiceStyleListItem>) {
        BLog.i(TAG, "Celeb style size = " + list.size)
        // An empty celeb list adds neither a sub-header nor rows, so the section disappears
        // entirely; a detached fragment with no context also adds nothing.
        if (list.isEmpty()) {
            return
        }
        val context = context?: return
        addSubHeaderPreference(R.string.bixby_settings_voice_celeb_style)
        for (item in list) {
            val pref =  RadioButtonPreferenceWithIcon(context).apply {
                title = item.name
                // The key carries serverProfile, which the click handler later reads back from the
                // preference and sends to the view model.
                key = item.serverProfile
                isChecked = item.selected
                setIconUrl(item.imageUri, RadioButtonPreferenceWithIcon.Shape.CIRCLE)
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    onCelebStyleClick(item, this@BixbyVoiceStyleFragment, it)
                }
            }
            voiceStyleCategory.addPreference(pref)
        }
    }

    private fun updateVoiceStyleList(list: List<VoiceStyleListItem>) {
        BLog.i(TAG, "Voice style size = " + list.size)
        if (list.isEmpty()) {
            return
        }
        val context = context?: return
        addSubHeaderPreference(R.string.bixby_settings_voice_style)
        // Reading this after the loop cannot hit an unassigned value: the empty case returned
        // above, so the loop runs at least once and leaves the last row here.
        lateinit var pref: RadioButtonPreference
        for (item in list) {
            pref = RadioButtonPreference(context).apply {
                title = item.name
                key = item.serverProfile
                isChecked = item.selected
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    onVoiceStyleClick(item, this@BixbyVoiceStyleFragment, it)
                }
            }
            voiceStyleCategory.addPreference(pref)
        }
        // Hide the divider below the last item
        pref.dividerVisibility = View.GONE
    }

    private fun addSubHeaderPreference(resourceId: Int) {
        // Uses the preference manager's context; the sub-header goes at the current end of the
        // category, so it sits above the rows added after it.
        val pref = SubHeaderPreference(this.preferenceManager.context).apply {
            setTitle(resourceId)
        }
        voiceStyleCategory.addPreference(pref)
    }

    companion object {
        private const val TAG = "BixbyVoiceStyleFragment"

        private const val LANGUAGE_FRAGMENT =
            "com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLanguageFragment"
        private const val LANGUAGE_ON_DEVICE_FRAGMENT =
            "com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLanguageOnDeviceFragment"

        // The observers' bodies and the style rows' clicks, under the names PreferenceValueAction,
        // PreferenceCategoryCallback, ResultDispatcher and VoiceStyleClickListener call.
        @JvmStatic
        fun updateVoiceStyleEnabled(pref: Preference, isOnDevice: Boolean): Any {
            BLog.i(TAG, "isOnDevice = $isOnDevice")
            // The value becomes the row's fragment class name, so true opens the on-device
            // language screen and false opens the general one.
            pref.fragment = if (isOnDevice) LANGUAGE_ON_DEVICE_FRAGMENT else LANGUAGE_FRAGMENT
            return Unit
        }

        @JvmStatic
        fun updateCategory(category: PreferenceCategory, isSupported: Boolean): Any {
            category.isVisible = isSupported
            return Unit
        }

        @JvmStatic
        fun updateVoiceStyleSummary(pref: Preference, language: String): Any {
            pref.setColouredSummary(language)
            return Unit
        }

        // Also called by SyncCallbackHub.
        @JvmStatic
        fun onLanguagePreferenceClick(it: Preference): Boolean {
            BixbySaLogger.sendLog(
                "540",
                "MAIN00015406"
            )
            // Returning false leaves the click unconsumed, so after logging, the default handling
            // opens the fragment class set on the row.
            return false
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun updateVoiceStyleLists(fragment: BixbyVoiceStyleFragment, styles: List<*>): Any {
            // The list is cast unchecked to VoiceStyleListItem elements. Example: for [A celeb, B,
            // C], the category is cleared and then gets a celeb sub-header with A, followed by a
            // voice style sub-header with B and C, where C's divider is hidden.
            val list = styles as List<VoiceStyleListItem>
            fragment.voiceStyleCategory.removeAll()
            fragment.updateCelebVoiceStyleList(list.filter { it.isCeleb })
            fragment.updateVoiceStyleList(list.filterNot { it.isCeleb })
            return Unit
        }

        @JvmStatic
        fun getVoicePreferencesXmlId(): Int {
            return R.xml.bixby_language_voice_preferences
        }

        @JvmStatic
        fun onCelebStyleClick(item: VoiceStyleListItem, fragment: BixbyVoiceStyleFragment, it: Preference): Boolean {
            BixbySaLogger.sendLog(
                "540",
                "MAIN00015407", it.key
            )
            BixbySaLogger.sendStatusLog(
                "540",
                "SRCH00015407", item.name
            )
            LogHelper.infoBLog("Change celeb style ", it.key, TAG)
            fragment.viewModel.setVoiceStyle(it.key)
            return true
        }

        @JvmStatic
        fun onVoiceStyleClick(item: VoiceStyleListItem, fragment: BixbyVoiceStyleFragment, it: Preference): Boolean {
            BixbySaLogger.sendLog(
                "540",
                "MAIN00015407", it.key
            )
            BixbySaLogger.sendStatusLog(
                "540",
                "SRCH00015407", item.name
            )
            LogHelper.infoBLog("Change voice style ", it.key, TAG)
            fragment.viewModel.setVoiceStyle(it.key)
            return true
        }
    }

}
