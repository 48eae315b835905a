/*
 * Message with id "companion_state" that reports a companion-side state operation plus one boolean
 * flag for it.
 */
package com.samsung.android.companionapps.softwareupdate.message.send.message;

public class CompanionStateMessage extends Message {
    static final String MSG_ID = "companion_state";
    static final String DATA_SUB_KEY_COMPANION_STATE_OPERATION = "companion_state_operation";

    static final String DATA_SUB_KEY_NEED_TO_TURN_ON_WIFI_ON_COMPANION = "need_to_turn_on_wifi_on_companion";
    static final String DATA_SUB_KEY_NEEDS_TO_TURN_OFF_HOTSPOT_ON_COMPANION = "needs_to_turn_off_hotspot_on_companion";

    /**
     * Each operation names its own data key for the flag, so the flag's key depends on which
     * operation is sent.
     */
    public enum OPERATION {
        need_to_turn_on_wifi_on_phone(DATA_SUB_KEY_NEED_TO_TURN_ON_WIFI_ON_COMPANION),
        needs_to_turn_off_hotspot_on_phone(DATA_SUB_KEY_NEEDS_TO_TURN_OFF_HOTSPOT_ON_COMPANION);

        private final String subKey;

        OPERATION(final String subKey) {
            this.subKey = subKey;
        }

        public static String getSubKey(OPERATION operation) {
            return operation.subKey;
        }
    }

    public CompanionStateMessage(OPERATION operation, boolean isNeedToTurnOnWifiOnCompanion) {
        super();
        messages.put(DATA_SUB_KEY_COMPANION_STATE_OPERATION, operation.name());
        // The boolean goes under the operation's key whatever the parameter name says, e.g.
        // needs_to_turn_off_hotspot_on_phone with true adds
        // "needs_to_turn_off_hotspot_on_companion" = "true".
        messages.put(OPERATION.getSubKey(operation), String.valueOf(isNeedToTurnOnWifiOnCompanion));
    }

    @Override
    public String getMsgId() {
        return MSG_ID;
    }
}
