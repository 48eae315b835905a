/*
 * Setup wizard screen whose only action is a next button that ends the current step. onCreateView
 * inflates the view binding, and onViewCreated attaches the click listener. The companion's
 * onNextButtonClicked then calls back into the fragment to clear the custom BNR step flag and
 * finish the current BNRKidsSetupStep, or to move to the next test-mode fragment.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.databinding.FragmentOobeFamilyWatchNoBackupBinding
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.steps.bnr.BNRKidsSetupStep

class OOBEFamilyWatchNoBackupFragment : SetupWizardBaseFragment() {

    private val TAG = " [BackupRestore] [OOBEFamilyWatchNoBackupFragment]"

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOobeFamilyWatchNoBackupBinding

    private fun launchOOBECompleteActivity() {
        // Cleared before the step check, so the flag is reset even in test mode or when no
        // BNRKidsSetupStep is current.
        BnRCommonUtils.isBNRCustomSetupStepRequired = false
        if (isTestMode.not()) {
            val currentStep = GoogleSetupStepManager.getCurrentStep()
            Log.i(TAG, "launchOOBECompleteActivity() Current steps is: ${currentStep ?: "Null"}.")
            // Any other kind of step is left unfinished and only logged.
            if (currentStep != null && currentStep is BNRKidsSetupStep) {
                Log.i(TAG, "BNRKidsSetupStep is finished")
                currentStep.finish()
            }
        } else {
            updateNextTestModeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentOobeFamilyWatchNoBackupBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    private fun setNextButtonOnClickListener() {
        // Runs from onViewCreated, after onCreateView has set binding, so nextButtonText is
        // available here.
        binding.nextButtonText.setOnClickListener(SetupWizardClickListener(this@OOBEFamilyWatchNoBackupFragment, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNextButtonOnClickListener()
    }

    /**
     * Static entry point that takes the fragment explicitly; with(fragment) lets it reach the
     * private launchOOBECompleteActivity, which the companion object may call.
     */
    companion object {
        /** The next button finishes the setup. */
        @JvmStatic
        fun onNextButtonClicked(fragment: OOBEFamilyWatchNoBackupFragment, view: View?) {
            with(fragment) {
                launchOOBECompleteActivity()
            }
        }
    }
}
