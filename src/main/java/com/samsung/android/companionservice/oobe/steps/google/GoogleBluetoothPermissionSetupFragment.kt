/*
 * Shows a blank page while the library's Bluetooth permission setup step asks for the permission,
 * then reacts to the result. onViewCreated binds the blank content first. If the current step is a
 * BluetoothPermissionSetupStep, it then observes the step's status with the view lifecycle owner
 * before calling requestPermission, so the result is seen. Success finishes the step; Failed exits
 * the setup wizard with ERROR_BLUETOOTH_PERMISSION_DENIED and then finishes the step; other
 * statuses are ignored.
 */
package com.samsung.android.companionservice.oobe.steps.google

import android.view.LayoutInflater
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.google.android.libraries.wear.companion.setup.BluetoothPermissionSetupStep
import com.samsung.android.companionservice.databinding.LayoutSetupwizardBlankBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment

class GoogleBluetoothPermissionSetupFragment : SetupWizardBasicFragment() {

    private val TAG = "OOB:GoogleBluetoothPermissionSetupFragment"

    private fun initBasicUI() {
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateBlankBinding)
    }

    private fun initBluetoothPermission() {
        val setupStep = GoogleSetupStepManager.getCurrentStep()
        // If the current step is any other kind, no permission is requested and the page stays
        // blank.
        if (setupStep != null && setupStep is BluetoothPermissionSetupStep) {

            // set status observer
            setupStep.status.e().observe(
                viewLifecycleOwner,
                object : Observer<BluetoothPermissionSetupStep.Status> {
                    override fun onChanged(status: BluetoothPermissionSetupStep.Status) {
                        HMLog.i(TAG, "BluetoothPermissionSetupStep status changed :  $status")
                        when (status) {
                            is BluetoothPermissionSetupStep.Status.Success -> {
                                try {
                                    // Exceptions from the step calls are printed and swallowed, so
                                    // the observer keeps running.
                                    setupStep.finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            is BluetoothPermissionSetupStep.Status.Failed -> {
                                try {
                                    // The wizard exit runs before finish(); if exitSetupWizard
                                    // throws, finish() is skipped as well.
                                    exitSetupWizard(SetupWizardActivity.OOBEFailType.ERROR_BLUETOOTH_PERMISSION_DENIED)
                                    setupStep.finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            else -> Unit
                        }
                    }
                })
            HMLog.d(TAG, "setupStep.requestPermission()")
            // Called only after the observer is attached, so a status change caused by the request
            // is not missed.
            setupStep.requestPermission()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()
        initBluetoothPermission()
    }

    companion object {
        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateBlankBinding(inflater: LayoutInflater): LayoutSetupwizardBlankBinding = LayoutSetupwizardBlankBinding.inflate(inflater)
    }
}
