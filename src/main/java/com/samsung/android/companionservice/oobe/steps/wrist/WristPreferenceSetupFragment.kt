/*
 * Shows the wearing-preferences step and keeps the watch told of each choice. The wrist and
 * key-side values live only in this fragment's two fields: each tap changes one, redraws the
 * labels and watch picture, and sends the watch a "set" message with both values. The "start"
 * message goes out when the view is created, and "finish" goes out when Next is pressed. Every
 * message is JSON sent on the wrist setting path to the activated device, and is silently dropped
 * when there is none.
 */
package com.samsung.android.companionservice.oobe.steps.wrist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardWristPreferenceBinding
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.SetupWizardConst
import com.samsung.android.companionservice.oobe.steps.wrist.util.getWatchFrameModelOf
import com.samsung.android.companionservice.oobe.steps.wrist.util.getWristImageDrawable
import com.samsung.android.companionservice.oobe.util.SA
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import org.json.JSONObject

/**
 * Wearing preferences: the user picks the wrist (1 left, 0 right) and the key side (0 right,
 * 1 left). Each change is sent to the watch on the wrist setting path as a "set" message, and the
 * picture shows the watch as it will be worn; Next sends "finish" and ends the step.
 */
class WristPreferenceSetupFragment : SetupWizardBasicFragment() {
    /**
     * The log tag, "OOB:WristPreferenceSetupFragment".
     */
    val TAG = "OOB:" + WristPreferenceSetupFragment::class.simpleName

    /**
     * The defaults, left wrist and keys on the right, are shown at first but are only sent to the
     * watch after the first change.
     */
    private var wristPosition = WRIST_LEFT
    private var buttonPosition = BUTTON_RIGHT

    /**
     * This cast is only usable after bindContent in onViewCreated has filled contentBinding.
     */
    private val content: LayoutSetupwizardWristPreferenceBinding
        get() = contentBinding as LayoutSetupwizardWristPreferenceBinding

