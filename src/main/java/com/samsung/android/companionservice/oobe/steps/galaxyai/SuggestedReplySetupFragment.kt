/*
 * Shows the suggested replies setup page and finishes the matching setup step when Next is
 * pressed. onViewCreated first logs the screen and records it as the last step for the watch
 * address. It then binds the content and footer layouts, fills in the text and watch image, and
 * wires the button, in that order, because the content and footer getters cast the bindings set in
 * the first call. On China phones the description has clickable terms and privacy notice spans;
 * elsewhere it has a single terms hyperlink. Each link opens a policy URL that is built when
 * tapped from the current country and language.
 */
package com.samsung.android.companionservice.oobe.steps.galaxyai

import android.view.LayoutInflater
import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardHealthBinding
import com.samsung.android.companionservice.databinding.OobeWatchfaceSuggestedReplyBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.ui.HyperlinkTextBuilder
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.utils.WatchFrameUtil
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils

import java.util.Locale

class SuggestedReplySetupFragment : SetupWizardBasicFragment() {

    /**
     * Prefixed tag used by the instance and by the companion handlers, which reach it through
     * with(fragment).
     */
    val TAG = "OOB:" + SuggestedReplySetupFragment::class.simpleName

    /**
     * Recomputed on every read, so the URL uses the country and language current when the link is
     * tapped, not those from when the page was built.
     */
    private val pnUrl: String
        get() = getUrl(POLICY_TYPE_PN)
    private val tncUrl: String
        get() = getUrl(POLICY_TYPE_TC)

    companion object {
        /** SuggestedReplySupplier kind 0: the terms span in the China text. */
        @JvmStatic
        fun onTermsClicked(fragment: SuggestedReplySetupFragment): Any {
            fragment.goToTnCPage()
            return Unit
        }

        /** SuggestedReplySupplier kind 1: the privacy notice span in the China text. */
        @JvmStatic
        fun onPrivacyNoticeClicked(fragment: SuggestedReplySetupFragment): Any {
            fragment.goToPrivacyNoticePage()
            return Unit
        }

        /** SuggestedReplySupplier's other kinds: the terms hyperlink outside China. */
        @JvmStatic
        fun onTermsLinkClicked(fragment: SuggestedReplySetupFragment): Any {
            fragment.goToTnCPage()
            return Unit
        }

        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContentBinding(inflater: LayoutInflater): LayoutSetupwizardHealthBinding = LayoutSetupwizardHealthBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooterBinding(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding = LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        /** The next button of the suggested replies step. */
        @JvmStatic
        fun onNextClicked(fragment: SuggestedReplySetupFragment, it: View?) {
            with(fragment) {
                val currentStep = GoogleSetupStepManager.getCurrentStep()
                // If the current step is any other kind, or there is none, Next does nothing at
                // all, not even logging.
                if (currentStep != null && currentStep is SuggestedReplySetupStep) {
                    HMLog.i(TAG, "SuggestedReplyCustomSetupStep is finished.")
                    SAnalyticsLogUtil.insertSALog("OOB019", "OOB1901", "Next")
                    currentStep.finish()
                }
            }
        }

        private const val TERMS_AND_CONDITIONS_BASE_URL = "https://policies.account.samsung.com/terms?"
        private const val TERMS_AND_CONDITIONS_CHINA_URL = "https://policies.samsung.cn/terms?"
        private const val POLICY_TYPE_PN = "PN"
        private const val POLICY_TYPE_TC = "TC"
        private const val POLICY_APP_KEY = "YOUR_POLICY_APP_KEY"
    }

    /**
     * The China host is used when isChina() holds; either way the same query is appended, e.g.
     * type "TC", language "en" and region "US" give
     * type=TC&appKey=…&language=en&region=US&darkMode=false.
     */
    private fun getUrl(policyType: String): String {
        val countryISO2 = SetupWizardUtils.getCountryISO2(context)
        val language = Locale.getDefault().language
        val str =
            if (isChina()) {
                TERMS_AND_CONDITIONS_CHINA_URL
            } else {
                TERMS_AND_CONDITIONS_BASE_URL
            }

        return Uri.parse(str).buildUpon()
            .appendQueryParameter("type", policyType)
            .appendQueryParameter("appKey", POLICY_APP_KEY)
            .appendQueryParameter("language", language)
            .appendQueryParameter("region", countryISO2)
            .appendQueryParameter("darkMode", "false")
            .build()
            .toString().also { url ->
                HMLog.i(TAG, "TnC url : $url")
            }
    }

    private fun goToPrivacyNoticePage() {
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task. This method matches
        // goToTnCPage except that the URL is built with policy type PN.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(pnUrl)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    private fun goToTnCPage() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(tncUrl)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_ai)
        setHeadline(getString(R.string.suggested_reply_title))
        // initContent and initButtonView run after this, because they read content and footer
        // through casts of contentBinding and footerBinding. The layouts bound here must therefore
        // be the health and basic footer binding types.
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContentBinding)
        bindFooter(::inflateFooterBinding)
    }

