/*
 * Runnable that, when run, calls one of two static timeout callbacks on a restore response timeout
 * handler. The callback is fixed by the integer given to the constructor.
 */
package com.samsung.android.waterplugin.backuprestore.bnrhandler;

public final class RestoreTimeOutRunnable implements Runnable {
    public final int classId;
    public final RestoreResponseTimeOutHandler handler;

    public RestoreTimeOutRunnable(RestoreResponseTimeOutHandler restoreResponseTimeOutHandler, int i) {
        this.classId = i;
        this.handler = restoreResponseTimeOutHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                RestoreResponseTimeOutHandler.runGetStateTimeout(this.handler);
                break;
            // Any classId other than 0 falls through to runGetItemsTimeout.
            default:
                RestoreResponseTimeOutHandler.runGetItemsTimeout(this.handler);
                break;
        }
    }
}
