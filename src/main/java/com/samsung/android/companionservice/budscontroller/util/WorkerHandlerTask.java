/*
 * Lets a WorkerHandler post its own work as a Runnable: on run, kind 0 calls runScheduledTask and
 * any other kind calls runQueuedTask on the same handler.
 */
package com.samsung.android.companionservice.budscontroller.util;

public final class WorkerHandlerTask implements Runnable {
    public final int kind;
    public final WorkerHandler handler;

    public WorkerHandlerTask(WorkerHandler workerHandler, int i) {
        this.kind = i;
        this.handler = workerHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WorkerHandler.runScheduledTask(this.handler);
                return;
            default:
                WorkerHandler.runQueuedTask(this.handler);
                return;
        }
    }
}
