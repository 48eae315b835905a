/*
 * Contract through which setup step managers get their device address, context, navigator and
 * lifecycle owner, and exit the wizard with a reason.
 */
package com.samsung.android.companionservice.oobe

import android.content.Context

import androidx.lifecycle.LifecycleOwner

interface SuwSetupApi {

    val address: String

    val setupStepNavigator: ISetupStepNavigator

    val context: Context

    val lifecycleOwner: LifecycleOwner

    fun exitSetupWizard(reason: SuwSetupFailReason)

    fun getSetupMode(): OOBEMode.TYPE?

    fun getName(): String?
}
