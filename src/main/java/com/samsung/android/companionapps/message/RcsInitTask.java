package com.samsung.android.companionapps.message;

public final class RcsInitTask implements Runnable {
    // 0: dual RCS value changed, any other value: default data slot changed
    public final int taskId;

    public RcsInitTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Both branches end in RcsFeature.init with the saved context. taskId only selects which
        // class routes the call.
        switch (taskId) {
            case 0:
                DualRcsValueObserver.initRcsFeature();
                return;
            default:
                DefaultDataSlotChangedReceiver.initRcsFeature();
                return;
        }
    }
}
