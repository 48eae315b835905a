/*
 * Drives the assistant setup step from its status stream: work observes status changes with the
 * setup API's lifecycle owner and applies each change to whatever step the manager holds, but only
 * if that step is an assistant step. Before any status is acted on, two device checks must both
 * pass: the installed search app's version code must meet a minimum, and the long-press setting
 * and the assistant role holder must match expected values. If either check fails, the step is
 * skipped. Otherwise NotStarted starts assistant setup, Success finishes the step, and Canceled,
 * UserSkipped and Failed all skip it.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import android.content.Context
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.steps.assistant.GoogleAssistantSetupStep
import com.samsung.android.app.SemRoleManager
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SuwSetupApi
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

fun GoogleAssistantSetupStep.work(suwSetupApi: SuwSetupApi) {
    this.status.e().observe(suwSetupApi.lifecycleOwner, object : Observer<GoogleAssistantSetupStep.Status> {
        override fun onChanged(status: GoogleAssistantSetupStep.Status) {
            HMLog.i(TAG, "GoogleAssistantSetupStep status changed : " + status.toString())

            // The status comes from this step, but the action goes to the manager's current step,
            // so a null or different current step means the change is ignored.
            val currentStep = GoogleSetupStepManager.currentStep ?: return
            if (currentStep !is GoogleAssistantSetupStep) {
                return
            }

            // Both checks run again on every status change, so a check that starts failing later
            // still skips the step.
            if (!checkMinAgsaVersion(suwSetupApi.context) || !isLongPressForGoogleAssistant(suwSetupApi.context)) {
                currentStep.skip()
                return
            }

            when (status) {
                GoogleAssistantSetupStep.Status.NotStarted -> {
                    currentStep.setupAssistant()
                }

                GoogleAssistantSetupStep.Status.Success -> {
                    currentStep.finish()
                }

                GoogleAssistantSetupStep.Status.Canceled -> {
                    currentStep.skip()
                }

                GoogleAssistantSetupStep.Status.UserSkipped -> {
                    currentStep.skip()
                }

                is GoogleAssistantSetupStep.Status.Failed -> {
                    currentStep.skip()
                }
                else -> {}
            }
        }
    })
}

/**
 * Returns false when the package is not installed or its info cannot be read, because the
 * exception is caught and the flag keeps its initial false.
 */
fun checkMinAgsaVersion(context: Context): Boolean {
    var availableAgsaVersion = false
    try {
        val pInfo = context.packageManager.getPackageInfo("com.google.android.googlequicksearchbox", 0)
        val agsaVersion = PackageInfoCompat.getLongVersionCode(pInfo)
        HMLog.d("OOB:GoogleAssistantSetupStep", "AGSA_VERSION : $agsaVersion")

        // Minimum required AGSA version
        if (agsaVersion >= 301518782) {
            availableAgsaVersion = true;
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return availableAgsaVersion
}

/**
 * Returns false on devices where isSamsungDevice is false, without reading any setting. A missing
 * setting reads as -1, which never equals 2.
 */
fun isLongPressForGoogleAssistant(context: Context): Boolean {
    if (!SharedCommonUtils.isSamsungDevice()) {
        return false
    }

    val functionKeyLongPressType = Settings.Global.getInt(
        context.contentResolver, "function_key_config_longpress_type", -1
    )
    // Any error from the role lookup, or a role with no holder, gives null, and null never equals
    // the expected package name.
    val assistantRolePackageName = try {
        SemRoleManager(context).getRoleHolders("android.app.role.ASSISTANT").firstOrNull()
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }

    HMLog.d("OOB:GoogleAssistantSetupStep", "functionKeyLongPressType : $functionKeyLongPressType")
    HMLog.d("OOB:GoogleAssistantSetupStep", "assistantRolePackageName : $assistantRolePackageName")

    return functionKeyLongPressType == 2
            && assistantRolePackageName == "com.google.android.googlequicksearchbox"
}
