/*
 * Reads one SIM slot's PLMN, phone number, eSIM flag and derived state once, at construction, from
 * CmcSharedUtil and TelephonyManager. getSimStateInternal combines the platform state with the
 * slot's active flag into a CmcSimState. Equality and hashing use only the context, slot index and
 * multi-SIM flag, so two snapshots of the same slot compare equal even when their SIM data differ.
 */
package com.samsung.android.waterplugin.cmc.data

import android.content.Context
import android.telephony.TelephonyManager
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.waterplugin.cmc.log.Logger

/**
 * data class of sim information.
 */
data class CmcSimInfo(private val context: Context, val index: Int, private val isMultiSimSupported: Boolean) {

    private val telephonyManager: TelephonyManager

    /** indicates if current sim is esim. */
    val esim: Boolean

    /** sim plmn, string type. */
    val plmn: String?

    /** sim number, string type. */
    val number: String

    /** sim state. */
    val state: CmcSimState

    init {
        // telephonyManager must be assigned first because getSimStateInternal, called below, reads
        // it.
        telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        plmn = CmcSharedUtil.getActiveSubscriptionPlmn(context, index)
        number = CmcSharedUtil.getActivePhoneNumber(context, index)
        state = getSimStateInternal(index)
        esim = CmcSharedUtil.isEsimOnPd(context, index)
    }

    /**
     * get sim state by index.
     */
    private fun getSimStateInternal(slot: Int): CmcSimState {
        val isEsim = CmcSharedUtil.isEsimOnPd(context, slot)
        // Without multi-SIM support the slot argument is ignored and the default SIM state is
        // read.
        val state: Int =
            if (isMultiSimSupported) telephonyManager.getSimState(slot) else telephonyManager.simState
        val isSimActive = CmcSharedUtil.isSimActive(context, slot)
        val cmcSimState: CmcSimState
        Logger.w(
            TAG, "slot=" + slot + "(" +
                    (if (isEsim) "ESIM" else "PSIM") + ") state=" + state + ":active=" + isSimActive
        )
        // For example, a READY slot that is not active becomes SIM_STATE_TURNED_OFF, and an absent
        // eSIM is reported as turned off rather than absent.
        cmcSimState = when (state) {
            TelephonyManager.SIM_STATE_READY -> if (isSimActive)
                CmcSimState.SIM_STATE_READY else CmcSimState.SIM_STATE_TURNED_OFF
            TelephonyManager.SIM_STATE_ABSENT -> if (isEsim)
                CmcSimState.SIM_STATE_TURNED_OFF else CmcSimState.SIM_STATE_ABSENT
            else -> if (isSimActive)
                CmcSimState.SIM_STATE_UNKNOWN else CmcSimState.SIM_STATE_TURNED_OFF
        }
        return cmcSimState
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CmcSimInfo) {
            return false
        }
        if (context != other.context) {
            return false
        }
        return if (index != other.index) {
            false
        } else isMultiSimSupported == other.isMultiSimSupported
    }

    /**
     * Combines the same three fields that equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = result * 31 + index
        result = result * 31 + isMultiSimSupported.hashCode()
        return result
    }

    /**
     * The phone number goes through Logger.hide before it is appended.
     */
    override fun toString(): String {
        return StringBuilder().append(index).append(":")
            .append(if (esim) "ESIM" else "PSIM").append(":")
            .append(state).append(":")
            .append(plmn).append(":")
            .append(Logger.hide(number)).toString()
    }

    companion object {
        private val TAG = "CmcSimInfo"
    }
}
