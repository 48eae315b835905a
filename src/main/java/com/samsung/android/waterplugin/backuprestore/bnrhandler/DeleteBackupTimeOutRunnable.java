/*
 * Runnable that, when run, calls one of two static timeout callbacks on a delete-backup response
 * timeout handler. The stored handler is passed through unchanged, and the integer given to the
 * constructor picks the callback.
 */
package com.samsung.android.waterplugin.backuprestore.bnrhandler;

public final class DeleteBackupTimeOutRunnable implements Runnable {
    public final int classId;
    public final DeleteBackupResponseTimeOutHandler handler;

    public DeleteBackupTimeOutRunnable(DeleteBackupResponseTimeOutHandler deleteBackupResponseTimeOutHandler, int i) {
        this.classId = i;
        this.handler = deleteBackupResponseTimeOutHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                DeleteBackupResponseTimeOutHandler.onStateTimeout(this.handler);
                break;
            // Every classId except 0 runs the device-list timeout, so there is no invalid value.
            default:
                DeleteBackupResponseTimeOutHandler.onDeviceListTimeout(this.handler);
                break;
        }
    }
}
