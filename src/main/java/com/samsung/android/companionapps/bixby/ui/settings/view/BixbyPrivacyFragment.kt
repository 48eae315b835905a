/*
 * Builds a preferences screen for privacy settings and keeps it in step with a view model that is
 * shared with the hosting activity. onViewCreated binds each XML row to a field and then registers
 * observers whose LiveData values redraw the rows. It also registers listeners that turn user
 * clicks and toggles into view-model calls. The recording-review and read-aloud switches never
 * flip on their own: a toggle starts a save behind a progress indicator, and the stored value
 * arrives back through an observer. The companion object holds static bridge functions that the
 * listeners and observers call, each handing work back to a private instance method.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SeslSwitchPreferenceScreen
import androidx.preference.SwitchPreference
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.Permissions
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacySettings
import com.samsung.android.companionapps.bixby.ext.dismissProgress
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ext.showProgress
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ext.toLoggingString
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPrivacyViewModel
import com.samsung.android.companionapps.bixby.ui.widget.CapsulePrivacyPreference
import com.samsung.android.companionapps.bixby.ui.widget.PrivacyCapsuleSummaryPreference
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger

/**
 * Settings screen that lets the user manage the privacy settings of Bixby.
 */
class BixbyPrivacyFragment: Hilt_BixbyPrivacyFragment(), Preference.OnPreferenceClickListener {
    /**
     * Scoped to the activity, so every fragment of the same activity gets this one instance, and
     * it survives recreation of this fragment.
     */
    private val viewModel by activityViewModels<BixbyPrivacyViewModel>()
    /**
     * Stays null until the view model's privacySettings first emits; until then
     * startAllowVoiceDataReviewActivity does nothing.
     */
    private var privacySettings: BixbyPrivacySettings? = null
    /**
     * Assigned only in updatePermissionList, right before applyPermissionList reads it, so it is
     * never read uninitialized.
     */
    private lateinit var permissionList: List<Permissions>

    /**
     * These lateinit rows are assigned in onViewCreated only when findPreference finds them;
     * touching one whose key is missing from the XML throws UninitializedPropertyAccessException.
     */
    private lateinit var prefBixbyCapsulesCategory: PreferenceCategory
    private lateinit var prefBixbyCapsulesSummary: PrivacyCapsuleSummaryPreference
    private lateinit var prefAllowRecordingReview: SeslSwitchPreferenceScreen
    private lateinit var prefReadAloudContent: SwitchPreference
    private lateinit var prefSamsungAnalysis: SwitchPreference

    private fun updatePrivacySettings(settings: BixbyPrivacySettings) {
        privacySettings = settings
    }

    private fun updatePermissionList(list: List<Permissions>) {
        permissionList = list
        applyPermissionList()
    }

