/*
 * Defers a call to one of two static FMPManager timer methods, passing the stored manager and
 * argument; kind picks which one runs when run executes.
 */
package com.samsung.android.companionservice.fmp.managers.root;

public final class FmpManagerRunnable implements Runnable {
    public final FMPManager manager;
    public final String argument;
    public final int kind;

    public FmpManagerRunnable(FMPManager owner, int kind, String argument) {
        this.kind = kind;
        this.manager = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FMPManager.runStartActivityDestroyTimer(manager, argument);
                break;
            // Only kind 0 reaches the destroy timer; every other value, negative ones included,
            // goes to the resume timer.
            default:
                FMPManager.runStartActivityResumeTimer(manager, argument);
                break;
        }
    }
}
