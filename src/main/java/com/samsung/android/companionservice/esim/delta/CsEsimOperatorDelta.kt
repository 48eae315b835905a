/*
 * Defines the base operator-delta type and the command strings callers pass to executor to ask an
 * operator-specific question. Subclasses override one or both executor overloads. A command sent
 * to an overload that a subclass did not override reaches the base, which logs an error and
 * answers false.
 */
package com.samsung.android.companionservice.esim.delta

import com.samsung.android.companionservice.esim.utils.CsEsimLog

open class CsEsimOperatorDelta() {
    /**
     * An instance val that subclasses do not redefine, so the DTAC and VZW deltas log under this
     * same tag.
     */
    val TAG = "CsEsimOperatorDelta"
    val MODEL_WATCH4 = "Watch4"

    companion object {
        const val SUPPORT_ODA = "SUPPORT_ODA"

        const val NO_CHECK_ELIGIBILITY = "NO_CHECK_ELIGIBILITY"

        const val NO_SELF_PAYMENT = "NO_SELF_PAYMENT"

        const val SUPPORT_ODA_SELF_PAYMENT = "SUPPORT_ODA_SELF_PAYMENT"

        const val REMOVE_ICCID_DISPLAY_NAME = "REMOVE_ICCID_DISPLAY_NAME"

        // check if the qr can active
        const val ACTIVATION_WAY_QR = "ACTIVATION_WAY_QR"

        // not support qr
        const val NOT_SUPPORT_QR = "NOT_SUPPORT_QR"

        // profile enable when activated
        const val PROFILE_ENABLE_WHEN_ACTIVATED = "PROFILE_ENABLE_WHEN_ACTIVATED"

        // block unlock device's eSIM kid's mode
        const val BLOCK_UNLOCK_DEVICE_KIDS_ESIM = "BLOCK_UNLOCK_DEVICE_KIDS_ESIM"

        const val SEC_NOT_SUPPORT_OFFLINE = "SEC_NOT_SUPPORT_OFFLINE"
    }
    /**
     * Reached by subclasses that override only the two-argument form, such as the DTAC and EE
     * deltas.
     */
    open fun executor(command: String) : Boolean {
        CsEsimLog.e(TAG, "Not override executor()")
        return false
    }

    /**
     * Reached by subclasses that override only the single-argument form, such as the ATT, SKT and
     * VZW deltas.
     */
    open fun executor(command: String, profileId: String) : Boolean {
        CsEsimLog.e(TAG, "Not override executor()")
        return false
    }
}
