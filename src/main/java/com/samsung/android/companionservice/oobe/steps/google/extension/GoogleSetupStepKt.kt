/*
 * Gives every setup step a log tag made of "OOB:" and the simple name of its runtime class.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import com.google.android.libraries.wear.companion.setup.SetupStep

val SetupStep.TAG: String
    get() = "OOB:${this::class.java.simpleName}"
