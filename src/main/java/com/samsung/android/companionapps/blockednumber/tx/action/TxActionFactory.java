/*
 * Maps an action type to a new action object, giving null for a null type or for NONE.
 */
package com.samsung.android.companionapps.blockednumber.tx.action;

public class TxActionFactory {
    public static TxAction getAction(TxActionType type) {

        TxAction action = null;
        if (type == null) {
            return action;
        }

        switch (type) {
            case BLOCK_NUMBER:
                action = new TxBlockNumber();
                break;
            case ACK_STATUS:
                action = new TxAckStatus();
                break;
            case PHONE_SWITCH_STATUS:
                action = new TxPhoneSwitchStatus();
                break;
            // NONE and any other unlisted type leave action null, so callers must check the result
            // before calling action on it.
            default:
                break;
        }

        return action;
    }
}
