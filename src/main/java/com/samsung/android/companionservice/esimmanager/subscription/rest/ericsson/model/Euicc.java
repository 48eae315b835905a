/*
 * Gson model of an eUICC profile as reported by the server: ICCID, numeric state, timestamp,
 * matching id and SM-DP server. The int state is read against the ordinals of the nested State
 * enum.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Euicc {
    /**
     * Constant order is significant because state is compared with ordinal(): New=0, Active=1,
     * InProgress=2, NotFound=3, Error=4. Reordering or inserting constants changes the mapping.
     */
    public enum State {
        New,
        Active,
        InProgress,
        NotFound,
        Error
    }

    @Expose
    @SerializedName("iccid")
    private String iccid;

    @Expose
    @SerializedName("state")
    private int state;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    @Expose
    @SerializedName("matching-id")
    private String matchingId;

    @Expose
    @SerializedName("smdp-server")
    private String smdpFqdn;

    public String getIccid() {
        return iccid;
    }

    public String getMatchingId() {
        return matchingId;
    }

    public String getSmdpFqdn() {
        return smdpFqdn;
    }

    public int getState() {
        return state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isActiveState() {
        return state == State.Active.ordinal();
    }

    /**
     * Any value other than 3 or 4 counts as valid, including numbers outside the enum such as 7.
     */
    public boolean isValidState() {
        return state != State.NotFound.ordinal() && state != State.Error.ordinal();
    }
}
