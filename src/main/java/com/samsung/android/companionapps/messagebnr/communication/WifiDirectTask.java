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
                wifiDirectManager.doRequestPeers();
                break;
            case 1:
                wifiDirectManager.doRequestConnectionInfo();
                break;
            case 2:
                wifiDirectManager.doDiscover();
                break;
            case 3:
                wifiDirectManager.doStopConnection();
                break;
            case 4:
                wifiDirectManager.doExecuteFileTransferService();
                break;
            // Negative indices also land here, not only indices above 4.
            default:
                wifiDirectManager.doRegisterReConnectionCheck();
                break;
        }
    }
}
