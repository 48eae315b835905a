/*
 * A setup step that always reports itself available; everything else comes from
 * BaseCustomSetupStep.
 */
package com.samsung.android.companionservice.oobe.steps.privacydisclosure

import android.content.Context

import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

class PrivacyDisclosureSetupStep(context: Context, btAddress: String) : BaseCustomSetupStep(context, btAddress) {
    override fun isAvailable(): Boolean {
        return true
    }
}
