/*
 * Shows a guardian verification page that appears only when a Samsung account is signed in and the
 * region is the US or Korea. Pressing Verify checks whether the account is a child in a family
 * group. If so, it launches the Samsung account organizer password confirmation; otherwise it
 * shows an under-14 dialog whose Verify button opens SelfVerifyWebViewActivity. Both activities
 * report back through onActivityResult under separate request codes. On success the step is
 * finished, and the organizer path first sends a message to the parent; on failure the handler
 * only logs, so the user stays on this page. checkVerifyAge separately looks up the account age
 * and records whether it counts as a child.
 */
package com.samsung.android.companionservice.oobe.steps.presteps

import android.content.DialogInterface
import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.SetupwizardSaVerificationLayoutBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardPreStepFragment
import com.samsung.android.companionservice.oobe.steps.samsungaccount.SAVerificationSetupStep
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.oobe.verifyage.SelfVerifyWebViewActivity
import com.samsung.android.companionservice.oobe.verifyage.SendLMSHelper
import com.samsung.android.companionservice.oobe.verifyage.VerifyAgeManager
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountFamilyUtils
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class SAVerificationSetupFragment : SetupWizardPreStepFragment() {

    private val TAG = SAVerificationSetupFragment::class.java.simpleName

    private val content: SetupwizardSaVerificationLayoutBinding get() = contentBinding as SetupwizardSaVerificationLayoutBinding
    private val footer: LayoutSetupwizardFooterBasicBinding get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    companion object {
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): SetupwizardSaVerificationLayoutBinding {
            return SetupwizardSaVerificationLayoutBinding.inflate(
                inflater
            )
        }

        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding {
            return LayoutSetupwizardFooterBasicBinding.inflate(inflater)
        }

        /**
         * Cancel on the under-14 dialog (DialogButtonClickListener kind 11) only closes it. The
         * user stays on this page and can press Verify again.
         */
        @JvmStatic
        fun onTermsDialogClick(dialog: DialogInterface?, which: Int) {
            // The analytics event for the close action is logged before the dialog is dismissed,
            // and the safe call skips the dismiss when no dialog is passed.
            SAnalyticsLogUtil.insertSALog("OOB001", "OOB0105", "Close app")
            dialog?.dismiss()
        }

        /** The next button of the account verification step. */
        @JvmStatic
        fun onNextClicked(fragment: SAVerificationSetupFragment, view: View?) {
            // The companion can reach the private checkFamilyAccount because companion objects may
            // use their class's private members.
            with(fragment) {
                checkFamilyAccount()
            }
        }

        /**
         * These codes tell apart the two activities started for a result, and any other request
         * code falls through the when in onActivityResult unhandled.
         */
        private const val REQUEST_CODE_VERIFY_AGE = 999
        private const val REQUEST_CODE_SA_CHILD = 1000
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.sa_txt_logo)
        setPageIconTint(R.color.setupwizard_samsung_account_logo_text_color)
        setHeadline(getString(R.string.sa_guardian_verification_title))
        bindContent { inflater -> inflateContent(inflater) }
        bindFooter { inflater -> inflateFooter(inflater) }
    }

    private fun initFooter() {
        footer.buttonNext.text = getString(R.string.verify_button)

        footer.buttonNext.setOnClickListener(SetupWizardClickListener(this@SAVerificationSetupFragment, 14))
    }

    // A child in a Samsung family group confirms via the organizer, everyone else verifies age
    private fun checkFamilyAccount() {
        if (isFamilyAndChildAccount()) {
            showFamilyConfirmPopup()
        } else {
            showVerifyAgeNeededDialog()
        }
    }

    /**
     * If the step manager's current step is a SAVerificationSetupStep, that step finishes itself;
     * otherwise the generic pre-step finish runs. Both success branches of onActivityResult come
     * through here.
     */
    private fun finishStep() {
        val currentStep = GoogleSetupStepManager.currentStep
        if (currentStep is SAVerificationSetupStep) {
            currentStep.finish()
        } else {
            finishCurrentStep(false)
        }
    }

    /**
     * Both checks must pass, family sign-in and child status for Config.WM_CLIENT_ID. If either is
     * false, checkFamilyAccount falls back to the age dialog.
     */
    private fun isFamilyAndChildAccount(): Boolean {
        val isSignedInFamily = SamsungAccountFamilyUtils.isSignedInFamily(activity)
        val isChildAccount =
            SamsungAccountFamilyUtils.isChildAccount(activity, Config.WM_CLIENT_ID)
        HMLog.d(
            TAG,
            "isSignedInFamily : $isSignedInFamily, isChildAccount : $isChildAccount"
        )
        return isSignedInFamily && isChildAccount
    }

    private fun showFamilyConfirmPopup() {
        HMLog.i(TAG, "is Samsung Kid")
        // The fragment must be attached here, because activity!! throws when the activity is null.
        val packageName = activity!!.packageName

        // The explicit action is limited by setPackage to com.osp.app.signin and carries the
        // client id, this app's package name and first_launch=true. Its result comes back under
        // REQUEST_CODE_SA_CHILD.
        val intent =
            Intent("com.samsung.android.samsungaccount.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD").apply {
                setPackage("com.osp.app.signin")
                putExtra("client_id", Config.WM_CLIENT_ID)
                putExtra("app_name", packageName)
                putExtra("first_launch", true)
            }
        startActivityForResult(intent, REQUEST_CODE_SA_CHILD)
    }

    private fun showNiceVerificationPopup() {
        // If the fragment is detached, activity is null and nothing is launched.
        activity?.let { context ->
            val intent = Intent().apply {
                setClass(context, SelfVerifyWebViewActivity::class.java)
            }
            startActivityForResult(intent, REQUEST_CODE_VERIFY_AGE)
        }
    }

    private fun showVerifyAgeNeededDialog() {
        activity?.let { context ->
            AlertDialog.Builder(context, R.style.myDialogTheme).apply {
                setTitle(R.string.setupwizard_verify_age_under_14_title)
                setMessage(R.string.setupwizard_verify_age_under_14_desc)
                setPositiveButton(
                    R.string.setupwizard_verify_age_verify
                ) { dialog, _ ->
                    SAnalyticsLogUtil.insertSALog("OOB001", "OOB0104", "Age verification")
                    dialog?.dismiss()
                    showNiceVerificationPopup()
                }
                setNegativeButton(
                    R.string.cancel
                ) { dialog, which -> onTermsDialogClick(dialog, which) }
            }.create().show()
        }
    }

    override fun canShowFragment(activity: Activity?, btAddress: String): Boolean {
        val isSignedIn = SamsungAccountUtils.isSignedIn(activity)
        val isSupportedRegion =
            SetupWizardUtils.isUS(activity) || SetupWizardUtils.isKorea(activity)

        // This equals isSignedIn && isSupportedRegion, though both region checks run even when
        // signed out. For example, signed in and in Korea gives true, while signed out gives false
        // in any region.
        return if (!isSignedIn) {
            false
        } else {
            isSupportedRegion
        }
    }

    fun checkVerifyAge(context: Context, callback: (Boolean) -> Unit) {
        HMLog.i(TAG, "checkVerifyAge")

        VerifyAgeManager.isVerifyAgeNeeded(context) { age ->
            HMLog.d(TAG, "age = $age")

            // The US treats ages 0 to 12 as a child and other regions ages 0 to 13. For example,
            // age 13 gives false in the US and true elsewhere, and a negative age gives false.
            var result = if (SetupWizardUtils.isUS(context)) {
                age in 0..12
            } else {
                age in 0..13
            }
            // The age and child flag are stored on VerifyAgeManager before the callback runs, so
            // the callback can already read them.
            VerifyAgeManager.setAccountAge(age)
            VerifyAgeManager.setIsChildAccount(result)

            callback(result)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_VERIFY_AGE -> {
                HMLog.i(TAG, "onActivityResult() REQUEST_CODE_VERIFY_AGE, resultCode : $resultCode")
                // Only SelfVerifyWebViewActivity's success code finishes the step; any other code,
                // cancel included, just logs and leaves the page open.
                if (SelfVerifyWebViewActivity.VERIFY_AGE_RESULT_SUCCESS == resultCode) {
                    // finish step to proceed next step
                    finishStep()
                } else {
                    HMLog.i(TAG, "result REQUEST_CODE_VERIFY_AGE FAIL")
                }
            }

            REQUEST_CODE_SA_CHILD -> {
                HMLog.i(TAG, "onActivityResult() REQUEST_CODE_SA_CHILD, resultCode : $resultCode")
                if (Activity.RESULT_OK == resultCode) {
                    HMLog.i(TAG, "result OK")
                    // The parent message is sent before the step is finished.
                    SendLMSHelper.getInstance(context).sendMessageToParentForChildConsentAgreement()
                    // finish step to proceed next step
                    finishStep()
                } else {
                    HMLog.i(TAG, "result REQUEST_CODE_SA_CHILD FAIL")
                }
            }
        }
    }

    /**
     * As in the other pre-step fragments, initBasicUI binds the footer before initFooter reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()
        initFooter()
    }
}
