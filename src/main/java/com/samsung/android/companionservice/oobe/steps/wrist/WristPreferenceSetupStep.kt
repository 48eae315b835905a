package com.samsung.android.companionservice.oobe.steps.wrist

import android.content.Context
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

/**
 * The wearing preferences step: which wrist the watch is worn on and on which side its keys sit.
 * Always offered; WristPreferenceSetupFragment shows it and finishes it.
 */
internal class WristPreferenceSetupStep(
    context: Context,
    btAddress: String
) : BaseCustomSetupStep(context, btAddress)
