/*
 * Shows Bixby's on-device language choices as radio rows, and sends each tap to one of three
 * paths: a language change, a store download or update, or a dialog that turns on-device mode off.
 * After the view is created, two view-model observers drive the screen. The list observer rebuilds
 * the rows into two categories by on-device type, and the flag observer leaves the screen when
 * on-device mode becomes false. A shared progress indicator gates clicks: rows ignore taps while
 * it shows. It is cleared when a language change job completes, when the dialog is cancelled, or
 * when the view is destroyed.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.dismissProgress
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ext.isProgressing
import com.samsung.android.companionapps.bixby.ext.showProgress
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.settings.data.LanguageListItem
import com.samsung.android.companionapps.bixby.ui.settings.data.OnDeviceType
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyLanguageOnDeviceViewModel
import com.samsung.android.companionapps.bixby.ui.widget.RadioButtonPreference
import com.samsung.android.companionapps.bixby.ui.widget.RadioButtonPreferenceWithDownloadStateButton
import com.samsung.android.companionapps.bixby.ui.widget.SubHeaderPreference
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyLanguageOnDeviceFragment : Hilt_BixbyLanguageOnDeviceFragment() {

    /**
     * Resolved lazily on first read from the companion's XML id.
     */
    override val preferenceResourceId: Int by lazy { getPreferenceResourceIdValue() }

    /**
     * Scoped to the host activity, so the view model and its LiveData outlive this fragment's
     * view.
     */
    private val viewModel by activityViewModels<BixbyLanguageOnDeviceViewModel>()
    /**
     * Set in initializeUI, which runs before the observers are registered. updateLanguageList
     * would throw on an uninitialized property if it ran earlier.
     */
    private lateinit var languageTopCategory: PreferenceCategory
    private lateinit var languageBottomCategory: PreferenceCategory
    /**
     * True from the moment the dialog is built until it is cancelled or one of its buttons is
     * pressed.
     */
    private var isDialogShowing: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the categories must be looked up before the observers can fire and
        // rebuild them.
        initializeUI()
        initializeObservers()
    }

    override fun onDestroyView() {
        // Runs before super, so a progress indicator started by a row tap does not stay on the
        // activity after this view is gone.
        dismissProgress(activity)
        super.onDestroyView()
    }

    private fun initializeUI() {
        activity?.title = getString(R.string.bixby_settings_language)
        // The non-null casts require the screen XML to define both category keys; otherwise view
        // creation throws.
        languageTopCategory =
            findPreference<PreferenceCategory>(R.string.bixby_pref_key_language_on_device_list_1) as PreferenceCategory
        languageBottomCategory =
            findPreference<PreferenceCategory>(R.string.bixby_pref_key_language_on_device_list_2) as PreferenceCategory

        val textDescription = findPreference<Preference>(R.string.bixby_pref_key_language_list_description) as Preference
        // The summary joins the two strings with a single space.
        textDescription.summary = "${getString(R.string.bixby_settings_select_language_description1)} ${getString(R.string.bixby_settings_select_language_description3)}"
    }

    private fun initializeObservers() {
        // Tied to the view lifecycle, so the observers stop with the view and are added again when
        // it is recreated. LiveData then redelivers its latest values.
        viewModel.isOnDevice.observe(viewLifecycleOwner) { onFlagChanged(this, it) }
        viewModel.languageList.observe(viewLifecycleOwner) { onListChanged(this, it) }
    }

    private fun showLanguagePackNotSupportedDialog(language: LanguageListItem) {
        // Avoid showing multiple dialogs on repeated clicks
        if (isDialogShowing) {
            return
        }
        isDialogShowing = true

        val description = getString(R.string.bixby_settings_language_ondevice_not_supported_popup_description, language.name)
        AlertDialog.Builder(context).apply {
            setMessage(description)
            // This button does not dismiss the progress itself; the completion handler of the
            // language change job does.
            setPositiveButton(R.string.bixby_settings_language_turn_off_button
            ) { dialog: DialogInterface, which: Int ->
                onLanguageDialogClick(this@BixbyLanguageOnDeviceFragment, language, dialog, which)
            }
            setNegativeButton(R.string.settings_dialog_cancel) { _, _ ->
                dismissProgress(activity)
                isDialogShowing = false
            }
            setOnCancelListener {
                dismissProgress(activity)
                isDialogShowing = false
            }
        }.show()
    }


    private fun addLanguagePreferenceList(category: PreferenceCategory, languages: List<LanguageListItem>) {
        // Holds the final row of this batch so that its divider can be hidden after the loop.
        var lastAdded: RadioButtonPreference? = null
        var logLanguageList = ""
        for (language in languages) {
            val customPreference = RadioButtonPreferenceWithDownloadStateButton(category.context).also {
                it.title = language.name
                it.key = language.code
                // Builds text such as "a -> X, b -> Y, ", where each type appears in its string
                // form.
                logLanguageList += "${it.key} -> ${language.onDeviceType}, "
                it.isChecked = language.selected
                it.setAlternateText(language.name)

                it.setOnPreferenceClickListener { preference ->
                    if (!it.isChecked && !isProgressing(activity)) {
                        // Downloads show no progress, because they only call the view model and
                        // show a toast.
                        if (language.onDeviceType == OnDeviceType.DOWNLOADABLE) {
                            BixbySaLogger.sendLog("540", "MAIN00015416", language.name)
                            downloadLanguagePack(language)
                            return@setOnPreferenceClickListener true
                        }
                        showProgress(activity)
                        // Progress stays up until the dialog is closed or the language change job
                        // finishes.
                        if (language.onDeviceType == OnDeviceType.NOT_SUPPORTED || language.onDeviceType == OnDeviceType.NOT_APPLICABLE) {
                            BixbySaLogger.sendLog("540", "MAIN00015420", language.name)
                            showLanguagePackNotSupportedDialog(language)
                        } else {
                            BixbySaLogger.sendLog("540", "MAIN00015408", language.name)
                            BixbySaLogger.sendStatusLog("540", "SRCH00015408", language.name)
                            changeLanguage(preference.key)
                        }
                    }
                    return@setOnPreferenceClickListener true
                }

                // Only these two types get a button listener; every other type gets none.
                when (language.onDeviceType) {
                    OnDeviceType.DOWNLOADABLE -> {
                        it.setOnDownloadButtonClickListener { view -> onItemClick(language, this, view) }
                    }

                    OnDeviceType.UPDATABLE -> {
                        it.setOnUpdateButtonClickListener { view -> onItemAlternateClick(language, this, view) }
                    }
                    else -> {}
                }
            }

            lastAdded = customPreference
            category.addPreference(customPreference)
        }
        // For example, "a -> X, b -> Y, " becomes "a -> X, b -> Y". An empty string stays empty,
        // because the missing-delimiter fallback is the string itself.
        BLog.i(TAG, "Languages list: ${logLanguageList.substringBeforeLast(",", logLanguageList)}")
        // This applies per call, so when both groups land in the top category, each group's last
        // row loses its divider.
        lastAdded?.dividerVisibility = View.GONE
    }

    private fun updateLanguageList(languages: List<LanguageListItem>) {
        BLog.i(TAG, "updateLanguageList: size: languages = ${languages.size}")
        // Every emission rebuilds both categories from scratch.
        languageTopCategory.removeAll()
        languageBottomCategory.removeAll()

        // With zero or one language the description is removed. The safe cast tolerates it already
        // being gone on later emissions.
        if (languages.size <= 1) {
            val textDescription =
                findPreference<Preference>(R.string.bixby_pref_key_language_list_description) as? Preference
            textDescription?.let { preferenceScreen.removePreference(it) }
        }
        // Only this group is sorted by name; the other two keep their incoming order. Items whose
        // type matches none of these filters are added nowhere.
        val availableUpdatable = languages.filter {it.onDeviceType == OnDeviceType.AVAILABLE || it.onDeviceType == OnDeviceType.UPDATABLE }.sortedBy { it.name }
        val notSupported = languages.filter { it.onDeviceType == OnDeviceType.NOT_SUPPORTED }
        val downloadable = languages.filter { it.onDeviceType == OnDeviceType.DOWNLOADABLE }
        if (availableUpdatable.isNotEmpty()) {
            BLog.i(TAG, "updateLanguageList: size: availableUpdatable = ${availableUpdatable.size}")
            // A header is added only for a non-empty group and sits directly above that group's
            // rows.
            addSubHeaderPreference(languageTopCategory, R.string.bixby_settings_language_subheader_support_ondevice)
            addLanguagePreferenceList(languageTopCategory, availableUpdatable)
        }
        if (notSupported.isNotEmpty()) {
            BLog.i(TAG, "updateLanguageList: size: notSupported = ${notSupported.size}")
            addSubHeaderPreference(languageTopCategory, R.string.bixby_settings_language_subheader_other_languages)
            addLanguagePreferenceList(languageTopCategory, notSupported)
        }
        if (downloadable.isNotEmpty()) {
            BLog.i(TAG, "updateLanguageList: size: downloadable = ${downloadable.size}")
            addSubHeaderPreference(languageBottomCategory, R.string.bixby_settings_language_subheader_available_to_download)
            addLanguagePreferenceList(languageBottomCategory, downloadable)
        }
    }

    private fun addSubHeaderPreference(preferenceCategory: PreferenceCategory, titleId: Int) {
        val customPreference = SubHeaderPreference(preferenceCategory.preferenceManager.context).also {
            it.titleVisibility = View.GONE
            it.summaryVisibility = View.VISIBLE
            // The styled summary is built again each time the preference asks for its summary.
            it.setSummaryProvider {
                getSubHeaderSummary(titleId)
            }
        }
        preferenceCategory.addPreference(customPreference)
    }

    private fun getSubHeaderSummary(titleId: Int): CharSequence {
        return SpannableString(getString(titleId)).apply {
            // The true flag makes the size 14 dip. Both spans cover the whole string.
            setSpan(AbsoluteSizeSpan(14, true), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun downloadLanguagePack(language: LanguageListItem, isDownloadRequest: Boolean = true) {
        // If the fragment is detached, the method returns and nothing happens.
        val context = context ?: return
        try {
            // The toast appears only if this call returns without throwing. A failure is only
            // logged.
            viewModel.onDownloadLanguageClick(language, isDownloadRequest)
            context.showToast(R.string.bixby_settings_language_open_galaxy_store_msg)
        } catch (exception: Exception) {
            BLog.e(TAG, "Failed to download language pack: ${exception.message}")
        }
    }

    private fun changeLanguage(languageCode: String) {
        val context = context ?: return
        try {
            // Notify in-app listeners once the language change has completed
            viewModel.setLanguageCode(languageCode).invokeOnCompletion {
                dismissProgress(activity)
                onError(context, it)
            }
            BLog.i(TAG, "change language to $languageCode")
        } catch (exception: Exception) {
            dismissProgress(activity)
            BLog.e(TAG, "Failed to change language: ${exception.message}")
        }
    }

    companion object {
        /** The screen's preference XML (CompanionProvider). */
        @JvmStatic
        fun getPreferenceResourceIdValue(): Int = R.xml.bixby_language_on_device_preferences

        private const val TAG = "BixbyLanguageOnDeviceFragment"

        // The screen's observers and click handlers under the names their callback and listener
        // classes call.

        /** The language change job completed, whatever its cause: the change is broadcast in-app (ContextCallback 1). */
        @JvmStatic
        fun onError(context: Context, cause: Throwable?): Any {
            InAppBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("com.samsung.android.waterplugin.action.BIXBY_LANGUAGE_CHANGED"))
            return Unit
        }

        @JvmStatic
        fun onFlagChanged(fragment: BixbyLanguageOnDeviceFragment, isOnDevice: Boolean): Any {
            // A true value changes nothing on this screen.
            if (!isOnDevice) {
                // The language code is updated before the screen is left.
                fragment.viewModel.updateLanguageCode()
                BLog.i(TAG, "Change isOnDevice = false >> back to previous activity")
                try {
                    fragment.activity?.onBackPressed()
                } catch (e: IllegalStateException) {
                    BLog.i(TAG, "fragmentManager is already executing transactions (going back)")
                }
            }
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onListChanged(fragment: BixbyLanguageOnDeviceFragment, languages: List<*>): Any {
            // The cast is unchecked, so every element must be a LanguageListItem.
            fragment.updateLanguageList(languages as List<LanguageListItem>)
            return Unit
        }

        /** A language's download button. */
        @JvmStatic
        fun onItemClick(language: LanguageListItem, fragment: BixbyLanguageOnDeviceFragment, view: View?) {
            BixbySaLogger.sendLog("540", "MAIN00015416", language.name)
            fragment.downloadLanguagePack(language)
        }

        /** A language's update button: updates reuse the download path with isDownloadRequest = false. */
        @JvmStatic
        fun onItemAlternateClick(language: LanguageListItem, fragment: BixbyLanguageOnDeviceFragment, view: View?) {
            BixbySaLogger.sendLog("540", "MAIN00015417", "1")
            fragment.downloadLanguagePack(language, isDownloadRequest = false)
        }

        /** Turning on-device mode off for a language that has no on-device pack. */
        @JvmStatic
        fun onLanguageDialogClick(fragment: BixbyLanguageOnDeviceFragment, language: LanguageListItem, dialog: DialogInterface?, which: Int) {
            // The language change starts first, then on-device mode is turned off. The progress
            // shown at the tap stays until the change job completes.
            fragment.changeLanguage(language.code)
            fragment.viewModel.turnOffOnDeviceMode()
            fragment.isDialogShowing = false
        }
    }
}
