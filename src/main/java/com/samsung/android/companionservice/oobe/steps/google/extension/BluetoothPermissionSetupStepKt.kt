@file:JvmName("BluetoothPermissionSetupStepKt")

package com.samsung.android.companionservice.oobe.steps.google.extension

import com.google.android.libraries.wear.companion.setup.BluetoothPermissionSetupStep
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SuwSetupApi

/**
 * Success and Failed both end the step with finish(), so a denied permission does not block setup.
 * Other statuses are only logged. ResultDispatcher kind 24 hands statuses here as well.
 */
fun onStatusChanged(setupStep: BluetoothPermissionSetupStep, status: BluetoothPermissionSetupStep.Status): Any {
    HMLog.i(setupStep.TAG, "BluetoothPermissionSetupStep status changed :  $status")
    when(status) {
        is BluetoothPermissionSetupStep.Status.Success -> {
            try {
                setupStep.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        is BluetoothPermissionSetupStep.Status.Failed -> {
            try {
                setupStep.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        else -> {}
    }
    return Unit
}

/**
 * The observer is attached before requestPermission(), so the statuses that the request produces
 * are observed.
 */
fun BluetoothPermissionSetupStep.work(suwSetupApi: SuwSetupApi) {
    status.e().observe(suwSetupApi.lifecycleOwner) { status ->
        onStatusChanged(this, status)
    }
    HMLog.d(TAG, "setupStep.requestPermission()")
    requestPermission()
}
