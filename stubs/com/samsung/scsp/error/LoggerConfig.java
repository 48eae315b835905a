/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.error;

/** The SDK's logger settings; only the log text it gives a message is used. */
public final class LoggerConfig {
    private LoggerConfig() {
    }

    /** The debug text logged for a message. */
    public static String getLogMessage(String message) {
        return message;
    }
}
