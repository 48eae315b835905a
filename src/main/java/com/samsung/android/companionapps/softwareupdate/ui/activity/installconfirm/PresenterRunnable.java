/*
 * Runnable the presenter posts to the UI thread; its action code picks which part of the screen to
 * redraw.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm;

import android.content.Context;

public final class PresenterRunnable implements Runnable {
    public final int action;
    public final InstallConfirmPresenter presenter;
    public final Context context;

    public PresenterRunnable(InstallConfirmPresenter presenter, Context context, int action) {
        this.action = action;
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void run() {
        // 0 redraws the schedule-force body; any other value, including 1, redraws the countdown
        // body and caution.
        switch (action) {
            case 0:
                InstallConfirmPresenter.forwardScheduleForceUpdate(presenter, context);
                break;
            default:
                InstallConfirmPresenter.forwardCountDownUpdate(presenter, context);
                break;
        }
    }
}
