/*
 * Lists the outgoing action kinds, each with an integer id; NONE uses -1, so the real kinds count
 * from 0.
 */
package com.samsung.android.companionapps.blockednumber.tx.action;

public enum TxActionType {
    NONE(-1),
    BLOCK_NUMBER(0),
    ACK_STATUS(1),
    PHONE_SWITCH_STATUS(2);

    private int mId;

    TxActionType(int id) {
        this.mId = id;
    }

    public int getId() {
        return mId;
    }
}
