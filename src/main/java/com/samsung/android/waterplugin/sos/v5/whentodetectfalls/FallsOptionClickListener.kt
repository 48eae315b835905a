/*
 * Handles a tap on one of the fall-detection option rows. The index given at construction picks
 * the branch, and each branch reads the current status for the watch's device id. A new option is
 * written only when that status differs, through the FallDetectionUseCase held by the fragment's
 * view model. Each write is followed by the fragment's logSelectedOption, so the stored option and
 * the analytics entry change together.
 */
package com.samsung.android.waterplugin.sos.v5.whentodetectfalls

import android.view.View
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.dialogs.ButtonDialogView
import com.samsung.android.waterplugin.sos.common.dialogs.ButtonPositiveAction
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class FallsOptionClickListener(
    private val fragment: SOSDFWhenToDetectFallsFragmentV5,
    val optionIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (optionIndex) {
            0 -> {
                // The id is cast to String, so an id of any other type throws here before any
                // status is read.
                val id = (fragment.viewModel.holder.b_3 as FallDetectionUseCase).deviceId as String
                // Switching back to "Always" is confirmed through a dialog
                if (0 != LogUtils.requestIntValue(
                        SOSConstants.GetValueReqId.SOSFDSettingsStatus,
                        CompanionServiceClient.instance,
                        id
                    )
                ) {
                    // With no context, no dialog is shown and nothing is changed or logged.
                    fragment.context?.let { context ->
                        // Confirming sets "Always" and logs it, as the V4 screen does.
                        ButtonDialogView(
                            context,
                            object : ButtonPositiveAction {
                                override fun onConfirmButtonPressed() {
                                    (fragment.viewModel.holder.b_3 as FallDetectionUseCase)
                                        .setDetectionOption(0)
                                    fragment.logSelectedOption(0)
                                }
                            }
                        ).show()
                    }
                }
            }
            else -> {
                val id = (fragment.viewModel.holder.b_3 as FallDetectionUseCase).deviceId as String
                // Every index other than 0 lands here and stores 2, so the row built with index 1
                // writes and logs option 2. Nothing is written when the status already reads 2.
                if (2 != LogUtils.requestIntValue(
                        SOSConstants.GetValueReqId.SOSFDSettingsStatus,
                        CompanionServiceClient.instance,
                        id
                    )
                ) {
                    (fragment.viewModel.holder.b_3 as FallDetectionUseCase)
                        .setDetectionOption(2)
                    fragment.logSelectedOption(2)
                }
            }
        }
    }
}
