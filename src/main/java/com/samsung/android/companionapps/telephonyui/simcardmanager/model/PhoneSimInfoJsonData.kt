package com.samsung.android.companionapps.telephonyui.simcardmanager.model

import com.samsung.android.companionapps.telephonyui.simcardmanager.util.PhoneSimInfoConstants.MessageType
import org.json.JSONObject

/**
 * The SIM information the phone sends to the watch on /wcs_extension/internal/sim.
 */
class PhoneSimInfoJsonData {
    /**
     * One SIM slot's state, sent as a notification: the SIM id (-1 for an empty slot), its icon
     * index, whether it is an eSIM, and its name.
     */
    class PhoneSimInfoNotification(
        val simId: Int,
        val icon: Int,
        val isEsim: Boolean,
        val simName: String
    ) {
        fun toJSON(): JSONObject = JSONObject()
            .put("msgType", MessageType.NOTI.value)
            .put("simId", simId)
            .put("simIcon", icon)
            .put("isEsim", isEsim)
            .put("simName", simName)
    }
}
