/*
 * Declares the first kids chapter setup step; isAvailable always returns true, so it adds no
 * device condition.
 */
package com.samsung.android.companionservice.oobe.steps.kidschapter

import android.content.Context
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

class KidsChapter1SetupStep(context: Context, btAddress: String) :
    BaseCustomSetupStep(context, btAddress) {

    private val TAG = "OOB:${this::class.java.simpleName}"

    override fun isAvailable(): Boolean {
        return true
    }

}
