/*
 * Turns taps on the SOS main screen's menu items into actions on the owning fragment: opening the
 * medical info page, writing the fall-detection switch through the view model's use case, or
 * opening a second-level settings page. Each page handler first checks that the fragment still has
 * a context and logs an analytics event. It then picks the page variant. The watch's reported SOS
 * version chooses between the V5, V4 and V3 screens. Kids mode, the platform level and a device
 * check choose the recipient screen. The switch state read here is the same switch that the
 * fragment's callback sets from the stored value.
 */
package com.samsung.android.waterplugin.sos.v4.main

import android.content.Intent
import android.os.Build
import android.view.View
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.sos.common.features.soskidsrecipient.SOSKidsRecipientFragment
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.SOSRecipientFragment
import com.samsung.android.waterplugin.sos.v3.detectfalls.SOSDetectFallsFragmentV3
import com.samsung.android.waterplugin.sos.v3.sendsoses.SOSSendSosesFragmentV3
import com.samsung.android.waterplugin.sos.v4.detectfalls.SOSDetectFallsFragmentV4
import com.samsung.android.waterplugin.sos.v4.sendsoses.SOSSendSosesFragmentV4
import com.samsung.android.waterplugin.sos.v5.detectfalls.SOSDetectFallsFragmentV5
import com.samsung.android.waterplugin.sos.v5.sendsoses.SOSSendSosesFragmentV5
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class SOSMainFragmentV4ClickListener(
    val fragment: SOSMainFragmentV4,
    val clickType: Int
) : View.OnClickListener {

    // Each instance handles one menu item of the SOS main screen, selected by clickType
    override fun onClick(view: View) = when (clickType) {
        0 -> tryToOpenMedicalInfoPage()
        1 -> handleFDMenuItemSwitchClicked()
        2 -> handleSosesItemClicked()
        3 -> handleDetectFallsItemClicked()
        else -> handleSendMessageToItemClicked()
    }

    /**
     * Kids mode opens a disclaimer activity limited to this app's package, and otherwise an
     * activity for the emergency-detail action is opened. Any exception, such as no activity
     * handling the action, is logged and swallowed, so the tap then does nothing.
     */
    private fun tryToOpenMedicalInfoPage() {
        try {
            fragment.logDebug(buildString {
                append("tryToOpenMedicalInfoPage: called")
            })
            if (fragment.isKidsMode()) {
                val intent = Intent("com.samsung.android.wearable.action.SHOW_KIDS_MODE_EMERGENCY_MEDICAL_INFO_DISCLAIMER").apply {
                    // If the fragment has no context, setPackage receives null and the intent is
                    // not limited to any package.
                    setPackage(fragment.context?.packageName)
                }
                fragment.startActivity(intent)
            } else {
                fragment.startActivity(Intent("com.samsung.contacts.action.SHOW_MY_EMERGENCY_DETAIL"))
            }
            // This analytics event is logged only after startActivity returned without throwing.
            SALogUtil.insertSALog(
                "SOS001",
                "SOS0107",
                "Medical info"
            )
        } catch (e: java.lang.Exception) {
            fragment.logError("Problem occurs while opening medical info page")
            e.printStackTrace()
        }
    }

    /**
     * isChecked is taken as the wanted state and written only when it differs from the view
     * model's state. Example: stored true, switch now false, so fall detection is disabled and the
     * setting is logged. A null stored value also counts as a change.
     */
    private fun handleFDMenuItemSwitchClicked() {
        val newValue = fragment.binding!!.fallDetectMenuItem.switch.isChecked
        val isChanged = fragment.viewModel.fallDetectState.value != newValue
        if (isChanged) {
            fragment.logDebug(buildString {
                append("handleFDMenuItemSwitchClicked: newState=$newValue")
            })
            fragment.viewModel.sources.fallDetectionUseCase.setFallDetectionEnabled(newValue)
            fragment.logFallDetectionSetting(newValue)
        }
    }

    /**
     * Opens the send-SOS settings page matching the watch's SOS version; a detached fragment only
     * logs.
     */
    private fun handleSosesItemClicked() {
        val hasContext = fragment.context != null
        fragment.logDebug(buildString {
            append("send soses menu item clicked [${hasContext}]")
        })
        val context = fragment.context
        if (context != null) {
            SALogUtil.insertSALog(
                "SOS001",
                "SOS0101",
                "SOS with Home key"
            )
            val deviceId = fragment.viewModel.sources.sendSosesUseCase.deviceId
            // The first lookup sends version FIVE straight to the V5 page. Any other answer
            // triggers a second query through getSosData with the same request id. There, intData
            // FOUR picks V4, and anything else, including a null reply, falls back to V3.
            when (LogUtils.requestIntValue(SOSConstants.GetValueReqId.SOSCurrentVersion, CompanionServiceClient.instance, deviceId)) {
                SOSConstants.SosVersion.FIVE.value -> {
                    Navigator.startSecondLvlFragment(context, SOSSendSosesFragmentV5()::class.java)
                }
                else -> {
                    val client = CompanionServiceClient.instance
                    val deviceId1 = fragment.viewModel.sources.sendSosesUseCase.deviceId
                    val value = client.getSosData(deviceId1, SOSConstants.GetValueReqId.SOSCurrentVersion.ordinal)
                    if (value?.intData == SOSConstants.SosVersion.FOUR.value) {
                        Navigator.startSecondLvlFragment(context, SOSSendSosesFragmentV4::class.java)
                    } else {
                        Navigator.startSecondLvlFragment(context, SOSSendSosesFragmentV3()::class.java)
                    }
                }
            }
        }
    }

    /**
     * Same version routing as handleSosesItemClicked, but for the fall-detection pages; the device
     * id still comes from sendSosesUseCase.
     */
    private fun handleDetectFallsItemClicked() {
        val hasContext = fragment.context != null
        fragment.logDebug(buildString {
            append("detect fall menu item clicked [${hasContext}]")
        })
        val context = fragment.context
        if (context != null) {
            SALogUtil.insertSALog(
                "SOS001",
                "SOS0103",
                "Hard fall detection"
            )
            val deviceId = fragment.viewModel.sources.sendSosesUseCase.deviceId
            when (LogUtils.requestIntValue(SOSConstants.GetValueReqId.SOSCurrentVersion, CompanionServiceClient.instance, deviceId)) {
                SOSConstants.SosVersion.FIVE.value -> {
                    Navigator.startSecondLvlFragment(context, SOSDetectFallsFragmentV5()::class.java)
                }
                else -> {
                    val client = CompanionServiceClient.instance
                    val deviceId1 = fragment.viewModel.sources.sendSosesUseCase.deviceId
                    val value = client.getSosData(deviceId1, SOSConstants.GetValueReqId.SOSCurrentVersion.ordinal)
                    if (value?.intData == SOSConstants.SosVersion.FOUR.value) {
                        Navigator.startSecondLvlFragment(context, SOSDetectFallsFragmentV4::class.java)
                    } else {
                        Navigator.startSecondLvlFragment(context, SOSDetectFallsFragmentV3()::class.java)
                    }
                }
            }
        }
    }

    /**
     * Opens the recipient screen for SOS messages, logging the tap even when the fragment is
     * detached.
     */
    private fun handleSendMessageToItemClicked() {
        val hasContext = fragment.context != null
        fragment.logDebug(buildString {
            append("send message to double item clicked [${hasContext}]")
        })
        val context = fragment.context
        if (context != null) {
            SALogUtil.insertSALog(
                "SOS001",
                "SOS0105",
                "Send messages to"
            )
            // Kids mode always uses the kids recipient page. Otherwise, on API level 33 and above
            // (SDK_INT greater than S_V2) with the device check passing, the fragment opens its
            // emergency-contact page; elsewhere this plugin's own recipient page is shown.
            if (fragment.isKidsMode()) {
                Navigator.startSecondLvlFragment(context, SOSKidsRecipientFragment()::class.java)
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 &&
                    SharedCommonUtils.isSamsungDevice()
                ) {
                    fragment.openEmergencyContactPage()
                } else {
                    Navigator.startSecondLvlFragment(context, SOSRecipientFragment::class.java)
                }
            }
        }
    }
}
