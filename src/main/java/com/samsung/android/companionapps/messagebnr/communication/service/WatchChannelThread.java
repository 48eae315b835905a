/*
 * Starts a runnable on a new thread named after the channel and the device, but only for the four
 * bnr channel names.
 */
package com.samsung.android.companionapps.messagebnr.communication.service;

public class WatchChannelThread {

    private static final String TAG = "WMP/WatchChannelThread";

    private static final String SEPARATOR_TAG = "_";

    public static final String RX_DATA_THREAD = "bnr_rx_data_thread";
    public static final String TX_FILE_THREAD = "bnr_tx_file_thread";
    public static final String TX_DATA_THREAD = "bnr_tx_data_thread";
    public static final String RX_FILE_THREAD = "bnr_rx_file_thread";

    private WatchChannelThread() {

    }

    public static void run(String channelName, String deviceId, Runnable runnable) {
        // Unknown channel names fall to default, and the runnable is dropped without running.
        // Example: channel bnr_tx_file_thread and device ABC give the thread name
        // bnr_tx_file_thread_ABC. Each call creates a new thread.
        switch (channelName) {
            case RX_DATA_THREAD:
            case TX_FILE_THREAD:
            case TX_DATA_THREAD:
            case RX_FILE_THREAD:
                String threadName = channelName + SEPARATOR_TAG + deviceId;
                Thread thread = new Thread(runnable, threadName);
                thread.start();
                break;
            default:
                break;
        }
    }
}
