/*
 * Defers building a value from one stored string until get() is called. Kind 0 builds the
 * not-connected exception of CmcWearableListenerService, 1 builds a log message through
 * DeviceHealthCheckPushExecutorImpl, and any other value builds one through LoggerConfig.
 */
package com.samsung.android.companionservice.cmc.companion;

import com.samsung.scsp.common.DeviceHealthCheckPushExecutorImpl;
import com.samsung.scsp.error.LoggerConfig;

import java.util.function.Supplier;

public final class CompanionStringSupplier implements Supplier {
    public final int kind;
    public final String message;

    public CompanionStringSupplier(String str, int i) {
        this.kind = i;
        this.message = str;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return CmcWearableListenerService.notConnectedException(this.message);
            case 1:
                return DeviceHealthCheckPushExecutorImpl.getLogMessage(this.message);
            default:
                return LoggerConfig.getLogMessage(this.message);
        }
    }
}
