/*
 * Runnable that calls one of two static UnpairWork methods on the stored UnpairWork, chosen by the
 * action code given at construction.
 */
package com.samsung.android.companionservice.connection.bluetooth.work;

public final class UnpairWorkTask implements Runnable {
    public final UnpairWork unpairWork;
    public final int action;

    public UnpairWorkTask(UnpairWork unpairWork, int action) {
        this.action = action;
        this.unpairWork = unpairWork;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects runBondNoneTimeout; every other code runs runStartConnect.
        switch (this.action) {
            case 0:
                UnpairWork.runBondNoneTimeout(this.unpairWork);
                return;
            default:
                UnpairWork.runStartConnect(this.unpairWork);
                return;
        }
    }
}
