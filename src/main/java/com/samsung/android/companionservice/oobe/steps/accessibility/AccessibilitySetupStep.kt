/*
 * Decides whether the accessibility setup step is offered for a watch. It runs the same
 * phone-setting and watch-capability checks that AccessibilitySetupFragment.initView uses to build
 * its description. The step is available only when at least one of those settings would be listed,
 * and never when isSamsungDevice reports false.
 */
package com.samsung.android.companionservice.oobe.steps.accessibility

import android.content.Context
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class AccessibilitySetupStep(context: Context, btAddress: String) : BaseCustomSetupStep(context, btAddress) {

    /**
     * The same address as mBTAddress, kept under this name for the capability lookups.
     */
    val deviceId = btAddress

    override fun isAvailable(): Boolean {

        // This device check comes first, so the watch capability lookups are skipped entirely when
        // it fails.
        if (!SharedCommonUtils.isSamsungDevice()) {
            return false
        }

        val deviceId = this.deviceId
        SharedCommonUtils.isSupportDNEi()
        var isWatchSpeakerSupport = CapabilityCompanionLinker.isWatchSupportSpeaker(
                            deviceId)
        val isColorInversionOn = SharedCommonUtils.isColorInversionOn(mContext)

        val oneUIVersion = CapabilityCompanionLinker.getWatchOneUIVersion(deviceId)
        // The float parse works as in the fragment. Versions above 4.0 switch the grayscale check
        // to its color-correction-aware form.
        val watchColorCorrectionSupport = (if (oneUIVersion.isEmpty()) 0.0f else oneUIVersion.toFloat()) > 4.0f

        val isGrayScaleOn = SharedCommonUtils.isGrayscaleOn(mContext,
                    watchColorCorrectionSupport)
        val isColorCorrectionOn = SharedCommonUtils.isColorCorrectionEnabled()
        // As in the fragment, the audio settings count only when the watch has a speaker.
        val isMuteAllSoundOn =
                    SharedCommonUtils.isMuteAllSoundOn(mContext) && isWatchSpeakerSupport
        val isMonoAudioOn =
                    SharedCommonUtils.isMonoAudioOn(mContext) && isWatchSpeakerSupport
        val isTalkBackEnabled =
                    SharedCommonUtils.isTalkBackOn(mContext) && isWatchSpeakerSupport

        // True when any one setting is on. For example, color inversion alone on a speakerless
        // watch makes the step available, while mono audio alone on such a watch does not.
        return isColorInversionOn || isGrayScaleOn || isColorCorrectionOn || isMuteAllSoundOn
                    || isMonoAudioOn || isTalkBackEnabled

    }
}
