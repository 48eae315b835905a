/*
 * Shows a plain-text privacy notice read from the app's assets, choosing a Spanish or English copy
 * from the device language, with a single agree button. onViewCreated binds content and footer,
 * loads the text, then labels the button. The button's listener is built with the number 15.
 * onAgreeClick finishes the current setup step only when that step is a
 * PrivacyDisclosureSetupStep.
 */
package com.samsung.android.companionservice.oobe.steps.privacydisclosure

import android.view.LayoutInflater
import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.os.Bundle
import android.view.View

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardPrivacyDisclosureBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment

import java.util.Locale

class PrivacyDisclosureSetupFragment : SetupWizardBasicFragment() {
    val TAG = "OOB:${PrivacyDisclosureSetupFragment::class.simpleName}"
    /**
     * Prefixed to one of the file names below to form the asset path, such as direct_notice/
     * followed by the English file name.
     */
    private val assetsPath = "direct_notice/"
    private val fileName_English = "[US] Galaxy Wearable Direct Notice_English_US.txt"
    private val fileName_Spanish = "[US] Galaxy Wearable Direct Notice_Spanish_US.txt"

    private val content get() = contentBinding as LayoutSetupwizardPrivacyDisclosureBinding
    val footer get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_tnc)
        setHeadline(getString(R.string.privacy_disclosure_title))

        bindContent(::inflateContent)
        bindFooter(::inflateFooter)
    }

    fun initContent() {
        // English is the default, and only a Spanish display language switches files. Example: an
        // es_MX locale yields "Spanish" and loads the Spanish file, while fr_FR yields "French",
        // matches neither branch and keeps English.
        var fileName = fileName_English
        // Naming the language in English makes the comparison against the English words below hold
        // whatever the device language is.
        val languageName = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)
        HMLog.d(TAG, "languageName : $languageName")
        when {
            "English".equals(languageName, ignoreCase = true) -> fileName = fileName_English
            "Spanish".equals(languageName, ignoreCase = true) -> fileName = fileName_Spanish
        }

        // With no context the stream is null and the text falls back to empty; use closes the
        // reader, and the stream under it, after reading.
        val input = context?.assets?.open(assetsPath + fileName)
        val text = input?.reader()?.use{ reader ->
            reader.readText()
        } ?: ""

        // The whole notice is set as one string, so its line breaks come from the asset file
        // itself.
        content.privacyDisclosure.text = text
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()
        initContent()
        initFooter()
    }

    private fun initFooter() {
        footer.buttonNext.text = getString(R.string.agree_button_text)
        footer.buttonNext.setOnClickListener(SetupWizardClickListener(this@PrivacyDisclosureSetupFragment, 15))
    }

    companion object {
        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardPrivacyDisclosureBinding = LayoutSetupwizardPrivacyDisclosureBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding = LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        /** The agree button of the privacy disclosure. */
        @JvmStatic
        fun onAgreeClick(fragment: PrivacyDisclosureSetupFragment, view: View?) {
            with(fragment) {
                // The step is checked by type, so a tap while another step is current finishes
                // nothing.
                val step = GoogleSetupStepManager.getCurrentStep()
                if (step is PrivacyDisclosureSetupStep) {
                    HMLog.i(TAG, "PrivacyDisclosureSetupStep is finished.")
                    step.finish()
                }
            }
        }
    }
}
