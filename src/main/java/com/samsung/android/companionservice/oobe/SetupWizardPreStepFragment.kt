/*
 * Base for fragments shown before the setup steps: subclasses decide whether they may appear, and
 * finishCurrentStep hands control back through the activity callback.
 */
package com.samsung.android.companionservice.oobe

import android.app.Activity

import com.samsung.android.companionservice.log.HMLog

abstract class SetupWizardPreStepFragment : SetupWizardBasicFragment() {
    private val TAG = SetupWizardPreStepFragment::class.simpleName

    /**
     * Defaults to true, so any subclass that does not override it is always shown.
     */
    open fun canShowFragment(activity: Activity?, btAddress: String): Boolean {
        return true
    }

    /**
     * Does nothing beyond logging when no activity callback is set.
     */
    fun finishCurrentStep(skip: Boolean) {
        HMLog.w(TAG, "finishCurrentStep() skip : $skip mActivityCallback : $mActivityCallback")
        val activityCallback = mActivityCallback
        if (activityCallback != null) {
            activityCallback.onCurrentStepFinished(skip)
        }
    }
}
