/*
 * Handles a tap on one of the three when-to-detect-falls options. Each tap reads the watch's
 * current setting from the companion service. Only when the chosen option differs from that
 * setting does it apply the option through the screen's FallDetectionUseCase and log the choice.
 * Option 0 is not applied at once: a confirm dialog is shown, and the change and the log happen
 * only in its positive action. Options are numbered 0, 1 and 2, the same values the stored state
 * is compared against.
 */
package com.samsung.android.waterplugin.sos.v4.whentodetectfalls

import android.view.View
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.dialogs.ButtonDialogView
import com.samsung.android.waterplugin.sos.common.dialogs.ButtonPositiveAction
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class OptionClickListener(val fragment: SOSDFWhenToDetectFallsFragmentV4,
                          val option: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The holder's host must be a FallDetectionUseCase whose deviceId is a String; either cast
        // throws otherwise.
        val id = (fragment.viewModel.holder.host as FallDetectionUseCase).deviceId as String
        val client = CompanionServiceClient.instance
        when(option) {
            0 -> {
                val state = LogUtils.requestIntValue(SOSConstants.GetValueReqId.SOSFDSettingsStatus, client, id)

                if (state != 0) { // if not "Always"
                    fragment.context?.let {
                        ButtonDialogView(it,
                            object : ButtonPositiveAction {
                                override fun onConfirmButtonPressed() {
                                    (fragment.viewModel.holder.host as FallDetectionUseCase).setDetectionOption(0)
                                    fragment.logSelection(0)
                                }
                            }).show()
                    }
                }
            }

            1 -> {
                val state = LogUtils.requestIntValue(SOSConstants.GetValueReqId.SOSFDSettingsStatus, client, id)
                if (1 != state) {
                    (fragment.viewModel.holder.host as FallDetectionUseCase).setDetectionOption(1)
                    fragment.logSelection(1)
                }
            }

            else -> {
                // Any option other than 0 or 1 lands here and selects 2, for example option 5 sets
                // 2.
                val state = LogUtils.requestIntValue(SOSConstants.GetValueReqId.SOSFDSettingsStatus, client, id)
                if (2 != state) {
                    (fragment.viewModel.holder.host as FallDetectionUseCase).setDetectionOption(2)
                    fragment.logSelection(2)
                }
            }
        }
    }

}
