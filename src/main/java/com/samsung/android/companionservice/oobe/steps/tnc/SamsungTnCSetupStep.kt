/*
 * Defines the TnC page as a setup step bound to a device address. Because isAvailable returns
 * true, the step reports itself available for every device.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import android.content.Context

import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

class SamsungTnCSetupStep(
  context: Context,
  btAddress: String
) : BaseCustomSetupStep(context, btAddress) {
  private val TAG = "OOB:" + SamsungTnCSetupStep::class.simpleName

  override fun isAvailable(): Boolean = true
}
