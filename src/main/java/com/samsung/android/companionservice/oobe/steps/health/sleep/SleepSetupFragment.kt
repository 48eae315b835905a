/*
 * Shows the sleep setup screen with a Next button and an advanced measurement button, which opens
 * the sleep settings of an external package. The top button's visibility depends on
 * checkSetupButton. The step can finish on two paths. Next finishes it directly. The advanced path
 * launches an external activity through resultLauncher, and a RESULT_OK from it reaches
 * handleSetupResult, which also finishes the step. Both paths finish only while the current step
 * is a SleepSetupStep. onViewCreated binds the two-button footer before initButtonView reads
 * buttonTop and buttonBottom.
 */
package com.samsung.android.companionservice.oobe.steps.health.sleep

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionapps.bixby.ui.common.view.setVisibility
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterTwoButtonVerticalBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardHealthBinding
import com.samsung.android.companionservice.databinding.OobeWatchfaceSleepBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardSHealthUtil
import com.samsung.android.companionservice.utils.WatchFrameUtil

class SleepSetupFragment : SetupWizardBasicFragment() {
    val TAG = "OOB:" + SleepSetupFragment::class.simpleName

    /**
     * The launcher is registered as a property initializer because registerForActivityResult must
     * be called before the fragment reaches STARTED; registering later, for example inside the
     * click handler, throws.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleSetupResult(this, result) }

    companion object {
        @JvmStatic
        fun handleSetupResult(fragment: SleepSetupFragment, result: ActivityResult) {
            HMLog.i(fragment.TAG, "resultLauncher: received resultCode=${result.resultCode}")
            // A canceled or any other non-OK result leaves the step open, so the user stays on
            // this screen and can still press Next.
            if (result.resultCode == Activity.RESULT_OK) {
                val step: SetupStep? = GoogleSetupStepManager.getCurrentStep()
                if (step is SleepSetupStep) {
                    HMLog.i(fragment.TAG, "SleepActivityCustomSetupStep is finished.")
                    step.finish()
                }
            }
        }

        @JvmStatic
        fun handleAdvancedClick(fragment: SleepSetupFragment, view: View) {
            HMLog.i(fragment.TAG, "update_automatically")

            val intent = Intent().apply {
                `package` = "com.sec.android.app.shealth"
                action = "com.samsung.android.app.shealth.intent.action.LAUNCH_SLEEP_SETTING"
                // If an instance of the target activity is already in its task, the activities
                // above it are cleared and that instance receives the intent instead of a new one
                // being created.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("show_continue_button", true)
            }
            // Launching through resultLauncher rather than startActivity is what routes the
            // returned result to handleSetupResult.
            fragment.resultLauncher.launch(intent)
        }

        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater) =
            LayoutSetupwizardFooterTwoButtonVerticalBinding.inflate(inflater)

        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardHealthBinding {
            return LayoutSetupwizardHealthBinding.inflate(inflater)
        }

        @JvmStatic
        fun handleNextClick(fragment: SleepSetupFragment, view: View) {
            val step: SetupStep? = GoogleSetupStepManager.getCurrentStep()
            if (step is SleepSetupStep) {
                HMLog.i(fragment.TAG, "SleepActivityCustomSetupStep is finished.")
                step.finish()
            }
        }
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_health)
        setHeadline(getString(R.string.sleep_title))
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContent)
        bindFooter(::inflateFooter)
    }

    private fun initButtonView() {
        footer.buttonTop.apply {
            text = getString(R.string.sleep_advanced_measurement)
            setOnClickListener { handleAdvancedClick(this@SleepSetupFragment, it) }
            // The boolean from checkSetupButton is handed to the setVisibility extension, so the
            // top button follows the three health-app checks.
            setVisibility(checkSetupButton())
        }
        footer.buttonBottom.apply {
            text = getString(R.string.next_button_text)
            setOnClickListener { handleNextClick(this@SleepSetupFragment, it) }
        }
    }

    private fun initContent() {
        content.imageContainer.background = ContextCompat.getDrawable(requireContext(),
            WatchFrameUtil.getWatchImage(requireContext(),getMBTAddress(),"default"))
        // The main description and a second line are joined with a newline, and both are shown
        // whatever checkSetupButton returns.
        content.textHealthDesc.text = StringBuilder().apply {
            append(getString(R.string.sleep_desc))
            append("\n")
            append(getString(R.string.sleep_not_install_desc))
        }

        val sleepBinding = OobeWatchfaceSleepBinding.inflate(layoutInflater)
        // Each resource string is formatted with its own number, 7 and then 30, and the two parts
        // are joined with a single space to give the preview's sleep time.
        sleepBinding.sleepTimeText.text =
            getString(R.string.sleep_watchface_time_h).format(7) +
            " " + getString(R.string.sleep_watchface_time_m).format(30)
        content.imageContainer.addView(sleepBinding.root)
    }

    private fun checkSetupButton() : Boolean {
        val isSHealthInstall = SetupWizardSHealthUtil.isShealthInstalled(context)
        val SHealthSleepFeatureSupported = SetupWizardSHealthUtil.isSHealthSetupWizardSupportFeature(
            context, SetupWizardSHealthUtil.SleepFeature)
        val SHealthOnboarding = SetupWizardSHealthUtil.isSHealthOnBoarding(context)

        HMLog.i(TAG, "isSHealthInstall : $isSHealthInstall")
        HMLog.i(TAG, "SHealthSleepFeatureSupported : $SHealthSleepFeatureSupported")
        HMLog.i(TAG, "SHealthOnboarding : $SHealthOnboarding")

        // All three checks must be true. For example, installed and feature-supported but not
        // onboarded returns false. Each value is logged first, so the log shows why the button was
        // hidden.
        return (isSHealthInstall && SHealthSleepFeatureSupported && SHealthOnboarding)
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()
        initContent()
        initButtonView()
    }

    val content: LayoutSetupwizardHealthBinding
        get() = contentBinding as LayoutSetupwizardHealthBinding

    val footer: LayoutSetupwizardFooterTwoButtonVerticalBinding
        get() = footerBinding as LayoutSetupwizardFooterTwoButtonVerticalBinding
}
