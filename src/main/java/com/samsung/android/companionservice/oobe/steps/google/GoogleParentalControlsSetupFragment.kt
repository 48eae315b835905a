/*
 * Shows the parental controls setup screen. Once its view exists, it builds a parental-controls
 * intent from the parent account token and name and the paired watch's Android ID, then launches
 * that intent for a result. The work runs in a background coroutine. If no watch ID is found, or
 * anything throws, the step is finished right away. Every activity result, whatever its code, ends
 * in finishStep. The binding is valid only between onCreateView and onDestroyView.
 */
package com.samsung.android.companionservice.oobe.steps.google

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.libraries.wear.companion.setup.steps.parentalcontrols.ParentalControlsSetupStep
import com.samsung.android.companionservice.backuprestore.GoogleAccountManager
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.databinding.SetupwizardGoogleParentalControlsLayoutBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleParentalControlsSetupFragment : SetupWizardBasicFragment() {
    private val TAG: String = "OOB:GoogleParentalControlsSetupFragment"

    /**
     * Holds the manager's current step only when it is a ParentalControlsSetupStep, otherwise
     * null. It is set in init, and when it is null the intent built below is null too.
     */
    private var mParentalControlsStep: ParentalControlsSetupStep? = null

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, before it starts. Every result goes through the companion handler to
     * finishStep.
     */
    private val parentalControlsActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult -> handleParentalControlsResult(this, result) }

    var _binding: SetupwizardGoogleParentalControlsLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * Reads the step from the manager again rather than using mParentalControlsStep, so it
     * finishes whatever step is current at call time. It does nothing when there is no step or the
     * step is of another type.
     */
    private fun finishStep() {
        HMLog.i(TAG, "finish ParentalControls Step")
        val currentStep = GoogleSetupStepManager.getCurrentStep() ?: return

        if (currentStep is ParentalControlsSetupStep) {
            currentStep.finish()
        }
    }

    private fun init() {
        mParentalControlsStep = GoogleSetupStepManager.getCurrentStep()?.let {
            if (it is ParentalControlsSetupStep) it else null
        }

        HMLog.i(TAG, "processGoogleParentalControlsStep() starts.. $mParentalControlsStep")
        val parentAccountToken = GoogleAccountManager.getParentAccountToken()
        val parentAccountName = GoogleAccountManager.getParentAccountName()
        // mBTAddress comes from the base fragment. A missing map entry leaves watch null, which
        // gives a null androidId below and skips the step.
        val watch = ConnectionWrapper.pairedWatch[mBTAddress]
        // The scope is created here on the Default dispatcher and is not tied to the fragment, so
        // nothing in this class cancels it when the view is destroyed.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val androidId = watch?.androidId?.c()
                val wearAndroidId = androidId
                HMLog.d2(
                    TAG,
                    "parentAccountToken : ${if (parentAccountToken.isNullOrEmpty()) parentAccountToken else "<hidden>"}"
                )
                HMLog.d2(TAG, "parentAccountName : $parentAccountName")
                HMLog.d2(TAG, "androidId : $androidId")
                // Without a watch Android ID, no activity is launched and the step is
                // skipped.
                if (wearAndroidId == null) {
                    finishStep()
                    return@launch
                }
                val parentalControlIntent = mParentalControlsStep?.getParentalControlIntent(
                    parentAccountToken, parentAccountName, wearAndroidId
                )
                val intent = parentalControlIntent?.c()
                HMLog.i(TAG, "intent : $intent")
                // The result arrives in handleParentalControlsResult, which finishes the step
                // whatever the result code.
                parentalControlsActivityLauncher.launch(intent)
            } catch (e: Exception) {
                HMLog.e(TAG, "getAndroidId() - error : $e")

                /**
                 * If error occurs, we skip this step.
                 */
                finishStep()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SetupwizardGoogleParentalControlsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held. Reading binding throws from here
        // until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so recreating the view starts the whole flow, including the
        // launch, again.
        init()
    }

    companion object {
        @JvmStatic
        fun handleParentalControlsResult(fragment: GoogleParentalControlsSetupFragment, result: ActivityResult) {
            with(fragment) {
                HMLog.i(TAG, "resultLauncher: received resultCode=" + result.resultCode)
                if (result.resultCode == Activity.RESULT_OK) {
                    HMLog.i(TAG, "Activity.RESULT_OK")
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    HMLog.i(TAG, "Activity.RESULT_CANCELED")
                }
                finishStep()
            }
        }
    }
}