    /**
     * Rebuilds the capsule category from scratch on every emission, so rows from an earlier list
     * never pile up.
     */
    private fun applyPermissionList() {
        BLog.i(TAG, "applyPermissionList")
        refreshBixbyCapsulesCategory()

        // The summary divider is turned on only when at least one capsule row will follow it.
        if (permissionList.isNotEmpty()) {
            prefBixbyCapsulesSummary.dividerVisibility = View.VISIBLE
        }
        // Each permission becomes one clickable row, and its clicks are routed to
        // onPreferenceClick. If the fragment has no context, that permission is skipped.
        permissionList.forEach { permission ->
            context?.let { context ->
                val preference = CapsulePrivacyPreference.from(context, permission)
                prefBixbyCapsulesCategory.addPreference(preference)
                preference.onPreferenceClickListener = this
                // The match is by equality, so with [a, b, c] only c loses its divider, and any
                // earlier entry equal to the last one loses it as well.
                if (permissionList.last() == permission) {
                    preference.setDividerVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * The row's visibility follows the availability result, and the click listener is attached
     * only when the row is shown.
     */
    private fun updateLinkAccountPreference(preference: Preference, supported: Boolean) {
        preference.isVisible = supported
        if (supported) {
            preference.setOnPreferenceClickListener { onLinkedPreferenceClick(this, preference, it) }
        } else {
            BLog.i(TAG, "Link account supported but there is no capsule")
        }
    }

    /**
     * Returns false in every case, so the switch keeps its old state; the checked state changes
     * only when isAudioRecordingReviewAllowed emits through onDeleteResult.
     */
    private fun onAllowRecordingReviewChange(preference: Preference, newValue: Any): Boolean {
        val value = newValue as Boolean
        // The toggle attempt is logged before the network check, so it is recorded even when the
        // device is offline.
        BixbySaLogger.apply {
            sendLog("543", "MAIN00015432", value.toLoggingString())
            sendStatusLog("543", "SRCH00015432", value.toLoggingString())
        }
        if (!checkNetworkAndShowToastIfNeed()) return false
        activity.showProgress()
        // onLoadError dismisses the progress indicator when the returned job completes, whether it
        // succeeds, fails or is cancelled.
        viewModel.notifyAudioRecordingReviewChanged(value)
            .invokeOnCompletion { onLoadError(this, it) }
        return false
    }

    /**
     * Consumes the click either way; the subpage opens only when the network is available.
     */
    private fun onAllowRecordingReviewClick(): Boolean {
        if (checkNetworkAndShowToastIfNeed()) {
            startAllowVoiceDataReviewActivity()
        }
        return true
    }

    /**
     * Mirrors onAllowRecordingReviewChange: it returns false, and the stored value comes back
     * through isReadAloudContentAllowed and onResetResult.
     */
    private fun onReadAloudContentChanged(preference: Preference, newValue: Any): Boolean {
        val value = newValue as Boolean
        BixbySaLogger.apply {
            sendLog("543", "MAIN00015431", value.toLoggingString())
            sendStatusLog("543", "SRCH00015431", value.toLoggingString())
        }
        if (!checkNetworkAndShowToastIfNeed()) return false
        activity.showProgress()
        viewModel.notifyReadAloudContentChanged(value)
            .invokeOnCompletion { onSaveError(this, it) }
        return false
    }

    /**
     * Returns true when the network is available. Otherwise it shows a toast (only while an
     * activity is attached) and returns false.
     */
    private fun checkNetworkAndShowToastIfNeed(): Boolean {
        if (viewModel.isNetworkAvailable()) return true

        activity?.let {
            it.showToast(R.string.bixby_couldnt_connect_to_network)
        }
        return false
    }

    /**
     * Returns true, so the switch flips at once. Turning it on first shows a dialog: confirming
     * calls enableSamsungAnalysis, and cancelling unchecks the switch again.
     */
    private fun onSamsungAnalysisChange(preference: Preference, newValue: Any): Boolean {
        val value = newValue as Boolean
        if (value) {
            viewModel.showSamsungAnalysisDialog(
                preference.context,
                this@BixbyPrivacyFragment::enableSamsungAnalysis,
                this@BixbyPrivacyFragment::onSamsungAnalysisDialogCanceled
            )
        } else {
            // Turning the switch off needs no dialog, so the view model is told at once and the
            // change is logged.
            viewModel.notifySamsungAnalysisChanged(false)
            BixbySaLogger.apply {
                sendLog("543", "MAIN00015437", false.toLoggingString())
                sendStatusLog("543", "SRCH00015437", false.toLoggingString())
            }
        }
        return true
    }

    /**
     * Logging for the "on" value happens only here, after the dialog is confirmed, not when the
     * switch is first tapped.
     */
    private fun enableSamsungAnalysis() {
        viewModel.notifySamsungAnalysisChanged(true)
        BixbySaLogger.apply {
            sendLog("543", "MAIN00015437", true.toLoggingString())
            sendStatusLog("543", "SRCH00015437", true.toLoggingString())
        }
    }

    /**
     * Removes every row, the summary included, and then puts the summary back as the first row.
     */
    private fun refreshBixbyCapsulesCategory() {
        prefBixbyCapsulesCategory.removeAll()
        prefBixbyCapsulesCategory.addPreference(prefBixbyCapsulesSummary)
    }

    /**
     * Opens the terms screen as a web view for the review URL. It does nothing until privacy
     * settings have arrived, and it falls back to an empty URL when audioRecordingReview or its
     * arrUrl is null.
     */
    private fun startAllowVoiceDataReviewActivity() {
        BLog.i(TAG, "startAllowVoiceDataReviewActivity")
        privacySettings?.let { settings ->
            val extras =
                mapOf(
                    "terms_url" to (settings.audioRecordingReview?.arrUrl ?: ""),
                    "terms_title" to getString(R.string.bixby_settings_privacy_allow_audio_recoding_review),
                    "view_type" to "WEB_VIEW"
                )
            context?.let {
                it.navigateTo(BixbyNavigation.Terms(extras), "")
            }
        }
    }

    /**
     * Dismissed before super so a progress indicator left by an unfinished save does not outlive
     * this screen.
     */
    override fun onDestroy() {
        activity.dismissProgress()
        super.onDestroy()
    }

    /**
     * Handles only the dynamically added capsule rows; rows whose key lacks the prefix are
     * consumed without any action.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        if (preference.key.startsWith("pref.bixby_privacy.capsule_privacy.")) {
            // For example, the key "pref.bixby_privacy.capsule_privacy.abc" gives the capsule id
            // "abc".
            val capsuleId = preference.key.removePrefix("pref.bixby_privacy.capsule_privacy.")
            val title = preference.title.toString()
            context?.let {
                it.navigateTo(BixbyNavigation.CapsulePrivacy(capsuleId, title), viewModel.deviceAddress)
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded on every resume, but only while online; offline, the rows keep whatever
        // was last observed.
        if (viewModel.isNetworkAvailable()) {
            viewModel.loadData()
        }
    }

    override val preferenceResourceId: Int
        get() = defaultPreferenceResourceId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.bixby_settings_privacy_settings)

        // The capsule category is forced visible and kept in a field because applyPermissionList
        // refills it.
        findPreference<PreferenceCategory>(R.string.bixby_pref_key_privacy_bixby_capsules)?.run {
            isVisible = true
            prefBixbyCapsulesCategory = this
        }

        // The summary joins two strings with a blank line between them and uses a layout that can
        // show a divider.
        findPreference<PrivacyCapsuleSummaryPreference>(R.string.bixby_pref_key_privacy_bixby_capsules_summary)?.run {
            summary = resources.getString(R.string.bixby_settings_privacy_service_information) + "\n\n" +
                resources.getString(R.string.bixby_settings_privacy_service_information_more)
            layoutResource = R.layout.bixby_preference_with_divider
            prefBixbyCapsulesSummary = this
        }

        // Hidden from the start; it can appear only after isLlmBased emits true and the
        // availability check reports true.
        findPreference<Preference>(R.string.bixby_pref_key_privacy_link_account)?.run {
            isVisible = false
            viewModel.isLlmBased.observe(viewLifecycleOwner) { llmBased ->
                updatePreferenceVisibility(this, this@BixbyPrivacyFragment, llmBased)
            }
        }

        // This row, the recording-review switch and the read-aloud switch are all hidden for minor
        // users.
        findPreference<Preference>(R.string.bixby_pref_key_privacy_this_watch)?.run {
            isVisible = !viewModel.isMinorUser()
        }

        findPreference<SeslSwitchPreferenceScreen>(R.string.bixby_pref_key_privacy_allow_audio_recoding_review)?.run {
            // It is a special switch preference, so we need to set how
            // it handle toggle and when open subpage.
            isVisible = !viewModel.isMinorUser()
            // A tap on the row body opens the subpage through onAllowRecordingReviewClick, while
            // toggling goes through onSwitchChange.
            setOnPreferenceClickListener { handlePreferenceClick(it, this@BixbyPrivacyFragment) }
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                onSwitchChange(this@BixbyPrivacyFragment, preference, newValue)
            }
            prefAllowRecordingReview = this
        }

        findPreference<SwitchPreference>(R.string.bixby_pref_key_privacy_access_to_read_aloud_content)?.run {
            isVisible = !viewModel.isMinorUser()
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                onPreferenceValueChange(this@BixbyPrivacyFragment, preference, newValue)
            }
            prefReadAloudContent = this
        }

        findPreference<Preference>(R.string.bixby_pref_key_privacy_samsung_analysis)?.run {
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                onLinkedPreferenceChange(this@BixbyPrivacyFragment, this, preference, newValue)
            }
            // The cast throws ClassCastException if the XML declares this key with another
            // preference type.
            prefSamsungAnalysis = this as SwitchPreference
        }

        // Observers are registered only after all the rows above are bound, because their handlers
        // write to those lateinit fields.
        viewModel.permissionList.observe(viewLifecycleOwner) { list -> onListChanged(this, list) }

        viewModel.isAudioRecordingReviewAllowed.observe(viewLifecycleOwner) { checked -> onDeleteResult(this, checked) }

        viewModel.isReadAloudContentAllowed.observe(viewLifecycleOwner) { checked -> onResetResult(this, checked) }

        viewModel.samsungAnalysisTncUI.observe(viewLifecycleOwner) { samsungAnalysisTncUI ->
            onSamsungAnalysisTncChanged(this, samsungAnalysisTncUI)
        }

        viewModel.privacySettings.observe(viewLifecycleOwner) { settings -> onPrivacySettingsChanged(this, settings) }

        // Drives the progress indicator from the view model as well as from the save handlers.
        viewModel.progress.observe(viewLifecycleOwner) { progressing -> onProgressChanged(this, progressing) }
    }

    /**
     * Reverts the switch that onSamsungAnalysisChange let flip, because the dialog was dismissed
     * without consent.
     */
    private fun onSamsungAnalysisDialogCanceled() {
        BLog.i(TAG, "Samsung Analysis Dialog canceled")
        prefSamsungAnalysis.isChecked = false
    }

    companion object {
        /** The screen's preference XML (CompanionProvider). */
        @JvmStatic
        fun defaultPreferenceResourceId(): Int = R.xml.bixby_privacy_preferences

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun invokeFunction(function: Function1<Any?, Any?>, value: Any?) {
            // The function's return value is discarded.
            function.invoke(value)
        }

        private const val TAG = "BixbyPrivacyFragment"

        // The observers', listeners' and completions' bodies, under the names PrivacyFragmentCallback,
        // PrivacyFragmentSupplier, PrivacyPreferenceCallback, PrivacyPreferenceChangeListener and
        // PrivacyPreferenceListener call.
        @JvmStatic
        fun onPrivacySettingsChanged(fragment: BixbyPrivacyFragment, settings: BixbyPrivacySettings): Any =
            fragment.updatePrivacySettings(settings)

        /** The recording review change finished (any cause). */
        @JvmStatic
        fun onLoadError(fragment: BixbyPrivacyFragment, cause: Throwable?): Any = fragment.activity.dismissProgress()

        /** The read aloud change finished (any cause). */
        @JvmStatic
        fun onSaveError(fragment: BixbyPrivacyFragment, cause: Throwable?): Any = fragment.activity.dismissProgress()

        /**
         * Returns Unit so it fits the Any-returning bridge signature.
         */
        @JvmStatic
        fun onProgressChanged(fragment: BixbyPrivacyFragment, progressing: Boolean): Any {
            if (progressing) {
                fragment.activity.showProgress()
            } else {
                fragment.activity.dismissProgress()
            }
            return Unit
        }

        /**
         * The cast is unchecked. A list holding other element types fails only later, when
         * applyPermissionList uses an element as Permissions.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onListChanged(fragment: BixbyPrivacyFragment, list: List<*>): Any =
            fragment.updatePermissionList(list as List<Permissions>)

        /** The recording review permission as stored. */
        @JvmStatic
        fun onDeleteResult(fragment: BixbyPrivacyFragment, checked: Boolean): Any {
            // This is the only place the recording-review switch's checked state is set, because
            // its change listener always returns false.
            fragment.prefAllowRecordingReview.isChecked = checked
            return Unit
        }

        /** The read aloud permission as stored. */
        @JvmStatic
        fun onResetResult(fragment: BixbyPrivacyFragment, checked: Boolean): Any {
            // This is the only place the read-aloud switch's checked state is set, for the same
            // reason.
            fragment.prefReadAloudContent.isChecked = checked
            return Unit
        }

        @JvmStatic
        fun onSamsungAnalysisTncChanged(fragment: BixbyPrivacyFragment, samsungAnalysisTncUI: BixbyPrivacyViewModel.SamsungAnalysisTncUI): Any {
            // The view model alone decides whether the analysis row is visible and checked.
            fragment.prefSamsungAnalysis.isVisible = samsungAnalysisTncUI.isVisible
            fragment.prefSamsungAnalysis.isChecked = samsungAnalysisTncUI.isChecked
            return Unit
        }

        // The activity-scoped view model's store and factory.
        @JvmStatic
        fun provideViewModel(fragment: BixbyPrivacyFragment): Any = fragment.requireActivity().viewModelStore

        /**
         * requireActivity throws IllegalStateException if the fragment is not attached to an
         * activity.
         */
        @JvmStatic
        fun provideActivityViewModel(fragment: BixbyPrivacyFragment): Any = fragment.requireActivity().defaultViewModelProviderFactory

        /** The link account row is shown only for LLM based Bixby with linkable capsules. */
        @JvmStatic
        fun updatePreferenceVisibility(preference: Preference, fragment: BixbyPrivacyFragment, llmBased: Boolean): Any {
            if (llmBased) {
                // The availability result arrives through a subscription and decides the row's
                // visibility in updateLinkAccountPreference.
                fragment.viewModel.isLinkAccountAvailable(preference.context).subscribe { available ->
                    updatePreferenceState(preference, fragment, available)
                }
            } else {
                BLog.i(TAG, "Link account not supported")
            }
            return Unit
        }

        @JvmStatic
        fun updatePreferenceState(preference: Preference, fragment: BixbyPrivacyFragment, available: Boolean): Any =
            fragment.updateLinkAccountPreference(preference, available)

        /** The link account row: navigates only when online. The click is consumed either way. */
        @JvmStatic
        fun onLinkedPreferenceClick(fragment: BixbyPrivacyFragment, preference: Preference, clicked: Preference): Boolean {
            // The navigation goes through the row's own context, not the fragment's, and it is
            // skipped when the network is unavailable.
            if (fragment.checkNetworkAndShowToastIfNeed()) {
                preference.context.navigateTo(BixbyNavigation.LinkAccount(""), "")
            }
            return true
        }

        /** The Samsung Analysis switch. */
        @JvmStatic
        fun onLinkedPreferenceChange(fragment: BixbyPrivacyFragment, preference: Preference, changed: Preference, newValue: Any): Boolean =
            fragment.onSamsungAnalysisChange(changed, newValue)

        /** The recording review switch. */
        @JvmStatic
        fun onSwitchChange(fragment: BixbyPrivacyFragment, preference: Preference, newValue: Any): Boolean =
            fragment.onAllowRecordingReviewChange(preference, newValue)

        /** The read aloud switch. */
        @JvmStatic
        fun onPreferenceValueChange(fragment: BixbyPrivacyFragment, preference: Preference, newValue: Any): Boolean =
            fragment.onReadAloudContentChanged(preference, newValue)

        /** The recording review row opens its subpage. */
        @JvmStatic
        fun handlePreferenceClick(preference: Preference, fragment: BixbyPrivacyFragment): Boolean =
            fragment.onAllowRecordingReviewClick()
    }
}
