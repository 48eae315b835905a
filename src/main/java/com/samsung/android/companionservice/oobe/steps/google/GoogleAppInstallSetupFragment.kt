/*
 * Runs the library's app install setup step and turns each status it reports into the next action.
 * init takes the current step from GoogleSetupStepManager and observes its status LiveData with
 * the view lifecycle owner. If the step is absent or not available, init finishes it straight
 * away. Status changes go through the companion handler onAppInstallStatusChanged: Success
 * finishes, Failed or UserSkipped skips, Canceled navigates back or else skips, and Initialized
 * opens the app chooser. The view binding exists only between onCreateView and onDestroyView.
 */
package com.samsung.android.companionservice.oobe.steps.google

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep
import com.samsung.android.companionservice.databinding.LayoutGoogleAppInstallBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment

class GoogleAppInstallSetupFragment : SetupWizardBasicFragment() {
    var _binding: LayoutGoogleAppInstallBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    val binding get() = _binding!!
    private var mAppInstallStep: AppInstallSetupStep? = null
    private var mAppInstallStepLiveData: LiveData<AppInstallSetupStep.Status>? = null
    private val TAG = "OOB:GoogleAppInstallSetupFragment"

    private fun finishStep() {
        HMLog.i(TAG, "finish Google App Install Step")
        // Observers are removed before finish() so that no later status reaches the handler once
        // the step is finished.
        mAppInstallStepLiveData?.removeObservers(viewLifecycleOwner)
        mAppInstallStep?.finish()
    }

    /**
     * Delegates to the companion handler, passing this fragment so the handler can reach
     * mAppInstallStep.
     */
    private val mAppInstallStepObserver = Observer<AppInstallSetupStep.Status> {
            status ->
            onAppInstallStatusChanged(this, status)
        }

    private fun init() {
        // A safe cast: if the current step is any other kind, mAppInstallStep stays null, no
        // observer is registered, and the availability check below finishes at once.
        mAppInstallStep = GoogleSetupStepManager.getCurrentStep() as? AppInstallSetupStep
        HMLog.i(TAG, "Google App Install () starts.. $mAppInstallStep")
        mAppInstallStep?.status?.e()?.let { status ->
            mAppInstallStepLiveData = status
            status.observe(viewLifecycleOwner, mAppInstallStepObserver)
        }
        // Runs after the observer is registered. A null step or an isAvailable() of false both
        // lead to finishStep, which removes that observer again.
        if (!(mAppInstallStep?.isAvailable() == true)) {
            finishStep()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class result is discarded; this fragment returns its own layout, inflated
        // against container without attaching to it.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = LayoutGoogleAppInstallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        @JvmStatic
        fun onAppInstallStatusChanged(fragment: GoogleAppInstallSetupFragment, status: AppInstallSetupStep.Status) {
            with(fragment) {
                HMLog.i(TAG, "Google App Install ()::Observer - status : + $status")
                when (status) {
                    is AppInstallSetupStep.Status.Success -> {
                        // Every branch catches and prints exceptions, so a failing step call never
                        // escapes the observer callback.
                        try {
                            HMLog.i(TAG, "AppInstallSetupStep success")
                            mAppInstallStep?.finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is AppInstallSetupStep.Status.Failed,
                    is AppInstallSetupStep.Status.UserSkipped -> {
                        try {
                            HMLog.e(TAG, "AppInstallSetupStep Failed")
                            mAppInstallStep?.skip()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is AppInstallSetupStep.Status.Canceled -> {
                        try {
                            HMLog.e(TAG, "AppInstallSetupStep Canceled")
                            // The !! turns a null step into an exception, which the catch below
                            // absorbs. When navigateBack() returns false, going back is refused,
                            // so the step is skipped instead.
                            if (!mAppInstallStep?.navigateBack()!!) {
                                HMLog.e(TAG, "AppInstallSetupStep skipping due to navigation back not allowed")
                                mAppInstallStep?.skip()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is AppInstallSetupStep.Status.Initialized -> {
                        HMLog.i(TAG, "AppInstallSetupStep Initialized")
                        try {
                            HMLog.i(TAG, "AppInstallSetupStep called showAppChooser")
                            mAppInstallStep?.showAppChooser()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        // Any other status is only logged, and the step keeps waiting for the next
                        // status.
                        HMLog.i(TAG, "Google App Install .Status : unknown status ..."+status)
                    }
                }
            }
        }
    }
}
