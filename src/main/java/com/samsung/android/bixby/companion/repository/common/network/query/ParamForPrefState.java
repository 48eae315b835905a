/*
 * Holds the parameters of a preference-state request: a capsule id, an item id and its state, plus
 * a device-and-locale type id and a fresh conversation id that BixbyUtil supplies at construction.
 * There are no setters, so every value is fixed once built.
 */
package com.samsung.android.bixby.companion.repository.common.network.query;

import com.samsung.android.bixby.companion.repository.common.utils.BixbyUtil;

public class ParamForPrefState {

    String canTypeId;
    String conversationId;
    String capsuleId;
    String id;
    String state;

    public ParamForPrefState(String capsuleId, String id, String state) {

        this.capsuleId = capsuleId;
        // Built as "<device type>-<Bixby locale>" when the object is made, so a later language
        // change doesn't update an existing instance.
        this.canTypeId = BixbyUtil.getCanId();
        // Each instance gets its own id of the form "tr-<UTC timestamp>-<8 hex digits>".
        this.conversationId = BixbyUtil.createConversationId();
        this.id = id;
        this.state = state;
    }

    public String getCanTypeId() {
        return canTypeId;
    }

    public String getCapsuleId() {
        return capsuleId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }
}
