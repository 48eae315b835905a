/*
 * Runs SIM or IMS sync work through a Runnable chosen by kind. Kinds 0 and 1 start SIM feature
 * sync or multi-SIM info sync on a SimChangedHandler, and any other kind sends the RCS version
 * through an ImsEventReceiver. The target must match that type, since run() casts it.
 */
package com.samsung.android.companionapps.message.receiver;

public final class SimImsEventRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SimImsEventRunnable(Object target, int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SimStateChangeReceiver.SimChangedHandler.runSimFeatureSync((SimStateChangeReceiver.SimChangedHandler)this.target);
                break;
            }
            case 1: {
                SimStateChangeReceiver.SimChangedHandler.runMultiSimInfoSync((SimStateChangeReceiver.SimChangedHandler)this.target);
                break;
            }
            default: {
                ImsEventReceiver.invokeSendRcsVersion((ImsEventReceiver)this.target);
            }
        }
    }
}
