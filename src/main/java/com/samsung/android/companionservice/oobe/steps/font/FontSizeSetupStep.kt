/*
 * Offers the font size step when the "easy_mode_switch" system setting equals 0, or when the
 * phone's font scale is above 1.2. For example, an unset setting reads as -1, so with fontScale
 * 1.0 the step is skipped, and with fontScale 1.3 it is shown.
 */
package com.samsung.android.companionservice.oobe.steps.font

import android.content.Context
import android.provider.Settings
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

internal class FontSizeSetupStep(
    context: Context,
    btAddress: String
) : BaseCustomSetupStep(context, btAddress) {

    private val TAG = "OOB:" + FontSizeSetupStep::class.simpleName
    private var EASY_MODE = 0

    override fun isAvailable(): Boolean {
        return (getEasyMode(mContext) == this.EASY_MODE) || getFontSize(mContext)
    }

    private fun getEasyMode(context: Context): Int = Settings.System.getInt(context.contentResolver, "easy_mode_switch", -1).also {
        HMLog.i(TAG, "getEasyMode : $it")
    }

    private fun getFontSize(context: Context): Boolean {
        // The comparison is strict, so a scale of exactly 1.2 alone does not make the step
        // available.
        return (context.resources.configuration.fontScale > 1.2f)
    }
}
