/*
 * Shows the setup-wizard page that asks the user to exempt this app from battery optimization, and
 * reports the outcome to the current setup step. After the view is created, initBasicUI binds the
 * content and footer layouts, and then initFooter sets up the two footer buttons. The companion
 * handlers do the button work. Turning optimization off picks the first system settings screen
 * that resolves and starts it for a result. That result, a skip, or any failure ends in
 * finishStep. finishStep either finishes the active BatteryOptimizeSetupStep or, in test mode,
 * moves to the next test fragment.
 */
package com.samsung.android.companionservice.oobe.steps.batteryoptimize

import android.view.LayoutInflater
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterTwoButtonBinding
import com.samsung.android.companionservice.databinding.SetupwizardBatteryOptimizeFragmentBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class BatteryOptimizeSetupFragment : SetupWizardBasicFragment() {
    val TAG = "OOB:" + BatteryOptimizeSetupFragment::class.simpleName
    /**
     * Request code passed to startActivityForResult. onActivityResult branches only on resultCode.
     */
    var REQUEST_ID_BATTERY_OPTIMIZING_POPUP = 5001

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The analytics event and the last-step preference are recorded each time the view is
        // created. The preference is saved only when getMBTAddress returns a non-null address.
        SAnalyticsLogUtil.insertSALog("OOB004")
        val address = getMBTAddress()
        if (address != null) {
            SetupWizardUtils.setLastStepPreferecne(context, address, "OOB004")
        }
        // The order matters. initFooter reads footer, which casts the binding that bindFooter sets
        // inside initBasicUI.
        initBasicUI()
        initFooter()
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    /**
     * Any result other than RESULT_OK, including a cancelled screen, still ends the step, but with
     * isSuccess false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        HMLog.i(TAG, "onActivityResult() starts ... requestCode : $requestCode resultCode : $resultCode")
        if (resultCode == Activity.RESULT_OK) {
            finishStep(true)
        } else {
            finishStep(false)
        }
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_connect)
        setHeadline(getString(R.string.setupwizard_battery_optimize_title))
        bindContent(::inflateContent)
        bindFooter(::inflateFooter)

        // Fills the placeholder in the second description string with the app name, so the format
        // string must hold exactly one argument slot.
        content.batteryOptimizeDesc2.text = String.format(
            getString(R.string.setupwizard_battery_optimize_content_2),
            getString(R.string.gearmanager_app_name)
        )
    }

    private fun initFooter() {
        footer.buttonSecondary.text = getString(R.string.skip_button_text)
        footer.buttonSecondary.setOnClickListener(BatteryOptimizeClickListener(this@BatteryOptimizeSetupFragment, 0))

        footer.buttonNext.text = getString(R.string.turn_off_button_text)
        footer.buttonNext.setOnClickListener(BatteryOptimizeClickListener(this@BatteryOptimizeSetupFragment, 1))
    }

    /**
     * Returns true only when the package manager resolves at least one activity for the intent. It
     * returns false when the fragment is detached (activity is null) or when the query throws.
     */
    private fun existsIntent(intent: Intent): Boolean {
        return try {
            val activity = activity
            val packageManager = activity?.packageManager
            val activities = if (activity != null && packageManager != null)
                packageManager.queryIntentActivities(intent, 0)
            else
                null
            activities != null && activities.isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Tries three screens from most to least direct and returns the first one that resolves. On a
     * device without the direct request dialog but with the optimization list, it returns the list
     * intent. If none resolve, it returns null.
     */
    private fun getIgnoreBatteryOptimizationIntent(packageName: String): Intent? {
        val requestIntentExists: Boolean
        val settingIntentExists: Boolean
        val appDetailIntentExists: Boolean
        val intent: Intent

        // 1. try to request Ignoring battery optimization directly.
        intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        // The direct request action needs a package: data URI that names the target app.
        intent.data = Uri.parse("package:$packageName")
        requestIntentExists = existsIntent(intent)
        LogHelper.logWithFlag("getIgnoreBatteryOptimizationIntent() ... requestIntentExists : ", requestIntentExists, HMLog, TAG)
        if (requestIntentExists) {
            return intent
        }

        // 2. try to go to the BatteryOptimization list
        val optimizeListIntent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        settingIntentExists = existsIntent(optimizeListIntent)
        LogHelper.logWithFlag("getIgnoreBatteryOptimizationIntent() ... settingIntentExists : ", settingIntentExists, HMLog, TAG)
        if (settingIntentExists) {
            return optimizeListIntent
        }

        // 3. try to go to the application detail
        val detaiListIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // fromParts builds the same package:<name> URI, which the app-details screen uses to pick
        // the app.
        detaiListIntent.data = Uri.fromParts("package", packageName, null)
        appDetailIntentExists = existsIntent(detaiListIntent)
        LogHelper.logWithFlag("getIgnoreBatteryOptimizationIntent() ... appDetailIntentExists : ", appDetailIntentExists, HMLog, TAG)
        if (appDetailIntentExists) {
            return detaiListIntent
        }
        return null
    }

    /**
     * The unchecked cast runs on every access and throws ClassCastException if contentBinding
     * holds another binding type.
     */
    val content: SetupwizardBatteryOptimizeFragmentBinding
        get() {
            return contentBinding as SetupwizardBatteryOptimizeFragmentBinding
        }

    val footer: LayoutSetupwizardFooterTwoButtonBinding
        get() {
            return footerBinding as LayoutSetupwizardFooterTwoButtonBinding
        }

    /**
     * isSuccess is only logged. Outside test mode, the step is finished only when the manager's
     * current step is a BatteryOptimizeSetupStep. Otherwise, nothing advances.
     */
    private fun finishStep(isSuccess: Boolean) {
        val isTestMode = this.isTestMode
        if (!isTestMode) {
            LogHelper.logWithFlag("finishStep() starts ... success? ", isSuccess, HMLog, TAG)

            val currentStep = GoogleSetupStepManager.currentStep
            if (currentStep != null && currentStep is BatteryOptimizeSetupStep) {
                currentStep.finish()
            }
        } else {
            updateNextTestModeFragment()
        }
    }


    companion object {
        /** The content binding; FindLayoutInflater reaches it by its kind as well. */
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): SetupwizardBatteryOptimizeFragmentBinding = SetupwizardBatteryOptimizeFragmentBinding.inflate(inflater)

        /** The footer binding; FindLayoutInflater reaches it by its kind as well. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterTwoButtonBinding = LayoutSetupwizardFooterTwoButtonBinding.inflate(inflater)

        /** Turn off: asks the system to exempt the app from battery optimization. */
        @JvmStatic
        fun onTurnOffClicked(fragment: BatteryOptimizeSetupFragment, view: View?) {
            // with(fragment) lets this companion function call the fragment's private members,
            // such as finishStep and getIgnoreBatteryOptimizationIntent.
            with(fragment) {
                SAnalyticsLogUtil.insertSALog(
                    "OOB004",
                    "OOB0401",
                    "Optimization_Yes"
                )

                val context = context
                // When the fragment has no context, nothing is launched and finishStep is not
                // called, so the page stays as it is.
                if (context != null) {
                    val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    val isIgnored = pm.isIgnoringBatteryOptimizations(context.packageName)
                    HMLog.i(TAG, "isIgnored ${context.packageName} = $isIgnored")
                    val packageName = context.packageName

                    // A null intent or a failed launch finishes the step with false. A successful
                    // launch defers the outcome to onActivityResult.
                    val intent = getIgnoreBatteryOptimizationIntent(packageName)
                    if (intent == null) {
                        HMLog.i(TAG, "can't find activities to launch ... finish the step...")
                        finishStep(false)
                    } else {
                        try {
                            startActivityForResult(intent, REQUEST_ID_BATTERY_OPTIMIZING_POPUP)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            HMLog.i(TAG, "exception happens while try to launch activity ... finish the step...")
                            finishStep(false)
                        }
                    }
                }
            }
        }

        /** Skip: logs the choice and finishes the step. */
        @JvmStatic
        fun onSkipClicked(fragment: BatteryOptimizeSetupFragment, view: View?) {
            with(fragment) {
                SAnalyticsLogUtil.insertSALog(
                    "OOB004",
                    "OOB0102",
                    "Skip"
                )

                // Skipping counts as success for finishStep.
                finishStep(true)
            }
        }
    }
}
