/*
 * Shows a setup-wizard page that offers account sign-in with a skip button, and finishes the step
 * once sign-in succeeds or the user skips. `canShowFragment` decides whether the page appears at
 * all, using the same rules as `SamsungAccountSetupStep.isAvailable`. `onViewCreated` binds the
 * content and footer layouts first, then fills and wires them through the `footer` and `content`
 * casts, which only work after binding. Button clicks reach the private handlers through
 * `SamsungAccountClickListener` and the companion's static functions. The sign-in result comes
 * back through `signInLauncher` and only `RESULT_OK` ends the step.
 */
package com.samsung.android.companionservice.oobe.steps.samsungaccount

import android.view.LayoutInflater
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionapps.samsungaccount.utils.WatchStatus
import com.samsung.android.companionapps.samsungaccount.view.webview.SaWebViewRelayActivity
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterTwoButtonBinding
import com.samsung.android.companionservice.databinding.SetupwizardSamsungAccountContentBinding
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardPreStepFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.util.Locale

private const val TAG = "OOB:SamsungAccountSetupFragment"

class SamsungAccountSetupFragment : SetupWizardPreStepFragment() {

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * fragment is constructed. AndroidX requires this to happen before the fragment reaches
     * STARTED.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onSignInResultStatic(this, result) }

    /**
     * On a China model whose user has not agreed to the service access notice, the page is hidden.
     * Otherwise it shows only when no account is signed in and the watch at `btAddress` is not in
     * kids mode.
     */
    override fun canShowFragment(activity: Activity?, btAddress: String): Boolean {
        if (SharedCommonUtils.isChinaModel(activity) &&
            !WatchAppsCompanionLinker.getServiceAccessNoticeAgreedValue(
                WatchStatus.deviceId,
                "com.samsung.android.wearable.samsungaccount"
            )
        ) {
            SALog.i(TAG, "canShowFragment false for china model not service allowed by user.")
            return false
        }
        val result = !SamsungAccountUtils.isSignedIn(activity) &&
                !SetupWizardCompanionLinker.isSetupWizardKidsMode(btAddress)
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SA LOG
        SAnalyticsLogUtil.insertSALog("OOB001")

        // `mBTAddress` is copied into a local so the null check covers the exact value that is
        // stored as the last step.
        val lastStepBtAddress = mBTAddress
        if (lastStepBtAddress != null) {
            SetupWizardUtils.setLastStepPreferecne(context, lastStepBtAddress, "OOB001")
        }

        // Order matters here. `initBasicUI` binds the content and footer, and the three calls
        // after it read those bindings through casts.
        initBasicUI()

        initFooter()
        initListener()
        setServiceItemVisibility()

        if (isKoreanLanguage()) {
            SALog.i("isKoreanLanguage true")
            val descText = getString(R.string.sa_account_oobe_sign_in_desc)
            content.descText.text = replaceNBSP(descText)
        }
    }

    private fun handleSkipButtonClick() {
        // SA LOG
        SAnalyticsLogUtil.insertSALog("OOB001", "OOB0102", "Skip")
        finishStep(true)
    }

    /**
     * If the step manager's current step is a `SamsungAccountSetupStep`, that step finishes itself
     * and `isSkipped` is not used. Any other current step falls back to
     * `finishCurrentStep(isSkipped)`.
     */
    private fun finishStep(isSkipped: Boolean) {
        when (val currentStep = GoogleSetupStepManager.getCurrentStep()) {
            is SamsungAccountSetupStep -> {
                currentStep.finish()
            }
            else -> {
                finishCurrentStep(isSkipped)
            }
        }
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.sa_txt_logo)

        setHeadline(getString(R.string.sa_account_oobe_sign_in_to_your_account))

        bindContent(::inflateContentBinding)
        bindFooter(::inflateFooterBinding)
    }

    private fun initFooter() {
        footer.apply {
            buttonNext.text = getString(R.string.sa_account_oobe_sign_in)
            buttonSecondary.text = getString(R.string.skip_button_text)
        }
    }

    private fun initListener() {
        footer.apply {
            // The secondary button gets kind 0 and the next button kind 1. These kinds select the
            // skip and sign-in handlers in the companion object.
            buttonSecondary.setOnClickListener(SamsungAccountClickListener(this@SamsungAccountSetupFragment, 0))

            buttonNext.setOnClickListener(SamsungAccountClickListener(this@SamsungAccountSetupFragment, 1))
        }
    }

    private fun handleSignInButtonClick() {
        // SA LOG
        SAnalyticsLogUtil.insertSALog("OOB001", "OOB0101", "Sign in")
        val pendingIntent: Intent
        // If `CommonUtils.isSamsungDevice` is true, the intent comes from `SamsungAccountUtils`
        // keyed by this app's package name. Otherwise an explicit intent opens
        // `SaWebViewRelayActivity` with mode "from_oobe".
        if (CommonUtils.isSamsungDevice()) {
            val oneId: String = requireContext().packageName
            pendingIntent =
                SamsungAccountUtils.getSamsungAccountIntentPopupInterface(oneId)
        } else {
            pendingIntent = Intent().apply {
                setClass(
                    requireContext(),
                    SaWebViewRelayActivity::class.java
                )
                putExtra("mode", "from_oobe")
            }
        }
        // If no activity can handle the intent, the exception is only logged. The page stays open
        // and the step is not finished.
        try {
            signInLauncher.launch(pendingIntent)
        } catch (e: ActivityNotFoundException) {
            SALog.i(TAG, "Sign-in button : ActivityNotFoundException")
        }
    }

    private fun setServiceItemVisibility() {
        content.apply {
            fmmItem.apply {
                listItemsImage.setBackgroundResource(R.drawable.samsung_account_findmyphone)
                listItemsText.text = getString(R.string.sa_account_oobe_fmm_desc)
            }
            galaxyStoreItem.apply {
                listItemsImage.setBackgroundResource(R.drawable.samsung_account_galaxy_store)
                listItemsText.text = getString(R.string.sa_account_oobe_galaxy_store_desc)
            }
            bnrItem.apply {
                listItemsImage.setBackgroundResource(R.drawable.samsung_account_cloud)
                listItemsText.text = getString(R.string.sa_account_oobe_bnr_desc)
            }
        }
        // Exactly one of the first two items is hidden. China models hide `fmmItem`, all others
        // hide `galaxyStoreItem`, and `bnrItem` is always shown.
        if (SharedCommonUtils.isChinaModel(requireContext())) {
            content.fmmItem.root.visibility = View.GONE
        } else {
            content.galaxyStoreItem.root.visibility = View.GONE
        }
    }

    private fun onSignInResult(result: ActivityResult) {
        SALog.i(TAG, "Result from client: " + result.resultCode)
        // Any other result code, including a cancel, leaves the user on this page. If the result
        // has no data or no "error_message" extra, null is logged as the message.
        if (result.resultCode == Activity.RESULT_OK) {
            finishStep(false)
        } else {
            MessageLog.logError("sign-in failed ", result.data?.getStringExtra("error_message"), TAG)
        }
    }

    /**
     * Both getters cast on every access. They are valid only after `bindFooter` and `bindContent`
     * have run in `initBasicUI`.
     */
    private val footer: LayoutSetupwizardFooterTwoButtonBinding
        get() = footerBinding as LayoutSetupwizardFooterTwoButtonBinding

    private val content: SetupwizardSamsungAccountContentBinding
        get() = contentBinding as SetupwizardSamsungAccountContentBinding

    /**
     * Only the language part of the default locale is compared, so "ko" matches whatever region
     * follows it.
     */
    private fun isKoreanLanguage(): Boolean {
        val language = Locale.getDefault().language
        return language == "ko"
    }

    private fun replaceNBSP(descriptionText: String): String {
        return descriptionText.replace("\u00A0", " ")
    }

    companion object {
        /** SamsungAccountClickListener kind 0: skip. */
        @JvmStatic
        fun onSkipButtonClickStatic(fragment: SamsungAccountSetupFragment, view: View?) =
            fragment.handleSkipButtonClick()

        /** SamsungAccountClickListener kind 1: sign in or create the account. */
        @JvmStatic
        fun onCreateAccountButtonClickStatic(fragment: SamsungAccountSetupFragment, view: View?) =
            fragment.handleSignInButtonClick()

        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContentBinding(inflater: LayoutInflater): SetupwizardSamsungAccountContentBinding = SetupwizardSamsungAccountContentBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooterBinding(inflater: LayoutInflater): LayoutSetupwizardFooterTwoButtonBinding = LayoutSetupwizardFooterTwoButtonBinding.inflate(inflater)

        /** Back from the account sign-in. */
        @JvmStatic
        fun onSignInResultStatic(fragment: SamsungAccountSetupFragment, result: ActivityResult) {
            fragment.onSignInResult(result)
        }
    }
}
