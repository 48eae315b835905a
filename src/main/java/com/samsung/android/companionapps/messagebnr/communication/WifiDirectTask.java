package com.samsung.android.companionapps.messagebnr.communication;

/**
 * Wraps one WifiDirectManager step as a Runnable. The manager and the step index are fixed at
 * construction, so the same task always runs the same step.
 */
public final class WifiDirectTask implements Runnable {

    // Index of the WifiDirectManager step this task runs
    public final int operation;

    public final WifiDirectManager wifiDirectManager;

    public WifiDirectTask(WifiDirectManager wifiDirectManager, int operation) {
        this.operation = operation;
        this.wifiDirectManager = wifiDirectManager;
    }

    /**
     * Runs the WifiDirectManager step selected by the operation index.
     * Any index above 4 runs the reconnection check.
     */
    @Override
    public final void run() {

        switch (operation) {
            case 0:
                WifiDirectManager.runRequestPeers(wifiDirectManager);
                break;
            case 1:
                WifiDirectManager.runRequestConnectionInfo(wifiDirectManager);
                break;
            case 2:
                WifiDirectManager.runDiscover(wifiDirectManager);
                break;
            case 3:
                WifiDirectManager.runStopConnection(wifiDirectManager);
                break;
            case 4:
                WifiDirectManager.runExecuteFileTransferService(wifiDirectManager);
                break;
            // Negative indices also land here, not only indices above 4.
            default:
                WifiDirectManager.runRegisterReConnectionCheck(wifiDirectManager);
                break;
        }
    }
}
