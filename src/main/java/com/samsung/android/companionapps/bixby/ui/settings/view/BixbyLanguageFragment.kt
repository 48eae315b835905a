/*
 * Shows a preference screen that lists the available voice languages as radio rows and rebuilds
 * them each time the activity-scoped view model publishes a new list. onViewCreated looks up the
 * views, then registers two observers that hand off to companion functions. A true isOnDevice flag
 * leaves the screen, and a new list clears and refills the category. Tapping an unchecked row
 * while no progress is showing starts progress, sends usage logs and asks the view model to set
 * that code. When that job completes, an in-app broadcast goes out, and progress is dismissed when
 * the view is destroyed.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import androidx.preference.Preference
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceCategory
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.dismissProgress
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ext.isProgressing
import com.samsung.android.companionapps.bixby.ext.showProgress
import com.samsung.android.companionapps.bixby.ui.settings.data.LanguageListItem
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyLanguageViewModel
import com.samsung.android.companionapps.bixby.ui.widget.DescriptionPreference
import com.samsung.android.companionapps.bixby.ui.widget.RadioButtonPreference
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyLanguageFragment : Hilt_BixbyLanguageFragment() {

    /**
     * Scoped to the host activity, so its list and flag are shared with that activity rather than
     * owned by this fragment.
     */
    private val viewModel: BixbyLanguageViewModel by activityViewModels()
    /**
     * Assigned in initializeUI; updateLanguageList would throw if it ran before that.
     */
    private lateinit var languageCategory: PreferenceCategory

    override val preferenceResourceId: Int = getPreferenceXmlId()

    override fun onDestroyView() {
        // Dismissed before super so a progress started by a tap does not outlive this view.
        dismissProgress(activity)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The UI must be set up first: an observer may fire at once with a value LiveData already
        // holds, and that reaches languageCategory.
        initializeUI()
        initializeObservers()
    }

    private fun initializeObservers() {
        // Tied to viewLifecycleOwner, so delivery stops after onDestroyView.
        viewModel.isOnDevice.observe(viewLifecycleOwner) { onFlagChanged(this, it) }
        viewModel.languageList.observe(viewLifecycleOwner) { onListChanged(this, it) }
    }

    private fun initializeUI() {
        // The hard cast below throws if the description preference is not in the XML; the two
        // description strings are joined on separate lines.
        activity?.title = getString(R.string.bixby_settings_language)
        (findPreference<DescriptionPreference>(R.string.bixby_pref_key_voice_language_list_description) as DescriptionPreference)
               .descriptionText = "${getString(R.string.bixby_settings_select_language_description1)}\n${getString(R.string.bixby_settings_select_language_description3)}"
        languageCategory = findPreference<PreferenceCategory>(R.string.bixby_pref_key_language_list) as PreferenceCategory
    }

    private fun updateLanguageList(languages: List<LanguageListItem>) {
        // Clearing first makes each emission replace the rows instead of appending to them.
        languageCategory.removeAll()
        // With zero or one language there is nothing to choose, so the explanatory description is
        // removed.
        if (languages.size <= 1) {
            (findPreference<DescriptionPreference>(R.string.bixby_pref_key_voice_language_list_description) as? DescriptionPreference)
                ?.let { preferenceScreen.removePreference(it) }
        }

        var languages_support = ""
        var lastPreference: RadioButtonPreference? = null

        // If detached, it returns here with the category already emptied.
        val context = context ?: return

        languages.forEach { item ->
            val radioButtonPreference = RadioButtonPreference(context).also { lastPreference = it }
            radioButtonPreference.title = item.name
            // The key holds the language code; the click handler reads it back through
            // preference.key as the code to set.
            radioButtonPreference.key = item.code
            languages_support += radioButtonPreference.key + ", "
            radioButtonPreference.isChecked = item.selected
            radioButtonPreference.setOnPreferenceClickListener {
                onLanguagePreferenceClick(radioButtonPreference, this, item, context, it)
            }
            languageCategory.addPreference(radioButtonPreference)
        }
        BLog.i(TAG, "Languages support: ${languages_support.substringBeforeLast(",")}")
        // Stays null for an empty list, so no divider is touched.
        lastPreference?.dividerVisibility = View.GONE
    }

    companion object {
        /** The screen's preference XML (CompanionProvider). */
        @JvmStatic
        fun getPreferenceXmlId(): Int = R.xml.bixby_language_preferences

        private const val TAG = "BixbyLanguageFragment"

        // The observers' bodies and the language change's completion, as LanguageFragmentCallback
        // and ContextCallback 0 call them.
        @JvmStatic
        fun onFlagChanged(fragment: BixbyLanguageFragment, isOnDevice: Boolean): Any {
            // Only true acts; false leaves the screen as it is.
            if (isOnDevice) {
                BLog.i(TAG, "Change isOnDevice = true >> back to previous activity")
                fragment.activity?.onBackPressed()
            }
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onListChanged(fragment: BixbyLanguageFragment, languages: List<*>): Any {
            // Unchecked cast: an element of another type would fail only when updateLanguageList
            // reads it.
            fragment.updateLanguageList(languages as List<LanguageListItem>)
            return Unit
        }

        /** The language change job completed, whatever its cause: the change is broadcast in-app. */
        @JvmStatic
        fun onError(context: Context, cause: Throwable?): Any {
            // Sent whether the job succeeded, failed or was cancelled.
            InAppBroadcastManager.getInstance(context).sendBroadcast(Intent("com.samsung.android.waterplugin.action.BIXBY_LANGUAGE_CHANGED"))
            return Unit
        }

        /** A language row was tapped (also AccountLinkingCallbacks' preference click). */
        @JvmStatic
        fun onLanguagePreferenceClick(radioButtonPreference: RadioButtonPreference, fragment: BixbyLanguageFragment, item: LanguageListItem, context: Context, preference: Preference): Boolean {
            // Taps on the already-checked row, or while progress is showing, do nothing, so this
            // screen starts one change at a time.
            if (!radioButtonPreference.isChecked && !isProgressing(fragment.activity)) {
                showProgress(fragment.activity)

                BixbySaLogger.sendLog("540",
                    "MAIN00015408",
                    item.name)
                BixbySaLogger.sendStatusLog("540",
                    "SRCH00015408",
                    item.name)

                BLog.i(TAG, "Change language ${preference.key}")
                // The completion handler uses the context captured when the row was built.
                fragment.viewModel.setLanguageCode(preference.key).invokeOnCompletion { onError(context, it) }
            }
            // Always reports the click as handled, even when it was ignored.
            return true
        }
    }

}
