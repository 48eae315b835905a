/*
 * A Runnable posted to the controller's handler thread that performs one bind-timer action chosen
 * by an int code: 0 cancels the timer, 1 starts a fresh one, and any other value restarts the
 * existing one.
 */
package com.samsung.android.companionapps.message.transaction.rcs;

public final class TimerActionRunnable implements Runnable {

    static final int CANCEL_TIMER = 0;
    static final int BIND_TIMER = 1;
    static final int RESTART_TIMER = 2;

    private final int action;
    private final RcsServiceBindingController controller;

    public TimerActionRunnable(
            RcsServiceBindingController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (action) {
            case CANCEL_TIMER:
                controller.cancelBindTimer();
                return;
            case BIND_TIMER:
                controller.startBindTimer();
                return;
            // Any code other than 0 or 1 lands here, not only RESTART_TIMER.
            default:
                controller.restartBindTimer();
        }
    }
}
