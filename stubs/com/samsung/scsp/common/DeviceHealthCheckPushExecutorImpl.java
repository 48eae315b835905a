/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.common;

/** The SDK's device health-check push executor; only the log text it gives a message is used. */
public final class DeviceHealthCheckPushExecutorImpl {
    private DeviceHealthCheckPushExecutorImpl() {
    }

    /** The debug text logged for a health-check push message. */
    public static String getLogMessage(String message) {
        return "DeviceHealthCheckPush: " + message;
    }
}
