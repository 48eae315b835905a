/*
 * JSON body for the TS.43 EAP payload call; Gson writes its single field under the key
 * eap-relay-packet.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EapPayldRequestTs43 {
    @Expose
    @SerializedName("eap-relay-packet")
    private String eapRelayPacket;

    public EapPayldRequestTs43(String relayPacket) {
        this.eapRelayPacket = relayPacket;
    }

    /**
     * Rejects a null AKA challenge response with IllegalArgumentException before any body is
     * built.
     */
    public static EapPayldRequestTs43 make(@Nullable String akaChallengeRsp) {
        if (akaChallengeRsp != null) {
            return new EapPayldRequestTs43(akaChallengeRsp);
        }
        throw new IllegalArgumentException("akaChallengeRsp is null");
    }
}
