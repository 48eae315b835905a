/*
 * Starts a new thread for each channel transfer task, naming it from one of four fixed thread
 * kinds and a key supplied by the caller.
 */
package com.samsung.android.companionapps.message.communication;

public class WearChannelThread {
    private static final String TAG = "WMP/WearChannelThread";
    public static final String TX_DATA_THREAD = "tx_data_thread";
    public static final String RX_DATA_THREAD = "rx_data_thread";
    public static final String TX_FILE_THREAD = "tx_file_thread";
    public static final String RX_FILE_THREAD = "rx_file_thread";
    private static final String SEPARATOR_TAG = "_";

    private WearChannelThread() {}

    public static void run(String threadName, String additional, Runnable runnable) {
        switch (threadName) {
            case TX_DATA_THREAD:
            case RX_DATA_THREAD:
            case TX_FILE_THREAD:
            case RX_FILE_THREAD:
                // The name is the kind, then "_", then the key, so run(TX_DATA_THREAD, "12345", r)
                // starts "tx_data_thread_12345". Every call starts a new thread; there is no
                // pooling.
                Thread thread = new Thread(runnable, threadName + SEPARATOR_TAG + additional);
                thread.start();
                break;
            // Any other name drops the runnable without running it and without logging.
            default:
                break;
        }
    }
}
