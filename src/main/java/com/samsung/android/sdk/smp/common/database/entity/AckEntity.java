package com.samsung.android.sdk.smp.common.database.entity;

/**
 * One row of the push SDK's "ack" table: a received push's request id and time, the error it
 * ended with (null when none) and how many times sending the ack has failed. SmpDatabase.getAcks
 * reads them and ServerRequest sends them.
 */
public final class AckEntity {
    public final String rid;
    public final long ts;
    public final String errorCode;
    public final String errorMsg;
    public final long fail;

    public AckEntity(String rid, long ts, String errorCode, String errorMsg, long fail) {
        this.rid = rid;
        this.ts = ts;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.fail = fail;
    }
}
