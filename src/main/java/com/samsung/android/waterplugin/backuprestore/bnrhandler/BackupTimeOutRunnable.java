/*
 * Runnable that, when run, calls one of two static timeout callbacks on a backup response timeout
 * handler. The callback is chosen by the integer given to the constructor.
 */
package com.samsung.android.waterplugin.backuprestore.bnrhandler;

public final class BackupTimeOutRunnable implements Runnable {
    public final int classId;
    public final BackupResponseTimeOutHandler handler;

    public BackupTimeOutRunnable(BackupResponseTimeOutHandler backupResponseTimeOutHandler, int i) {
        this.classId = i;
        this.handler = backupResponseTimeOutHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                BackupResponseTimeOutHandler.onGetStateTimeout(this.handler);
                break;
            // Any classId other than 0, including negatives and values above 1, ends up in
            // onGetItemsTimeout.
            default:
                BackupResponseTimeOutHandler.onGetItemsTimeout(this.handler);
                break;
        }
    }
}
