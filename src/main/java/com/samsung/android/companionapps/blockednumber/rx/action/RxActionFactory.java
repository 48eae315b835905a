/*
 * Maps an action name to a new handler. BlockNumber and UnblockNumber share one handler type, and
 * any other name, null included, yields null.
 */
package com.samsung.android.companionapps.blockednumber.rx.action;

public class RxActionFactory {
    public static RxAction getAction(String action) {
        if ("BlockNumber".equals(action) || "UnblockNumber".equals(action)) {
            return new RxBlockNumber();
        }
        else if ("AckStatus".equals(action)) {
            return new RxAckStatus();
        }
        else if ("SyncBlockNumber".equals(action)) {
            return new RxSyncBlockNumber();
        }
        return null;
    }
}
