package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.samsung.android.companionapps.blockednumber.receiver.BlockedNumberCompanionInitReceiver;
import com.samsung.android.companionapps.btinfosyncsettings.BtInfoSyncSettingsCompanion;

/**
 * Minified helper: a Runnable that runs one of the companions' background steps, chosen by kind.
 * 1: the blocked numbers' sync tables are emptied; 2: the Bluetooth info sync asks for the
 * connected watches (and then sends them the bonded devices).
 */
public final class a_2 implements Runnable {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                BlockedNumberCompanionInitReceiver.clearSyncTables();
                break;
            default:
                BtInfoSyncSettingsCompanion.lambda$new$0();
                break;
        }
    }
}
