/*
 * A setup step that is always available and exposes the Bluetooth address it was built with as
 * deviceId.
 */
package com.samsung.android.companionservice.oobe.steps.b2b

import android.content.Context

import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

class B2BSetupStep(
    context: Context,
    btAddress: String,
) : BaseCustomSetupStep(context, btAddress) {

    val deviceId: String = btAddress

    override fun isAvailable(): Boolean = true
}
