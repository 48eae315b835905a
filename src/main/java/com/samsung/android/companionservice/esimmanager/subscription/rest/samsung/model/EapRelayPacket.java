/*
 * Reply shape of the TS.43 initial request. Gson reads the eap-relay-packet JSON key into the
 * single field, which a getter exposes.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EapRelayPacket {
    @Expose
    @SerializedName("eap-relay-packet")
    private String eapRelayPacket;

    public EapRelayPacket(String relayPacket) {
        this.eapRelayPacket = relayPacket;
    }

    public String getEapRelayPacket() {
        return this.eapRelayPacket;
    }

    /**
     * Wraps the packet in quotes. For example, "abc" prints as
     * EapRelayPacket{eapRelayPacket='abc'}, and a null packet prints as eapRelayPacket='null'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EapRelayPacket{eapRelayPacket='");
        sb.append(this.eapRelayPacket);
        sb.append("'}");
        return sb.toString();
    }
}
