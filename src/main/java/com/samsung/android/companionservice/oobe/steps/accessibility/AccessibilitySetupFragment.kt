/*
 * Shows the accessibility setup page and can copy the phone's accessibility settings to the watch.
 * onCreateView inflates the layout and calls initView and initButtonView. initView reads the phone
 * settings and the watch capabilities into fields and lists each enabled setting in the
 * description text. Turning on sends those same fields to
 * SettingsCompanionLinker.saveAccessibilityValue. Both buttons then go through
 * finishAccessibilitySetupStep, which ends the wizard step, or in test mode moves to the next test
 * fragment.
 */
package com.samsung.android.companionservice.oobe.steps.accessibility

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.settings.framework.SystemSettings
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import unnamed.StringFormatter

class AccessibilitySetupFragment : SetupWizardBaseFragment() {

    private var DNEiSupport = false
    private var watchSpeakerSupport = false
    private var watchColorCorrectionSupport = false
    private var isColorInversionOn = false
    private var samsungTalkBackEnabled = false
    private var colorCorrectionEnabled = false
    private var grayscale = false
    private var muteAllSound = false
    private var monoAudio = false
    /**
     * Watch value for the color correction mode, from 0 to 3. It stays 0 unless the watch version
     * is above 4.0.
     */
    private var colorCorrectionType = 0
    /**
     * Both buttons stay null if the layout lacks their ids, and initButtonView then skips them.
     */
    private var turnOnButton: Button? = null
    private var skipButton: Button? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v: View = inflater
                .inflate(
                        R.layout.setupwizard_accessibility_layout,
                        container,
                        false
                )
        initView(v)
        initButtonView(v)
        return v
    }

    private fun initView(v: View) {
        val description: TextView = v.findViewById(R.id.description)
        val deviceId = mBTAddress

        // Without an address every flag stays false and the description keeps its layout text. The
        // turn-on handler also sends nothing in that case.
        if (deviceId == null) {
            return
        }
        colorCorrectionEnabled = SharedCommonUtils.isColorCorrectionEnabled()
        DNEiSupport = SharedCommonUtils.isSupportDNEi()
        watchSpeakerSupport = CapabilityCompanionLinker.isWatchSupportSpeaker(deviceId)
        isColorInversionOn = SharedCommonUtils.isColorInversionOn(activity)
        val oneUIVersion = CapabilityCompanionLinker.getWatchOneUIVersion(deviceId)
        // The version string is parsed as a float: "4.5" gives true, while "4", "4.0" and an empty
        // string give false. A non-numeric string makes toFloat throw.
        watchColorCorrectionSupport =
                (if (oneUIVersion.isEmpty()) 0.0f else oneUIVersion.toFloat()) > 4.0f
        grayscale =
                SharedCommonUtils.isGrayscaleOn(activity, watchColorCorrectionSupport)
        if (watchColorCorrectionSupport) {
            colorCorrectionType = daltonizerValueToWatchSetting(
                    SystemSettings.ACCESSIBILITY_DISPLAY_DALTONIZER
            )
        }
        // The audio-related flags are forced to false when the watch has no speaker, so they are
        // neither listed nor saved as on.
        muteAllSound = SharedCommonUtils.isMuteAllSoundOn(activity) && watchSpeakerSupport
        monoAudio = SharedCommonUtils.isMonoAudioOn(activity) && watchSpeakerSupport
        samsungTalkBackEnabled =
                SharedCommonUtils.isTalkBackOn(activity) && watchSpeakerSupport
        MessageLog.logInfoFlag("initView DNEiSupport :", TAG, DNEiSupport)
        MessageLog.logInfoFlag("initView watchSpeakerSupport :", TAG, watchSpeakerSupport)
        MessageLog.logInfoFlag("initView colorCorrectionEnabled :", TAG, colorCorrectionEnabled)
        MessageLog.logInfoFlag(
                "initView watchColorCorrectionSupport :",
                TAG,
                watchColorCorrectionSupport
        )
        MessageLog.logInfoFlag("initView grayscale :", TAG, grayscale)
        MessageLog.logInfoWithInt(colorCorrectionType, "initView color correction type :", TAG)
        MessageLog.logInfoFlag("initView isColorInversionOn :", TAG, isColorInversionOn)
        MessageLog.logInfoFlag("initView muteAllSound :", TAG, muteAllSound)
        MessageLog.logInfoFlag("initView monoAudio :", TAG, monoAudio)
        Log.i(TAG, "initView samsungTalkBackEnabled :$samsungTalkBackEnabled")
        val isRTL: Boolean = SharedCommonUtils.isRTL(activity)
        val dot = getString(R.string.dot)
        val dottedSeparator: String
        // The dot string and its padding swap sides in RTL so the bullet sits on the reading-start
        // side of each line.
        dottedSeparator = if (isRTL) {
            StringFormatter.format("  ", dot, " ")
        } else {
            StringFormatter.format(" ", dot, "  ")
        }
        val descriptionBuilder = StringBuilder()
        if (isRTL) {
            description.gravity = Gravity.END
        }
        // The first item never needs a leading newline. Later items add one only when something is
        // already in the builder.
        if (watchSpeakerSupport && samsungTalkBackEnabled) {
            if (isRTL) {
                descriptionBuilder.append(getString(R.string.talkback_title))
                descriptionBuilder.append(dottedSeparator)
            } else {
                // In LTR each line is the separator and then the title. For example, with the
                // talkback setting and mono audio on, the text is "<sep>talkback\n<sep>mono".
                descriptionBuilder.append(dottedSeparator)
                descriptionBuilder.append(getString(R.string.talkback_title))
            }
        }
        if (watchSpeakerSupport) {
            if (muteAllSound) {
                // This check stops a blank first line when talkback was not listed.
                if (!TextUtils.isEmpty(descriptionBuilder.toString())) {
                    descriptionBuilder.append("\n")
                }
                if (isRTL) {
                    descriptionBuilder.append(getString(R.string.mute_all_sounds_title))
                    descriptionBuilder.append(dottedSeparator)
                } else {
                    descriptionBuilder.append(dottedSeparator)
                    descriptionBuilder.append(getString(R.string.mute_all_sounds_title))
                }
            }
            if (monoAudio) {
                if (!TextUtils.isEmpty(descriptionBuilder.toString())) {
                    descriptionBuilder.append("\n")
                }
                if (isRTL) {
                    descriptionBuilder.append(getString(R.string.mono_audio_title))
                    descriptionBuilder.append(dottedSeparator)
                } else {
                    descriptionBuilder.append(dottedSeparator)
                    descriptionBuilder.append(getString(R.string.mono_audio_title))
                }
            }
        }
        // Color inversion is listed whether or not the watch has a speaker.
        if (isColorInversionOn) {
            if (!TextUtils.isEmpty(descriptionBuilder.toString())) {
                descriptionBuilder.append("\n")
            }
            if (isRTL) {
                descriptionBuilder.append(getString(R.string.color_inversion_title_text))
                descriptionBuilder.append(dottedSeparator)
            } else {
                descriptionBuilder.append(dottedSeparator)
                descriptionBuilder.append(getString(R.string.color_inversion_title_text))
            }
        }
        // Grayscale and color correction share one line. Color correction wins when both are on,
        // so grayscale alone is the only case that shows the grayscale title.
        if (grayscale || colorCorrectionEnabled) {
            val SettingTitle: String
            SettingTitle = if (colorCorrectionEnabled) {
                getString(R.string.color_correction)
            } else {
                getString(R.string.grayscale_title)
            }
            if (!TextUtils.isEmpty(descriptionBuilder.toString())) {
                descriptionBuilder.append("\n")
            }
            if (isRTL) {
                descriptionBuilder.append(SettingTitle)
                descriptionBuilder.append(dottedSeparator)
            } else {
                descriptionBuilder.append(dottedSeparator)
                descriptionBuilder.append(SettingTitle)
            }
        }
        // An empty string is set when no setting is on.
        description.text = descriptionBuilder.toString()
    }

    private fun initButtonView(v: View) {
        // In this layout the next button acts as turn-on and the previous button acts as skip.
        turnOnButton = v.findViewById(R.id.next_button_tv)
        if (turnOnButton != null) {
            turnOnButton!!.setBackgroundResource(R.drawable.gm_color_button_shape)
        }
        if (turnOnButton != null) {
            // The listener gets the fragment and a code: 0 for the turn-on button here and 1 for
            // the skip button below.
            turnOnButton!!.setOnClickListener(AccessibilitySetupClickListener(this@AccessibilitySetupFragment, 0))
        }
        skipButton = v.findViewById(R.id.prev_button_tv)
        if (skipButton != null) {
            skipButton!!.setBackgroundResource(R.drawable.oobe_button_gray_background)
        }
        if (skipButton != null) {
            skipButton!!.setOnClickListener(AccessibilitySetupClickListener(this@AccessibilitySetupFragment, 1))
        }
    }

    private fun finishAccessibilitySetupStep() {
        // In test mode the step manager is bypassed, and the fragment advances its own test
        // sequence.
        if (!isTestMode) {
            val currentStep: SetupStep? = GoogleSetupStepManager.currentStep
            // The step only finishes when the manager's current step is this step type, so any
            // other current step is left untouched.
            if (currentStep != null && currentStep is AccessibilitySetupStep) {
                currentStep.finish()
            }
        } else {
            updateNextTestModeFragment()
        }
    }

    companion object {
        /** Skip: finishes the step without saving anything to the watch. */
        @JvmStatic
        fun onSkipButtonClicked(fragment: AccessibilitySetupFragment, view: View?) {
            // The companion object can reach the fragment's private members, which lets these
            // static handlers call private methods.
            with(fragment) {
                finishAccessibilitySetupStep()
            }
        }

        /** Turn on: saves the accessibility values read in initView to the watch, then finishes the step. */
        @JvmStatic
        fun onTurnOnButtonClicked(fragment: AccessibilitySetupFragment, view: View?) {
            with(fragment) {
                // The saved values are the ones initView set, so initView must have run with a
                // non-null address for anything to be sent.
                val deviceId = mBTAddress
                if (deviceId != null) {
                    SettingsCompanionLinker.saveAccessibilityValue(
                            deviceId,
                            samsungTalkBackEnabled,
                            muteAllSound,
                            monoAudio,
                            isColorInversionOn,
                            grayscale,
                            colorCorrectionEnabled,
                            colorCorrectionType
                    )
                }
                // The step finishes even when no address was available and nothing was saved.
                finishAccessibilitySetupStep()
            }
        }

        private val TAG: String = "AccessibilitySetupFragment"
    }

    /**
     * Maps 11 to 1, 12 to 2 and 13 to 3. Any other input, for example 0, maps to 0.
     */
    private fun daltonizerValueToWatchSetting(settingValue: Int): Int {
        var watchSetting = 0
        when (settingValue) {
            11 -> watchSetting = 1
            12 -> watchSetting = 2
            13 -> watchSetting = 3
            else -> watchSetting = 0
        }
        return watchSetting
    }
}
