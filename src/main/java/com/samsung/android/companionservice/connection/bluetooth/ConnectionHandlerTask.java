/*
 * Runnable that forwards to one of three static ConnectionHandler methods, chosen by the action
 * code fixed at construction and passed the stored handler.
 */
package com.samsung.android.companionservice.connection.bluetooth;

public final class ConnectionHandlerTask implements Runnable {
    public final ConnectionHandler connectionHandler;
    public final int action;

    public ConnectionHandlerTask(ConnectionHandler connectionHandler, int action) {
        this.action = action;
        this.connectionHandler = connectionHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0 and 1 are matched exactly; any other value, negative ones included, falls to
        // runRequestConnectionAfterPluginUpdate.
        switch (this.action) {
            case 0:
                ConnectionHandler.runOnActionPackageRemoved(this.connectionHandler);
                return;
            case 1:
                ConnectionHandler.runConnectAfterPluginUpdate(this.connectionHandler);
                return;
            default:
                ConnectionHandler.runRequestConnectionAfterPluginUpdate(this.connectionHandler);
                return;
        }
    }
}