    private val footer: LayoutSetupwizardFooterBasicBinding
        get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    companion object {
        private const val WRIST_LEFT = 1
        private const val WRIST_RIGHT = 0
        private const val BUTTON_RIGHT = 0
        private const val BUTTON_LEFT = 1
        private const val WRIST_POSITION = "wrist_position"

        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardWristPreferenceBinding =
            LayoutSetupwizardWristPreferenceBinding.inflate(inflater)

        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding =
            LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        @JvmStatic
        fun onLeftWristClick(fragment: WristPreferenceSetupFragment, view: View) {
            fragment.setWrist(WRIST_LEFT)
        }

        @JvmStatic
        fun onRightWristClick(fragment: WristPreferenceSetupFragment, view: View) {
            fragment.setWrist(WRIST_RIGHT)
        }

        @JvmStatic
        fun onContinueClick(fragment: WristPreferenceSetupFragment, view: View) {
            fragment.finishStep()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SAnalyticsLogUtil.insertSALog(SA.PageID.OOBE_WEARING_PREFERENCES)
        // The page is recorded as the last step reached for this watch only when a Bluetooth
        // address is known.
        mBTAddress?.let { SetupWizardUtils.setLastStepPreferecne(context, it, SA.PageID.OOBE_WEARING_PREFERENCES) }

        setPageIcon(R.drawable.header_ic_provider)
        setHeadline(getString(R.string.wrist_preference_title))
        // Content and footer must be bound first, because the content and footer getters used
        // below cast these bindings.
        bindContent(ContentType.TOP_MARGIN_SMALL, ::inflateContent)
        bindFooter(::inflateFooter)

        // The wrist row switches to the other wrist; the key row to the other side.
        content.wristPreferenceSet.setOnClickListener(
            WristPreferenceClickListener(this, if (wristPosition == WRIST_LEFT) 1 else 0)
        )
        // The key side flips on each tap, 0 to 1 and back. For example, from the defaults (wrist
        // 1, keys 0) one tap sends set with wrist_position 1 and the button position 1.
        content.keyPositionSet.setOnClickListener {
            buttonPosition = if (buttonPosition == BUTTON_RIGHT) BUTTON_LEFT else BUTTON_RIGHT
            SAnalyticsLogUtil.insertSALog(SA.PageID.OOBE_WEARING_PREFERENCES, SA.SettingID.OOBE_WEARING_PREFERENCES_BUTTON_POSITION, "")
            onPreferenceChanged()
        }
        footer.buttonNext.setText(getString(R.string.next_button_text))
        // The Next listener gets 2, a value neither wrist state uses.
        footer.buttonNext.setOnClickListener(WristPreferenceClickListener(this, 2))

        // "start" is sent before the first redraw, and it carries no position values.
        sendMessage(JSONObject().put(SetupWizardConst.MSG_TYPE, SetupWizardConst.MSG_START_TYPE))
        updateViews()
    }

    private fun setWrist(position: Int) {
        wristPosition = position
        // The listener is rebuilt because its second argument was computed from the wrist value
        // when it was created; without this it would keep the value from before the change.
        content.wristPreferenceSet.setOnClickListener(
            WristPreferenceClickListener(this, if (wristPosition == WRIST_LEFT) 1 else 0)
        )
        SAnalyticsLogUtil.insertSALog(SA.PageID.OOBE_WEARING_PREFERENCES, SA.SettingID.OOBE_WEARING_PREFERENCES_PREFEREED_WRIST, "")
        onPreferenceChanged()
    }

    private fun onPreferenceChanged() {
        // The views are redrawn before the message is sent, so the picture changes even when no
        // device is activated and nothing is sent.
        updateViews()
        sendMessage(
            JSONObject()
                .put(SetupWizardConst.MSG_TYPE, SetupWizardConst.MSG_SET_TYPE)
                .put(WRIST_POSITION, wristPosition)
                .put(SetupWizardConst.BUTTON_POSITION, buttonPosition)
        )
    }

    private fun updateViews() {
        // Any wrist value other than 1 shows the right-wrist label, and any key value other than 1
        // shows the right-key label.
        content.wristValue.text = getString(
            if (wristPosition == WRIST_LEFT) R.string.wrist_preference_left_wrist else R.string.wrist_preference_right_wrist
        )
        content.keyValue.text = getString(
            if (buttonPosition == BUTTON_LEFT) R.string.wrist_preference_key_left else R.string.wrist_preference_key_right
        )
        // The picture depends on the watch's frame model, looked up from the Bluetooth address,
        // and on both positions.
        content.wristImageView.setImageDrawable(
            getWristImageDrawable(requireContext(), getWatchFrameModelOf(mBTAddress), wristPosition, buttonPosition)
        )
    }

    private fun finishStep() {
        val currentStep: SetupStep? = GoogleSetupStepManager.getCurrentStep()
        (currentStep as? WristPreferenceSetupStep)?.let {
            HMLog.i(TAG, "WristPreferenceCustomSetupStep is finished.")
            sendMessage(JSONObject().put(SetupWizardConst.MSG_TYPE, SetupWizardConst.MSG_FINISH_TYPE))
            SAnalyticsLogUtil.insertSALog(SA.PageID.OOBE_WEARING_PREFERENCES, SA.EventID.OOBE_WEARING_PREFERENCES_NEXT, "Next")
            it.finish()
        }
        // In test mode "finish" is also sent and the next test fragment is shown, whether or not
        // the step check above matched.
        if (isTestMode) {
            sendMessage(JSONObject().put(SetupWizardConst.MSG_TYPE, SetupWizardConst.MSG_FINISH_TYPE))
            updateNextTestModeFragment()
        }
    }

    private fun sendMessage(json: JSONObject) {
        // With no activated device the message is dropped.
        ConnectionCompanionLinker.getActivatedDeviceId()?.let { deviceId ->
            try {
                WRCompanionServiceInterface.sendSettingsEventMessage(
                    deviceId, SetupWizardConst.SETUPWIZARD_WRIST_SETTING_MESSAGE_PATH, json.toString().toByteArray()
                )
            } catch (e: Exception) {
                // Send failures are logged and swallowed, so a failed message never interrupts the
                // setup screen.
                HMLog.e(TAG, "sendMessage() : $e")
            }
        }
    }
}