    private fun initContent() {
        // The background is the watch image that WatchFrameUtil picks for the connected watch's
        // address. The suggested reply overlay is added on top of it at the end of this method.
        content.imageContainer.background = ContextCompat.getDrawable(
            requireContext(),
            WatchFrameUtil.getWatchImage(requireContext(), getMBTAddress(), "default")
        )
        if (isChina()) {
            // The text is desc1, then a blank line, then desc2 and desc3 joined by one space. The
            // non-China branch builds the same shape from the strings without the _chn suffix.
            val textContent = buildString {
                append(getString(R.string.suggested_reply_desc1_chn))
                append("\n\n")
                append(getString(R.string.suggested_reply_desc2_chn))
                append(" ")
                append(getString(R.string.suggested_reply_desc3_chn))
            }

            // The first callback serves the terms span and the second the privacy notice span.
            // Both route through the companion handlers, which open the matching policy page.
            SetupWizardUtils.makeDoubleClickableSpanText(
                context?.resources,
                content.textHealthDesc,
                textContent,
                { onTermsClicked(this@SuggestedReplySetupFragment) },
                { onPrivacyNoticeClicked(this@SuggestedReplySetupFragment) })
        } else {
            val textContent = buildString {
                append(getString(R.string.suggested_reply_desc1))
                append("\n\n")
                append(getString(R.string.suggested_reply_desc2))
                append(" ")
                append(getString(R.string.suggested_reply_desc3))
            }

            // Outside China only one hyperlink is attached, and it opens the terms page; this text
            // has no privacy notice link.
            val join = HyperlinkTextBuilder(textContent)
                .addHyperlink(1, 2) {
                    onTermsLinkClicked(this@SuggestedReplySetupFragment)
                }
            join.applyTextView(content.textHealthDesc)
        }
        // The overlay is inflated without a parent and then added, so it becomes the container's
        // last child and sits over the background set above.
        OobeWatchfaceSuggestedReplyBinding.inflate(layoutInflater).apply {
            content.imageContainer.addView(root)
        }
    }

    private fun isChina(): Boolean {
        // This is evaluated again on every call, so getUrl and initContent each consult
        // GoogleRequirementUtils separately.
        return GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
    }

    val content
        get() = this.contentBinding as LayoutSetupwizardHealthBinding

    val footer
        get() = this.footerBinding as LayoutSetupwizardFooterBasicBinding

    private fun initButtonView() {
        footer.buttonNext.apply {
            text = getString(R.string.next_button_text)
            // Click handling is delegated to SetupWizardClickListener, which is built from this
            // fragment.
            setOnClickListener(SetupWizardClickListener(this@SuggestedReplySetupFragment, 6))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        SAnalyticsLogUtil.insertSALog("OOB019")
        // The last-step preference is written only when a Bluetooth address is known; the page is
        // still built without one.
        getMBTAddress()?.let { btAddress ->
            SetupWizardUtils.setLastStepPreferecne(
                context,
                btAddress,
                "OOB019"
            )
        }
        initBasicUI()
        initContent()
        initButtonView()
    }

    override fun onPause() {
        super.onPause()
        // The lifecycle overrides here only add logging on top of the base class behaviour.
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }
}
